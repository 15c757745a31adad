/*
 * Turns OSS upload byte counts into a whole percentage and hands it to the view model on the main
 * thread.
 */
package com.solveto.webdiskassistant.module.home_page

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import toast.ToastHelper

/**
 * Upload progress: the percentage goes to pageIndex, then sorting tells the page to show it. Both
 * are set together on the main thread, so the page always reads the percentage of this call.
 */
class UploadProgressCallback(private val viewModel: HomePageViewModel) : OSSProgressCallback<PutObjectRequest> {
    override fun onProgress(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {
        // The total is clamped to at least 1, so an unknown total of 0 can't divide by zero.
        // Example: 512 of 2048 bytes gives 51200 / 2048 = 25.
        val percentage = (currentSize * 100 / totalSize.coerceAtLeast(1)).toInt()
        ToastHelper.post {
            viewModel.pageIndex.value = percentage
            viewModel.sorting.value = true
        }
    }
}
