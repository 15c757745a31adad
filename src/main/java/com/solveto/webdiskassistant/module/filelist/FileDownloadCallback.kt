package com.solveto.webdiskassistant.module.filelist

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

/**
 * OSS download callback.
 *
 * On success the object content is written to <external>/Download/AhzyDisk1/[fileName]
 * and [DownloadSuccessAction] is posted to the main thread.
 *
 * On failure [DiskFileListViewModel.tokenFailLiveData] is set to `true` and
 * [DownloadFailedAction] is posted.
 *
 * tokenFailLiveData is set after a saved download too, as it is what closes the progress dialog
 * (an empty file reports no progress).
 */
class FileDownloadCallback(
    private val fileName: String,
    private val viewModel: DiskFileListViewModel
) : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {

    /**
     * Client and service failures alike mark the token as failed. Only the client exception is
     * printed.
     */
    override fun onFailure(request: GetObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
        clientException?.printStackTrace()
        viewModel.tokenFailLiveData.postValue(true)
        ToastHelper.post(DownloadFailedAction)
    }

    override fun onSuccess(request: GetObjectRequest?, result: GetObjectResult?) {
        AppLogger.log("下载成功，请求返回id" + result?.requestId)
        // A missing result or content ends the callback with no toast.
        val ossObject = result?.objectContent ?: return
        // Writes to shared external storage, which is why a download first needs the storage
        // permission.
        val basePath = Environment.getExternalStorageDirectory().toString() + "/Download"
        val targetPath = "$basePath/AhzyDisk1"
        val outFile = File(targetPath, fileName)

        try {
            if (!outFile.parentFile?.exists()!!) {
                outFile.parentFile?.mkdirs()
            }

            // An existing file is deleted and FileOutputStream creates it again, so an old
            // download is replaced, not appended to.
            if (outFile.exists()) {
                outFile.delete()
            } else {
                outFile.createNewFile()
            }

            var os: FileOutputStream? = null
            try {
                val buffer = ByteArray(4096)
                os = FileOutputStream(outFile)
                while (true) {
                    val read = ossObject.read(buffer)
                    // End of stream. Flush, then report success once.
                    if (read == -1) {
                        os.flush()
                        ToastHelper.post(DownloadSuccessAction(outFile))
                        viewModel.tokenFailLiveData.postValue(true)
                        AppLogger.log("下载成功,下载路径：" + outFile.absolutePath)
                        break
                    }
                    os.write(buffer, 0, read)
                }
            } catch (e: IOException) {
                // A read or write failure drops the partial file and is reported like a failed
                // request.
                AppLogger.log("下载失败：" + e.message)
                outFile.delete()
                viewModel.tokenFailLiveData.postValue(true)
                ToastHelper.post(DownloadFailedAction)
            } finally {
                // Both streams are closed whether the copy finished or failed.
                try {
                    ossObject.close()
                } finally {
                    os?.close()
                }
            }
        } catch (e: IOException) {
            // I/O failures while preparing the file or closing the streams are reported too.
            viewModel.tokenFailLiveData.postValue(true)
            ToastHelper.post(DownloadFailedAction)
            ossObject.close()
        }
    }
}
