/*
 * Sets up the download progress dialog with its layout, 20f rounded corners, no cancelling and a
 * binding callback.
 */
package com.solveto.webdiskassistant.module.collect

import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.databinding.DialogUploadFileProgerssBinding
import com.rainy.dialog.CommonBindDialog

class DownloadDialogConfigurer(private val activity: CollectFileListActivity) :
        (CommonBindDialog<DialogUploadFileProgerssBinding>) -> Unit
{
    override fun invoke(dialog: CommonBindDialog<DialogUploadFileProgerssBinding>)
    {
        dialog.layoutId = R.layout.dialog_upload_file_progerss
        dialog.roundRect(20f)
        dialog.cancelable(false)
        // DownloadDialogBinder runs with the inflated binding and stores the progress views on the
        // activity.
        dialog.bindAction = DownloadDialogBinder(activity)
    }
}
