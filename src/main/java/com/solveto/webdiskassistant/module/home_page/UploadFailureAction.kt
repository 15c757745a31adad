/*
 * Stateless singleton action that shows a 上传失败 toast each time it runs.
 */
package com.solveto.webdiskassistant.module.home_page

import toast.ToastHelper

object UploadFailureAction : () -> Unit {
    override fun invoke() {
        ToastHelper.show("上传失败")
    }
}
