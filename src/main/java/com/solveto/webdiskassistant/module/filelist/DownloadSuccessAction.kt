package com.solveto.webdiskassistant.module.filelist

import toast.ToastHelper
import java.io.File

/**
 * Shows the download success toast with the absolute path of [file].
 */
class DownloadSuccessAction(
    private val file: File
) : () -> Unit {
    /**
     * Runs on the main thread because it is posted through ToastHelper.post.
     */
    override fun invoke() {
        ToastHelper.show("下载成功,下载路径：" + file.absolutePath)
    }
}
