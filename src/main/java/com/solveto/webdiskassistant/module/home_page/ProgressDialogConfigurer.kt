/*
 * Sets up the non-cancelable progress dialog. It hands the dialog's bar and text view to the
 * fragment, which then owns updating them.
 */
package com.solveto.webdiskassistant.module.home_page

import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.databinding.DialogUploadFileProgerssBinding
import com.rainy.dialog.CommonBindDialog

/** The download progress dialog: its bar and text become the fragment's videoProgressBar/Text. */
class ProgressDialogConfigurer(private val fragment: HomePageFragment) :
    (CommonBindDialog<DialogUploadFileProgerssBinding>) -> Unit {
    override fun invoke(it: CommonBindDialog<DialogUploadFileProgerssBinding>) {
        it.layoutId = R.layout.dialog_upload_file_progerss
        it.margin(20f)
        // Back and outside taps can't close it, so the dialog stays up until the code dismisses
        // it.
        it.cancelable(false)
        it.bindAction = { binding, _ ->
            fragment.videoProgressBar = binding.progressBar
            fragment.videoProgressText = binding.tvProgrssDialog
            binding.progressBar.max = 100
            binding.tvTitle.text = "下载中..."
        }
    }
}
