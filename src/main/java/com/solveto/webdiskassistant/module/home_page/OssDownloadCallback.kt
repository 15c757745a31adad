/*
 * Completion callback for an OSS GetObject request. onSuccess streams objectContent into a file
 * and uses isInsideDir to gate the target path. onFailure reports the error. Both methods post
 * true to viewModel.loadFailed and show a toast on every outcome they catch, but a null result or
 * null objectContent in onSuccess skips all of it.
 */
package com.solveto.webdiskassistant.module.home_page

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
 * Writes the downloaded object under external storage Download/AhzyDisk1, with filePath taken
 * relative to that folder.
 */
class OssDownloadCallback(private val filePath : String, private val viewModel: HomePageViewModel) : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
    override fun onSuccess(request: GetObjectRequest?, result: GetObjectResult?) {
        AppLogger.e("下载成功，请求返回id${result?.requestId}")
        val inputStream = result?.objectContent // 这里使用objectContent替代getObjectContent
        val TDownloadPath = Environment.getExternalStorageDirectory().toString() + "/Download"
        inputStream?.let {
            val baseDir = File("$TDownloadPath/AhzyDisk1")
            // "docs/a.txt" resolves to .../AhzyDisk1/docs/a.txt, while "../a.txt" would resolve
            // outside the folder and is refused by the check below.
            val file = File(baseDir, filePath)

            try {
                if (!isInsideDir(baseDir, file)) {
                    AppLogger.e("下载失败：文件路径无效")
                    viewModel.loadFailed.postValue(true)
                    ToastHelper.show("下载失败")
                    inputStream.close()
                    return@let
                }
                // mkdirs also creates missing intermediate folders, so "docs/2/a.txt" works before
                // anything exists under AhzyDisk1.
                if (!file.parentFile?.exists()!!)
                    file.parentFile?.mkdirs()
                // Whether an old file is deleted or an empty one is created, FileOutputStream
                // below opens the path afresh, so an earlier download's content at this path is
                // not kept.
                if (file.exists()) {
                    file.delete()

                } else {
                    file.createNewFile()

                }
                var fileOutputStream: FileOutputStream? = null
                try {
                    // read returns up to 4096 bytes, or -1 at the end, and writing only ch bytes
                    // keeps the tail exact: a 5000-byte object reads as 4096, then 904, then -1.
                    val buffer = ByteArray(4096)
                    var ch: Int
                    fileOutputStream = FileOutputStream(file)
                    while (true) {
                        ch = inputStream.read(buffer)
                        if(ch == -1){
                            break
                        }
                        fileOutputStream.write(buffer, 0, ch)
                    }
                    fileOutputStream.flush()
                    ToastHelper.show("文件已下载\n【${file.name}】到文件管理器>Download>AhzyDisk1文件夹 中查看")
                    AppLogger.e("下载成功,下载路径：${file.absolutePath}")
                    // loadFailed closes the progress dialog, which progress alone never does for an
                    // empty file.
                    viewModel.loadFailed.postValue(true)
                } catch (e: IOException) {
                    AppLogger.e("下载失败：${e.message}")
                    // 不留下不完整的文件
                    file.delete()
                    viewModel.loadFailed.postValue(true)
                    ToastHelper.show("下载失败")
                } finally {
                    // The nested finally still closes the output if closing the input throws; an
                    // IOException from either close reaches the outer catch.
                    try {
                        inputStream.close()
                    } finally {
                        fileOutputStream?.close()
                    }
                }
            } catch (e: IOException) {
                // 创建或关闭文件失败时同样提示下载失败，并关闭未读的流
                viewModel.loadFailed.postValue(true)
                // The canonicalPath calls in isInsideDir and createNewFile also throw IOException,
                // which lands in this handler.
                ToastHelper.show("下载失败")
                inputStream.close()
            }
        }
    }

    /**
     * Canonical paths resolve ".." and symlinks, so "../x" fails. The trailing separator also
     * rejects baseDir itself and siblings like "AhzyDisk10".
     */
    private fun isInsideDir(baseDir: File, target: File): Boolean {
        val basePath = baseDir.canonicalPath
        val targetPath = target.canonicalPath
        return targetPath.startsWith(basePath + File.separator)
    }

    override fun onFailure(
        request: GetObjectRequest?,
        clientException: ClientException?,
        serviceException: ServiceException?
    ) {
        // Only the client exception's stack trace is printed; either kind of failure ends with the
        // same loadFailed post and toast.
        clientException?.printStackTrace()
        viewModel.loadFailed.postValue(true)
        ToastHelper.show("下载失败")
    }
}
