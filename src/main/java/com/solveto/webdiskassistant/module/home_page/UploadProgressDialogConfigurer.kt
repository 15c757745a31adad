/*
 * Configures the upload-progress CommonBindDialog with its layout, a 20f margin and
 * cancelable(false).
 */
package com.solveto.webdiskassistant.module.home_page

import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.databinding.DialogUploadFileProgerssBinding
import com.rainy.dialog.CommonBindDialog

class UploadProgressDialogConfigurer(private val fragment: HomePageFragment) :
    (CommonBindDialog<DialogUploadFileProgerssBinding>) -> Unit {
    override fun invoke(it: CommonBindDialog<DialogUploadFileProgerssBinding>) {

        it.layoutId = R.layout.dialog_upload_file_progerss
        it.margin(20f)
        it.cancelable(false)
        // UploadProgressBinder is the code here that writes the fragment's imageProgressBar and
        // imageProgressText fields from this dialog's views.
        it.bindAction = UploadProgressBinder(fragment)
    }
}
