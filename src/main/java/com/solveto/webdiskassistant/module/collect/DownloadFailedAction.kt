package com.solveto.webdiskassistant.module.collect

import utils.ToastUtils

/** 下载失败提示 */
object DownloadFailedAction : () -> Unit {
    /**
     * The download callback posts this through ToastUtils.runOnMainThread rather than calling it
     * directly.
     */
    override fun invoke() {
        ToastUtils.show("下载失败")
    }
}
