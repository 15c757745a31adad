package com.solveto.webdiskassistant.module.collect

import androidx.activity.result.ActivityResultCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.solveto.webdiskassistant.module.home_page.HomePageViewModel
import com.permissionx.guolindev.request.InvisibleFragment
import log.AppLogger
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util

/**
 * kind picks which view model target is cast to: 0 means CollectFileListViewModel, any other value
 * HomePageViewModel.
 */
class ProgressAndResultCallback(
    private val target: Any,
    private val kind: Int,
) : OSSProgressCallback<GetObjectRequest>, ActivityResultCallback<Boolean>, EventListener.Factory   {
    override fun onActivityResult(granted: Boolean) {
        val fragment = target as InvisibleFragment
        fragment.c(com.permissionx.guolindev.request.d_2(fragment, granted))
    }

    override fun onProgress(request: GetObjectRequest?, currentSize: Long, totalSize: Long) {
        when (kind){
            0->{
                val model = target as CollectFileListViewModel
                // Example: 512 of 2048 bytes gives 25. Float division keeps partial progress from
                // truncating to 0. A zero totalSize gives 0 or Int.MAX_VALUE rather than throwing.
                var percentage = (currentSize.toFloat() / totalSize * 100).toInt()
                AppLogger.logger.info("下载进度：${percentage}")
                model.downloadProgress.postValue(percentage)
                // Completion is posted only at exactly 100, while the progress value is posted on
                // every call.
                if (percentage == 100) {
                    model.downloadFinished.postValue(true)

                }
                model.downloading.postValue(true)
            }
            else ->{
                val model = target as HomePageViewModel
                var percentage = (currentSize.toFloat() / totalSize * 100).toInt()
                AppLogger.logger.info("下载进度：${percentage}")
                model.errorCode.postValue(percentage)
                if (percentage == 100) {
                    model.loadFailed.postValue(true)

                }
                model.actionFailed.postValue(true)
            }
        }
    }

    override fun create(call: Call): EventListener {
        return Util.b(target as EventListener, call)
    }

}
