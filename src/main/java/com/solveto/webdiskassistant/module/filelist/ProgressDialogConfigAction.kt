package com.solveto.webdiskassistant.module.filelist

import com.solveto.webdiskassistant.databinding.DialogUploadFileProgerssBinding
import com.rainy.dialog.CommonBindDialog

/**
 * Configures the download progress dialog: layout, margin, no cancelling from outside,
 * and the [ProgressDialogBindAction] view binder.
 */
class ProgressDialogConfigAction(
    private val activity: DiskFileListActivity
) : (CommonBindDialog<DialogUploadFileProgerssBinding>) -> Unit {

    override fun invoke(dialog: CommonBindDialog<DialogUploadFileProgerssBinding>) {
        dialog.layoutId = 2131558603
        dialog.margin(20.0f)
        // A touch outside does not close the dialog, so it stays up while the download runs.
        dialog.cancelable(false)
        dialog.bindAction = ProgressDialogBindAction(activity)
    }
}
