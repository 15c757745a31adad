/*
 * Receives the result of an OSS object download and writes its content to a file named fileName in
 * a fixed subfolder of the external storage Download directory. On success it copies the stream in
 * 4096-byte chunks, shows a success toast and logs the path; on an IOException it removes the
 * partial file and shows the AppMessages toast instead. The failure callback, and every success
 * path that had content, post true to viewModel.downloadComplete whatever the outcome.
 */
package com.solveto.webdiskassistant.module.middle_page

import android.os.Environment
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import toast.ToastHelper
import logging.AppLogger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class FileDownloadCallback(
    private val fileName: String,
    private val viewModel: MiddlePageViewModel
) : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {

    override fun onSuccess(
        request: GetObjectRequest?,
        result: GetObjectResult?
    ) {
        AppLogger.log("下载成功，请求返回id${result?.requestId}")
        //获取内容并处理
        val inputStream: InputStream? = result?.objectContent
        val appDir = "${Environment.getExternalStorageDirectory()}/Download"

        // When the result or its content is null, nothing is written and downloadComplete is not
        // posted.
        inputStream?.let {
            //准备目标文件
            val downloadFile = File("$appDir/AhzyDisk1", fileName)
            try {
                if (!downloadFile.parentFile?.exists()!!) {
                    downloadFile.parentFile?.mkdirs()
                }
                // An existing file is deleted, not recreated; FileOutputStream below creates it
                // again, so writing always starts from an empty file.
                if (downloadFile.exists()) {
                    downloadFile.delete()
                } else {
                    downloadFile.createNewFile()
                }
                val buffer = ByteArray(4096)
                var len: Int
                var fos: FileOutputStream? = null
                try {
                    fos = FileOutputStream(downloadFile)
                    // read returns -1 at end of stream; each pass writes only the len bytes just
                    // read, so a final chunk of 1000 out of 4096 bytes is written exactly.
                    while ((inputStream.read(buffer).also { len = it }) != -1) {
                        fos.write(buffer, 0, len)
                    }
                    fos.flush() // 将FileOutputStream具备的缓存消息发出。
                    ToastHelper.post(DownloadSuccessLogger(downloadFile))
                    AppLogger.log("下载成功,下载路径：${downloadFile.absolutePath}")
                } catch (e: IOException) {
                    AppLogger.log("下载失败：${e.message}")
                    // 不留下不完整的文件
                    downloadFile.delete()
                    ToastHelper.post(AppMessages)
                } finally {
                    // The nested finally closes the output even when closing the input throws.
                    try {
                        inputStream.close()
                    } finally {
                        fos?.close()
                    }
                    // postValue may be called from any thread.
                    viewModel.downloadComplete.postValue(true)
                }
            } catch (e: IOException) {
                // Reached when creating the directory or file fails, or when a close in the inner
                // finally throws; then downloadComplete is posted a second time.
                viewModel.downloadComplete.postValue(true)
                ToastHelper.post(AppMessages)
                inputStream.close()
            }
        }
    }

    /**
     * Only the client exception's stack trace is printed; a service exception just leads to the
     * toast and completion flag.
     */
    override fun onFailure(
        request: GetObjectRequest?,
        clientException: ClientException?,
        serviceException: ServiceException?
    ) {
        //请求异常
        clientException?.printStackTrace()
        viewModel.downloadComplete.postValue(true)
        ToastHelper.post(AppMessages)
    }
}
