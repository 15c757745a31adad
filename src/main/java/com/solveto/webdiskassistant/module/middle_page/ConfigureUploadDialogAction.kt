/*
 * Configures the upload progress dialog when invoked with it: sets its layout and a 20f margin,
 * makes it non-cancelable, and installs a ProgressDialogBinder that gives the dialog's progress
 * views to the fragment.
 */
package com.solveto.webdiskassistant.module.middle_page

import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.databinding.DialogUploadFileProgerssBinding
import com.rainy.dialog.CommonBindDialog

/**
 * 配置上传进度Dialog
 */
class ConfigureUploadDialogAction(
    private val fragment: MiddlePageFragment
) : Function1<CommonBindDialog<DialogUploadFileProgerssBinding>, Unit> {
    override fun invoke(dialog: CommonBindDialog<DialogUploadFileProgerssBinding>) {
        dialog.layoutId = R.layout.dialog_upload_file_progerss
        dialog.margin(20f)
        dialog.cancelable(false)
        dialog.bindAction = ProgressDialogBinder(fragment)
    }
}
