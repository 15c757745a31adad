/*
 * Titles the progress dialog for a download and hands its bar and text view to the fragment, so
 * progress updates made through the fragment reach this dialog.
 */
package com.solveto.webdiskassistant.module.middle_page

import android.app.Dialog
import com.solveto.webdiskassistant.databinding.DialogUploadFileProgerssBinding

class DownloadProgressBinder(private val fragment: MiddlePageFragment) : (DialogUploadFileProgerssBinding, Dialog) -> Unit {
    override fun invoke(binding: DialogUploadFileProgerssBinding, dialog: Dialog) {
        binding.tvTitle.text = "下载中..."

        fragment.secondProgressBar = binding.progressBar
        fragment.secondProgressText = binding.tvProgrssDialog
        binding.progressBar.max = 100
        // The fragment field was assigned this binding's bar just above, so the !! cannot fail
        // here.
        fragment.secondProgressBar!!.progress = 1
    }
}
