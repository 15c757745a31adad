/*
 * Sets up the file-actions bottom dialog for one file. It applies the layout and a corner radius
 * of 20, then attaches a bind action built from the file, this dialog and the activity.
 */
package com.solveto.webdiskassistant.module.filelist

import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogFileMoreBinding
import com.rainy.dialog.buttom.CommonBottomDialog

class FileActionDialogConfig(
    private val fileBean: HomeFileListBean,
    private val activity: DiskFileListActivity
) : (CommonBottomDialog<DialogFileMoreBinding>) -> Unit {
    override fun invoke(dialog: CommonBottomDialog<DialogFileMoreBinding>) {
        dialog.layoutId = R.layout.dialog_file_more
        dialog.cornerRadius(20f)
        dialog.bindAction = FileMoreDialogBindLambda(fileBean, dialog, activity)
    }
}
