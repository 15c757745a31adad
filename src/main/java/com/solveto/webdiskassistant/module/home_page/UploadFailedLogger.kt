/*
 * Singleton callback that only shows an upload-failed toast; it logs nothing.
 */
package com.solveto.webdiskassistant.module.home_page

import toast.ToastHelper

/**
 * 处理文件上传失败的情况。
 */
object UploadFailedLogger : () -> Unit {
    override fun invoke() {
        ToastHelper.show("上传失败")
    }
}
