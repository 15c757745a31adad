/*
 * Sets up the delete-file dialog when the dialog library invokes it, and passes on the shared
 * dialog reference so the bound cancel and delete buttons can dismiss that same dialog.
 */
package com.solveto.webdiskassistant.module.filelist

import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogDeleteFileBinding
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref

/**
 * Configures the delete-file dialog: layout, margin and the [DeleteDialogBindAction] view binder.
 */
class DeleteDialogConfigAction(
    private val fileBean: HomeFileListBean,
    private val activity: DiskFileListActivity,
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogDeleteFileBinding>?>
) : (CommonBindDialog<DialogDeleteFileBinding>) -> Unit {

    override fun invoke(dialog: CommonBindDialog<DialogDeleteFileBinding>) {
        dialog.layoutId = 2131558592
        dialog.margin(20.0f)
        // The binder is created here, so the shared reference reaches both button listeners.
        dialog.bindAction = DeleteDialogBindAction(fileBean, activity, bindDialog)
    }
}
