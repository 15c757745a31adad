/*
 * Shows a success toast that includes the downloaded file's absolute path.
 */
package com.solveto.webdiskassistant.module.search

import toast.ToastHelper
import java.io.File

class DownloadSuccessToast(
    private val file: File
) : Function0<Unit> {

    override fun invoke() {
        val path = file.absolutePath
        ToastHelper.show("下载成功,下载路径：" + path)
    }
}
