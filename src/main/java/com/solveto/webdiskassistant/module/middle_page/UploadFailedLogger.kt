/*
 * Shows an upload-failure toast when invoked; it logs nothing.
 */
package com.solveto.webdiskassistant.module.middle_page

import toast.ToastHelper

internal object UploadFailedLogger : () -> Unit {
    override fun invoke() {
        ToastHelper.show("上传失败")
    }
}
