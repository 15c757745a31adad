/*
 * Shows a fixed download-failed toast each time it is invoked.
 */
package com.solveto.webdiskassistant.module.home_page

import toast.ToastHelper

object DownloadFailedLogger : () -> Unit {
    override fun invoke() {
        ToastHelper.show("下载失败")
    }
}
