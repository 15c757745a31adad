/*
 * On invoke, toasts a download-success message followed by the file's absolute path.
 */
package com.solveto.webdiskassistant.module.home_page

import java.io.File
import toast.ToastHelper

class DownloadSuccessLogger(private val futureStudioIconFile: File) : () -> Unit {
    override fun invoke() {
        ToastHelper.show("下载成功,下载路径：" + futureStudioIconFile.absolutePath)
    }
}
