/*
 * Configures the delete-file bind dialog by setting its layout and a 20 margin, then installing a
 * DeleteFileDialogBinder as its bind action with the same file, activity and dialog holder.
 */
package com.solveto.webdiskassistant.module.search

import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogDeleteFileBinding
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref

class DeleteFileDialogBinder2(
    private val fileBean: HomeFileListBean,
    private val activity: SearchResultActivity,
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogDeleteFileBinding>>
) : Function1<CommonBindDialog<DialogDeleteFileBinding>, Unit> {

    override fun invoke(dialog: CommonBindDialog<DialogDeleteFileBinding>) {
        dialog.layoutId = R.layout.dialog_delete_file
        dialog.margin(20f)
        // The shared Ref holder is passed on, not its value, so the inner binder reads whatever
        // dialog is stored there when it runs.
        val ref = bindDialog
        val bean = fileBean
        dialog.bindAction = DeleteFileDialogBinder(bean, activity, ref)
    }
}
