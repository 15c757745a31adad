/*
 * Click handler for the copy row of a file's more sheet.
 */
package listener

import android.view.View
import com.rainy.dialog.buttom.CommonBottomDialog
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.module.operate.MoveCopyFileActivity

/** 复制 in a row's more sheet (type 2 the category list, 1 the 文件 tab): closes it and opens MoveCopyFileActivity (op 2; kind 2 for a folder). */
class FileCopyClickListener(
    private val type: Int,
    private val target: Any,
    private val fileBean: HomeFileListBean,
    private val bottomDialog: CommonBottomDialog<*>
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The sheet is dismissed before the copy screen is started.
        bottomDialog.dismiss()
        // The kind is 2 only when isFolder is "1"; any other value, including a missing one,
        // counts as a file.
        MoveCopyFileActivity.start(fileBean.id, 2, if (fileBean.isFolder == "1") 2 else 1, bottomDialog)
    }
}
