/*
 * Sets up the progress dialog used for downloads with its layout and a 20 margin. It is made
 * non-cancelable, so back presses and outside taps do not close it. A DownloadProgressBinder then
 * connects its views to the activity.
 */
package com.solveto.webdiskassistant.module.search

import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.databinding.DialogUploadFileProgerssBinding
import com.rainy.dialog.CommonBindDialog

class DownloadDialogBinder(
    private val activity: SearchResultActivity
) : Function1<CommonBindDialog<DialogUploadFileProgerssBinding>, Unit> {

    override fun invoke(dialog: CommonBindDialog<DialogUploadFileProgerssBinding>) {
        dialog.layoutId = R.layout.dialog_upload_file_progerss
        dialog.margin(20f)
        dialog.cancelable(false)
        dialog.bindAction = DownloadProgressBinder(activity)
    }
}
