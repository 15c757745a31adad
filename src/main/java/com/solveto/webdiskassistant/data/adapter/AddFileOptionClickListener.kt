/*
 * Turns a click in a row's bottom sheet into the start of the move/copy screen; only the file's id
 * and a kind derived from its name are passed on.
 */
package com.solveto.webdiskassistant.data.adapter

import android.view.View
import com.rainy.dialog.buttom.CommonBottomDialog
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.module.operate.MoveCopyFileActivity
import java.util.regex.Pattern

/**
 * 移动 in a row's more sheet (type 1 the collected list, type 2 the home page): closes the sheet and
 * opens MoveCopyFileActivity in move mode, kind 1 for a name with an extension, else 2 (folder).
 */
class AddFileOptionClickListener(
    private val type: Int,
    private val target: Any,
    private val fileBean: HomeFileListBean,
    private val bottomDialog: CommonBottomDialog<*>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        bottomDialog.dismiss()
        // The whole name must match: "a.txt" gives 1, while "my doc.txt" (it has a space) or
        // ".bashrc" (nothing before the dot) gives 2.
        val kind = if (Pattern.matches("[^\\s]+\\.[^\\s]+", fileBean.name)) 1 else 2
        MoveCopyFileActivity.start(fileBean.id, 1, kind, bottomDialog)
    }
}
