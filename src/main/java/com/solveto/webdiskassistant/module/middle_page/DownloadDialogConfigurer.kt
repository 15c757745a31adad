/*
 * Sets up the upload-progress layout as a margined, non-cancelable dialog and installs
 * DownloadProgressBinder, which wires the dialog's progress views into the fragment.
 */
package com.solveto.webdiskassistant.module.middle_page

import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.databinding.DialogUploadFileProgerssBinding
import com.rainy.dialog.CommonBindDialog

class DownloadDialogConfigurer(private val fragment: MiddlePageFragment) : (CommonBindDialog<DialogUploadFileProgerssBinding>) -> Unit {
    override fun invoke(dialog: CommonBindDialog<DialogUploadFileProgerssBinding>) {
        dialog.layoutId = R.layout.dialog_upload_file_progerss
        dialog.margin(20.0f)
        // The user cannot cancel it, so other code must dismiss it when the download ends.
        dialog.cancelable(false)
        dialog.bindAction = DownloadProgressBinder(fragment)
    }
}
