/*
 * Completes an OSS GetObject download by streaming the object body into a file under the public
 * Download folder. Failures post downloadFailed and show a failure toast, while a full read posts
 * progressFinished and shows the saved path. LiveData is updated with postValue, so either
 * callback may run on any thread.
 */
package com.solveto.webdiskassistant.module.search

import android.os.Environment
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import logging.AppLogger
import toast.ToastHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class FileDownloadCallback(
    val fileName: String,
    val viewModel: SearchResultViewModel
) : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {

    /**
     * Only the client exception is printed, and either kind of error ends as a reported failure.
     */
    override fun onFailure(request: GetObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
        clientException?.printStackTrace()
        viewModel.downloadFailed.postValue(true)
        ToastHelper.post(DownloadFailedToast)
    }

    override fun onSuccess(request: GetObjectRequest?, result: GetObjectResult?) {
        val requestId = result?.requestId
        AppLogger.log("下载成功，请求返回id" + requestId)
        val `is`: InputStream? = result?.objectContent
        val externalStoragePulicPathStr: String = Environment.getExternalStorageDirectory().toString() + "/Download"
        // A result without a body returns quietly, posting neither failure nor completion.
        if (`is` == null) return
        val downloadDir = File(externalStoragePulicPathStr + "/AhzyDisk1")
        val file = File(downloadDir, fileName)
        try {
            // Rejects names that resolve outside the folder: "../x" becomes Download/x, and an
            // empty name becomes the folder itself, so neither has the "AhzyDisk1/" prefix.
            if (!file.canonicalPath.startsWith(downloadDir.canonicalPath + File.separator)) {
                `is`.close()
                viewModel.downloadFailed.postValue(true)
                ToastHelper.post(DownloadFailedToast)
                return
            }
            val parentExists: Boolean? = file.parentFile?.exists()
            // The parent is never null because the file is built under downloadDir, and mkdirs
            // creates any missing levels.
            if (!parentExists!!) {
                file.parentFile?.mkdirs()
            }
            // Whichever branch runs, the FileOutputStream below creates or truncates the file.
            if (file.exists()) {
                file.delete()
            } else {
                file.createNewFile()
            }
            var stream: FileOutputStream? = null
            try {
                // Copies in 4096-byte chunks and writes only the count read, so a 1000-byte tail
                // is copied exactly.
                val buffer = ByteArray(4096)
                stream = FileOutputStream(file)
                while (true) {
                    val read = `is`.read(buffer)
                    if (read == -1) {
                        stream.flush()
                        ToastHelper.post(DownloadSuccessToast(file))
                        // Progress alone never reaches 100 for an empty file.
                        viewModel.progressFinished.postValue(true)
                        AppLogger.log("下载成功,下载路径：" + file.absolutePath)
                        break
                    }
                    stream.write(buffer, 0, read)
                }
            } catch (e: IOException) {
                // A read or write error drops the partial file and is reported as a failure.
                AppLogger.log("下载失败：" + e.message)
                file.delete()
                viewModel.downloadFailed.postValue(true)
                ToastHelper.post(DownloadFailedToast)
            } finally {
                // The nested finally closes the output stream even when closing the input throws,
                // and an IOException from either close reaches the outer catch.
                try {
                    `is`.close()
                } finally {
                    stream?.close()
                }
            }
        } catch (e: IOException) {
            // failures while preparing the file or closing the streams are reported as well
            viewModel.downloadFailed.postValue(true)
            ToastHelper.post(DownloadFailedToast)
            `is`.close()
        }
    }
}
