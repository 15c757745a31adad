/*
 * Runs one screen's download start steps, with actionType choosing the screen. The steps are:
 * dismiss its more dialog, show its upload dialog, store the chosen file as selectedFile, then
 * call fetchOssToken on its view model. DelayedActionLambda posts it with type 0 after 800 ms.
 */
package com.solveto.webdiskassistant.module.collect

import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.module.filelist.DiskFileListActivity
import com.solveto.webdiskassistant.module.home_page.HomePageFragment

/**
 * 延迟执行的下载操作，actionType 区分：
 *   0 = CollectFileListActivity
 *   2 = DiskFileListActivity（分类列表）
 *   其余 = HomePageFragment
 */
class FileActionRunnable(
    val target: Any,
    val fileBean: HomeFileListBean,
    val actionType: Int
) : Runnable {
    override fun run() {
        // Any actionType other than 0 and 2 is treated as HomePageFragment. target must match, or
        // the cast throws.
        when (actionType) {
            0 -> {
                target as CollectFileListActivity
                target.moreDialog?.dismiss()
                CollectFileListActivity.showUploadDialog(target)
                // Every branch keeps this order. FileActionClickListener repeats the same steps
                // inline when access is already present, so any change must be made in both
                // places.
                target.selectedFile = fileBean
                target.viewModel.fetchOssToken()
            }
            2 -> {
                target as DiskFileListActivity
                target.moreDialog?.dismiss()
                DiskFileListActivity.showUploadDialog(target)
                target.selectedFile = fileBean
                target.viewModel.fetchOssToken()
            }
            else -> {
                target as HomePageFragment
                target.moreDialog?.dismiss()
                HomePageFragment.showUploadDialog(target)
                target.selectedFile = fileBean
                target.viewModel.fetchOssToken()
            }
        }
    }
}
