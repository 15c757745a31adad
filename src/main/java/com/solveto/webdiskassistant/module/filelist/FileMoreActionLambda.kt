/*
 * Runs a file's more-menu action. Without access, it defers the action to runWithAccess. With
 * access, it goes straight into the upload flow and requests an OSS token.
 */
package com.solveto.webdiskassistant.module.filelist

import android.os.Handler
import com.welsalia.common.util.AccessUtils
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.module.collect.FileActionRunnable

/**
 * 有权限时直接开始上传流程，否则先申请权限再延迟处理
 */
internal class FileMoreActionLambda(
    private val fileBean: HomeFileListBean,
    private val activity: DiskFileListActivity
) : () -> Unit {
    override fun invoke() {
        // Without access, the interstitial runs first, and its callback posts FileActionRunnable
        // (2 = this activity) after 800 ms.
        if (!AccessUtils.hasAccess()) {
            activity.runWithAccess {
                Handler().postDelayed(FileActionRunnable(activity, fileBean, 2), 800)
            }
        } else {
            // With access, it closes the more dialog first, shows the upload dialog, and records
            // the chosen file before the token request starts.
            activity.moreDialog?.dismiss()
            DiskFileListActivity.showUploadDialog(activity)
            activity.selectedFile = fileBean
            activity.viewModel.fetchOssToken()
        }
    }
}
