/*
 * Closes the activity's more-options sheet if one is set, then shows the progress dialog, records
 * the bean as the selected file and starts the download through the view model.
 */
package com.solveto.webdiskassistant.module.search

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solveto.webdiskassistant.data.bean.HomeFileListBean

class DismissAndRefreshTask(
    val bean: HomeFileListBean,
    val activity: SearchResultActivity
) : Runnable {
    override fun run() {
        val dialog: BottomSheetDialogFragment? = activity.moreDialog
        dialog?.dismiss()
        SearchResultActivity.showUploadDialog(activity)
        activity.selectedFile = bean
        activity.viewModel.startDownload()
    }
}
