/*
 * Reports OSS download progress as a whole percentage and posts it to a view model chosen by kind.
 * A kind of 0 targets CollectFileListViewModel, and any other value targets HomePageViewModel.
 */
package com.solveto.webdiskassistant.module.collect

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.solveto.webdiskassistant.module.home_page.HomePageViewModel
import logging.AppLogger

class ProgressAndResultCallback(
    private val target: Any,
    private val kind: Int,
) : OSSProgressCallback<GetObjectRequest>   {

    override fun onProgress(request: GetObjectRequest?, currentSize: Long, totalSize: Long) {
        when (kind){
            0->{
                val model = target as CollectFileListViewModel
                // The float division keeps the fraction, so 512 of 2048 bytes gives 25. toInt
                // truncates, so 100 appears only once all bytes are in.
                var percentage = (currentSize.toFloat() / totalSize * 100).toInt()
                AppLogger.log("下载进度：${percentage}")
                model.downloadProgress.postValue(percentage)
                if (percentage == 100) {
                    model.downloadFinished.postValue(true)

                }
                // Posted on every callback, including the one that reaches 100.
                model.downloading.postValue(true)
            }
            else ->{
                val model = target as HomePageViewModel
                var percentage = (currentSize.toFloat() / totalSize * 100).toInt()
                AppLogger.log("下载进度：${percentage}")
                model.errorCode.postValue(percentage)
                if (percentage == 100) {
                    model.loadFailed.postValue(true)

                }
                model.actionFailed.postValue(true)
            }
        }
    }

}
