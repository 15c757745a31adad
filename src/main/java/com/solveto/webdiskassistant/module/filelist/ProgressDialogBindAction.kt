package com.solveto.webdiskassistant.module.filelist

import android.app.Dialog
import com.solveto.webdiskassistant.databinding.DialogUploadFileProgerssBinding

/**
 * Binds the download progress dialog: sets the title, stores the progress bar and
 * progress text in [activity] and starts the bar at 1 of 100.
 */
class ProgressDialogBindAction(
    private val activity: DiskFileListActivity
) : (DialogUploadFileProgerssBinding, Dialog?) -> Unit {

    override fun invoke(binding: DialogUploadFileProgerssBinding, dialog: Dialog?) {
        binding.tvTitle.text = "下载中..."
        val progressBar = binding.progressBar
        // These views are kept on activity so they can be updated outside this binder.
        activity.progressBar = progressBar
        activity.progressText = binding.tvProgrssDialog
        // With a max of 100 the value reads as a percentage, and starting at 1 shows the bar
        // already begun.
        progressBar.max = 100
        activity.progressBar!!.progress = 1
    }
}
