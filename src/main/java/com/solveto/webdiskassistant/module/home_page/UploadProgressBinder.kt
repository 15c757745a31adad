/*
 * Bind action that stores the upload dialog's progress bar and text view in the fragment's fields,
 * then resets the bar to 0 out of 100.
 */
package com.solveto.webdiskassistant.module.home_page

import android.app.Dialog
import com.solveto.webdiskassistant.databinding.DialogUploadFileProgerssBinding

class UploadProgressBinder(private val fragment: HomePageFragment) : (DialogUploadFileProgerssBinding, Dialog?) -> Unit {
    override fun invoke(binding: DialogUploadFileProgerssBinding, dialog: Dialog?) {

        fragment.imageProgressBar = binding.progressBar
        fragment.imageProgressText = binding.tvProgrssDialog
        // With max 100, a later progress of 45 fills the bar 45%.
        fragment.imageProgressBar!!.max = 100
        fragment.imageProgressBar!!.progress = 0
    }
}
