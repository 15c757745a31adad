/*
 * Shared callback whose methods cast owner to different types: onRefresh needs a
 * SearchResultActivity and onProgress a SearchResultViewModel, so an instance must only be used
 * for the role matching its owner or the cast throws.
 */
package com.solveto.webdiskassistant.module.search

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import logging.AppLogger

/**
 * 共用回调：owner 的类型决定实际处理的是下拉刷新还是下载进度
 */
class SearchCallbackWrapper(val owner: Any) :
    OnRefreshListener,
    OSSProgressCallback<GetObjectRequest> {

    override fun onRefresh(layout: RefreshLayout) {
        (owner as SearchResultActivity).apply {
            layout.setNoMoreData(false)
            // Ends the refresh animation after a 1500 ms delay, marked successful and not out of
            // data, while the search below starts immediately.
            layout.finishRefresh(1500, true, false)
            // Set before searchFiles reads it, so the request counts as a new search.
            isNewSearch = true
            viewModel.searchFiles(searchKeyword, userId, isNewSearch, orderType)
        }

    }

    override fun onProgress(request: GetObjectRequest, currentSize: Long, totalSize: Long) {
        (owner as SearchResultViewModel).apply {
            //当前已经下载的百分比的值
            val percent = ((currentSize.toFloat() / totalSize) * 100).toInt()
            // Example: 512 of 2048 bytes gives 0.25 × 100 = 25; toInt truncates, so 99.9 reports
            // 99.
            AppLogger.log("下载进度：$percent")
            //此时需要设置进度
            progress.postValue(percent)
            // Only an exact 100 also posts progressFinished; progressChanged is posted on every
            // update.
            if (percent == 100) {
                progressFinished.postValue(true)
            }
            progressChanged.postValue(true)
        }

    }

}
