/*
 * Click handler for the move row of a file's more sheet.
 */
package listener

import android.view.View
import com.rainy.dialog.buttom.CommonBottomDialog
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.module.operate.MoveCopyFileActivity

/** 移动 in the category list's more sheet (type 3): closes it and opens MoveCopyFileActivity (op 1; kind 2 for a folder). */
class FileMoveClickListener(
    private val type: Int,
    private val target: Any,
    private val fileBean: HomeFileListBean,
    private val bottomDialog: CommonBottomDialog<*>
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The sheet is dismissed before the move screen is started.
        bottomDialog.dismiss()
        // The kind is 2 only when isFolder is "1"; any other value counts as a file.
        MoveCopyFileActivity.start(fileBean.id, 1, if (fileBean.isFolder == "1") 2 else 1, bottomDialog)
    }
}
