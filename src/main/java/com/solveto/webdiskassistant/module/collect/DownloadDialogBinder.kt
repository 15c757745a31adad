/*
 * Fills in the download progress dialog once its binding exists and hands its progress views to
 * the activity for later updates.
 */
package com.solveto.webdiskassistant.module.collect

import android.app.Dialog
import com.solveto.webdiskassistant.databinding.DialogUploadFileProgerssBinding

class DownloadDialogBinder(private val activity: CollectFileListActivity) :
        (DialogUploadFileProgerssBinding, Dialog) -> Unit
{
    override fun invoke(dialogRewardBinding: DialogUploadFileProgerssBinding, dialog: Dialog)
    {
        dialogRewardBinding.tvTitle.setText("下载中...")
        val progressBar = dialogRewardBinding.progressBar
        activity.progressBar = progressBar
        activity.progressText = dialogRewardBinding.tvProgrssDialog
        // Progress uses a 0 to 100 scale and starts at 1.
        progressBar.setMax(100)
        activity.progressBar!!.setProgress(1)
    }
}
