/*
 * When invoked, shows a success toast that contains the saved file's absolute path.
 */
package com.solveto.webdiskassistant.module.collect

import toast.ToastHelper
import java.io.File

/** 下载成功提示，附带保存路径 */
class DownloadSuccessAction(private val file: File) : () -> Unit {
    override fun invoke() {
        ToastHelper.show("下载成功,下载路径：${file.absolutePath}")
    }
}
