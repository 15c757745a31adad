package com.solveto.webdiskassistant.module.collect

import com.solveto.webdiskassistant.R
import com.rainy.dialog.CommonBindDialog

class DownloadDialogConfigurer(private val activity: CollectFileListActivity) :
        (CommonBindDialog) -> Unit
{
    override fun invoke(dialog: CommonBindDialog)
    {
        dialog.setLayout(R.layout.dialog_upload_file_progerss)
        dialog.setRoundRect(20.0.toFloat())
        // The dialog cannot be dismissed by back or outside taps, only from code.
        dialog.setCancelable(false)
        // The binder stores the progress views on the activity.
        dialog.bindView(DownloadDialogBinder(activity))
    }
}
