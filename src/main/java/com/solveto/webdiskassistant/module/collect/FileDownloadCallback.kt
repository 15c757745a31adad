/*
 * Receives the result of an OSS GetObject request made for the collect list. On failure, it prints
 * the client exception, marks downloadFinished and posts a failure toast. On success, it streams
 * the object content into fileName under Download/AhzyDisk1 on external storage, first checking
 * that the resolved path stays inside that folder and replacing any existing file. Every outcome
 * except missing content posts downloadFinished true and a toast.
 */
package com.solveto.webdiskassistant.module.collect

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
 * OSS 文件下载回调，把下载内容写入 Download/AhzyDisk1 目录。
 */
class FileDownloadCallback(
    private val fileName: String,
    private val model: CollectFileListViewModel
) : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
    override fun onFailure(
        request: GetObjectRequest?,
        clientException: ClientException?,
        serviceException: ServiceException?
    ) {
        clientException?.printStackTrace()
        // postValue, unlike setValue, may be called off the main thread; LiveData then delivers
        // the value on the main thread.
        model.downloadFinished.postValue(true)
        ToastHelper.post(DownloadFailedAction)
    }

    override fun onSuccess(request: GetObjectRequest?, result: GetObjectResult?) {
        AppLogger.log("下载成功，请求返回id" + result?.requestId)
        val input = result?.objectContent

        // 获取外部存储目录，用于保存文件
        val externalStorageDirectory = Environment.getExternalStorageDirectory().toString() + "/Download"
        // A null result or null content returns here with no toast and without posting
        // downloadFinished.
        input ?: return
        val baseDir = File("$externalStorageDirectory/AhzyDisk1")
        val outputFile = File(baseDir, fileName)
        try {
            // 文件名必须落在下载目录内
            if (!isInsideDirectory(baseDir, outputFile)) {
                input.close()
                AppLogger.log("下载失败：文件名无效")
                ToastHelper.post(DownloadFailedAction)
                model.downloadFinished.postValue(true)
                return
            }
            // 确保父目录存在
            if (!outputFile.parentFile?.exists()!!) {
                outputFile.parentFile?.mkdirs()
            }
            // 如果文件存在，删除文件
            if (outputFile.exists()) {
                outputFile.delete()
            } else {
                outputFile.createNewFile()
            }
            var fileOutput: FileOutputStream? = null
            try {
                val buffer = ByteArray(4096)
                var bytesRead: Int
                fileOutput = FileOutputStream(outputFile)
                // read returns -1 at the end of the stream. Only bytesRead bytes are written
                // because a chunk can be short: a 10000-byte object arrives as 4096, 4096 and
                // 1808.
                while ((input.read(buffer).also { bytesRead = it }) != -1) {
                    fileOutput.write(buffer, 0, bytesRead)
                }
                fileOutput.flush()
                ToastHelper.post(DownloadSuccessAction(outputFile))
                // Progress alone never reaches 100 for an empty file.
                model.downloadFinished.postValue(true)
                AppLogger.log("下载成功,下载路径：${outputFile.absolutePath}")
            } catch (e: IOException) {
                AppLogger.log("下载失败：${e.message}")
                // 不留下不完整的文件
                outputFile.delete()
                ToastHelper.post(DownloadFailedAction)
                model.downloadFinished.postValue(true)
            } finally {
                // The nested finally closes fileOutput even if input.close throws. An IOException
                // from either close reaches the outer catch.
                try {
                    input.close()
                } finally {
                    fileOutput?.close()
                }
            }
        } catch (e: IOException) {
            // 创建文件或关闭流失败时同样提示下载失败，并关闭未读的流
            ToastHelper.post(DownloadFailedAction)
            model.downloadFinished.postValue(true)
            input.close()
        }
    }

    /**
     * The trailing separator stops a sibling such as .../AhzyDisk1x from matching. "../x.txt" and
     * "" are rejected, while "sub/a.txt" passes and mkdirs creates its subfolder. canonicalPath
     * may throw IOException, which the outer catch handles.
     */
    private fun isInsideDirectory(dir: File, file: File): Boolean {
        val dirPath = dir.canonicalPath + File.separator
        return file.canonicalPath.startsWith(dirPath)
    }
}
