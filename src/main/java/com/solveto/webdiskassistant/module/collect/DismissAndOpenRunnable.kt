package com.solveto.webdiskassistant.module.collect

import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.module.home_page.HomePageFragment

/**
 * kind 0: [activity] is a CollectFileListActivity; any other kind: it is a HomePageFragment.
 */
class DismissAndOpenRunnable(
    private val activity: Any?,
    private val fileBean: HomeFileListBean?,
    private val kind: Int
) : Runnable {

    /**
     * activity must match kind and fileBean must be non-null, or the casts throw. Both branches
     * dismiss the sheet, show the upload dialog and store the selected file. Kind 0 then fetches
     * an OSS token; so does the other kind, on the home page's view model.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val activity = this.activity as CollectFileListActivity
                val fileBean = this.fileBean as HomeFileListBean
                activity.moreDialog?.dismiss()
                CollectFileListActivity.showUploadDialog(activity)
                activity.selectedFile = fileBean
                activity.viewModel.fetchOssToken()
            }
            else -> {
                val activity = activity as HomePageFragment
                val fileBean = fileBean as HomeFileListBean
                activity.moreDialog?.dismiss()
                HomePageFragment.showUploadDialog(activity)
                activity.selectedFile = fileBean
                activity.viewModel.fetchOssToken()
            }
        }
    }

}
