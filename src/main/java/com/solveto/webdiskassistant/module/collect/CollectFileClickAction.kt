package com.solveto.webdiskassistant.module.collect

import com.welsalia.common.util.AccessUtils
import com.solveto.webdiskassistant.data.bean.HomeFileListBean

class CollectFileClickAction(
    private val fileBean: HomeFileListBean,
    private val activity: CollectFileListActivity
) : Function0<Unit> {
    override fun invoke() {
        // Without access the gate runs first, and DelayedOpenAction then repeats the steps below after
        // 800 ms.
        if (!AccessUtils.hasAccess()) {
            activity.runWithAccess(DelayedOpenAction(fileBean, activity))
            return
        }
        // Same order as kind 0 in DismissAndOpenRunnable.
        activity.moreDialog?.dismiss()
        CollectFileListActivity.showUploadDialog(activity)
        activity.selectedFile = fileBean
        activity.viewModel.fetchOssToken()
    }
}
