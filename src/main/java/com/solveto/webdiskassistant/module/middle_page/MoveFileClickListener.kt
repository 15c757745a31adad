/*
 * On click it closes the fragment's more dialog, then opens the move/copy screen only when the
 * name looks like a file name.
 */
package com.solveto.webdiskassistant.module.middle_page

import android.view.View
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogFileMoreBinding
import com.solveto.webdiskassistant.module.operate.MoveCopyFileActivity
import com.rainy.dialog.buttom.CommonBottomDialog
import java.util.regex.Pattern

class MoveFileClickListener(
    private val fileBean: HomeFileListBean,
    private val fragment: MiddlePageFragment,
    private val bottomDialog: CommonBottomDialog<DialogFileMoreBinding>
) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.moreDialog?.dismiss()

        // The whole name must be non-whitespace text, a dot, then more non-whitespace:
        // "report.pdf" passes, while "photos" and "my report.pdf" do not.
        if (Pattern.matches("[^\\s]+\\.[^\\s]+", fileBean.name)) {
            // 文件才有复制功能
            MoveCopyFileActivity.MoveCopyLauncher.launch(
                fileBean.id!!,
                1,
                1,
                bottomDialog
            )
        }
    }

}
