package com.solveto.webdiskassistant.module.search

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.solveto.webdiskassistant.widget.flowlayout.FlowLayout
import com.permissionx.guolindev.request.InvisibleFragment
import com.permissionx.guolindev.request.i_2
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import log.AppLogger
import refresh.OnLoadMoreListener

/**
 * 共用回调：owner 的类型决定实际处理的是加载更多、下载进度还是权限页返回
 */
class SearchCallbackWrapper(val owner: Any) :
    OnLoadMoreListener,
    OSSProgressCallback<GetObjectRequest>,
    FlowLayout.Callback,
    ActivityResultCallback<ActivityResult> {

    /**
     * Throws ClassCastException unless owner is a SearchResultActivity.
     */
    override fun onLoadMore(layout: SmartRefreshLayout) {
        (owner as SearchResultActivity).apply {
            layout.r(false)
            layout.j(1500, true, false)
            isNewSearch = true
            viewModel.search(searchKeyword!!, userId, isNewSearch, orderType)
        }

    }

    /**
     * Throws ClassCastException unless owner is an InvisibleFragment.
     */
    override fun onActivityResult(result: ActivityResult) {
        (owner as InvisibleFragment).apply {
            c(i_2(this))
        }

    }

    /**
     * Owner must be a SearchResultViewModel. Float division avoids truncating to 0; 512 of 2048
     * bytes gives 25.
     */
    override fun onProgress(request: GetObjectRequest, currentSize: Long, totalSize: Long) {
        (owner as SearchResultViewModel).apply {
            //当前已经下载的百分比的值
            val percent = ((currentSize.toFloat() / totalSize) * 100).toInt()
            AppLogger.d("下载进度：$percent")
            //此时需要设置进度
            progressLiveData.postValue(percent)
            // toInt truncates, so 100 is reached only when currentSize equals totalSize.
            if (percent == 100) {
                finishLiveData.postValue(true)
            }
            // Posted on every progress call, including the final one.
            loadingLiveData.postValue(true)
        }

    }

}
