/*
 * Shows a toast saying the download succeeded, followed by the absolute path of the saved file.
 */
package com.solveto.webdiskassistant.module.middle_page

import toast.ToastHelper
import java.io.File

class DownloadSuccessLogger(
    private val futureStudioIconFile: File
) : () -> Unit {

    override fun invoke() {
        ToastHelper.show("下载成功,下载路径：" + futureStudioIconFile.absolutePath)
    }

}
