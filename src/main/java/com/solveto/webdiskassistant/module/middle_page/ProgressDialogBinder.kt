/*
 * Invoked with the progress dialog's binding, it stores the progress bar and text view on the
 * fragment and resets the bar to a maximum of 100 at zero.
 */
package com.solveto.webdiskassistant.module.middle_page

import android.app.Dialog
import com.solveto.webdiskassistant.databinding.DialogUploadFileProgerssBinding

/**
 * 进度条Dialog
 */
class ProgressDialogBinder(
    private val fragment: MiddlePageFragment
) : Function2<DialogUploadFileProgerssBinding, Dialog, Unit> {
    override fun invoke(binding: DialogUploadFileProgerssBinding, dialog: Dialog) {
        fragment.progressBar = binding.progressBar
        fragment.progressText = binding.tvProgrssDialog
        fragment.progressBar!!.max = 100
        fragment.progressBar!!.progress = 0
    }
}
