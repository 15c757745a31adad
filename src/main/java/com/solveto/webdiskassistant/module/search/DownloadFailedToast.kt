/*
 * Singleton callback that shows the download-failed toast when run.
 */
package com.solveto.webdiskassistant.module.search

import toast.ToastHelper

object DownloadFailedToast : Function0<Unit> {
    override fun invoke() {
        ToastHelper.show("下载失败")
    }
}
