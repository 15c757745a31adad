package com.solveto.webdiskassistant.module.collect

import toast.ToastHelper

/** 下载失败提示 */
object DownloadFailedAction : () -> Unit {
    /**
     * The download callback posts this through ToastHelper.post rather than calling it
     * directly.
     */
    override fun invoke() {
        ToastHelper.show("下载失败")
    }
}
