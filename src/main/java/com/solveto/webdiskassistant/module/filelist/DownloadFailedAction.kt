package com.solveto.webdiskassistant.module.filelist

import toast.ToastHelper

/**
 * Shows the download failure toast; posted by [FileDownloadCallback.onFailure].
 */
object DownloadFailedAction : () -> Unit {
    /**
     * Holds no state, so the one instance serves every failed download.
     */
    override fun invoke() {
        ToastHelper.show("下载失败")
    }
}
