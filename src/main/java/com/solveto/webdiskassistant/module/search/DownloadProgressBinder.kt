/*
 * Titles the progress dialog as downloading and hands its progress bar and text view to the
 * activity, so later progress updates land in this dialog.
 */
package com.solveto.webdiskassistant.module.search

import android.app.Dialog
import com.solveto.webdiskassistant.databinding.DialogUploadFileProgerssBinding

class DownloadProgressBinder(
    private val activity: SearchResultActivity
) : Function2<DialogUploadFileProgerssBinding, Dialog, Unit> {

    override fun invoke(binding: DialogUploadFileProgerssBinding, dialog: Dialog) {
        val tvTitle = binding.tvTitle
        tvTitle.text = "下载中..."
        activity.progressBar = binding.progressBar
        activity.progressText = binding.tvProgrssDialog
        val progressBar = activity.progressBar
        // The bar counts 0 to 100, and starting at 1 shows the download as begun.
        progressBar!!.max = 100
        val progressBar2 = activity.progressBar
        progressBar2!!.progress = 1
    }
}
