/*
 * Singleton callback that shows the fixed upload-failed toast when invoked.
 */
package com.solveto.webdiskassistant.module.home_page

import toast.ToastHelper

/**
 * 上传失败时显示提示。
 */
object ShowUploadFailedToast : () -> Unit {
    override fun invoke() {
        ToastHelper.show("上传失败")
    }
}
