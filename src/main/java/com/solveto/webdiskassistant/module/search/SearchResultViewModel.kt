/*
 * Runs the search-result screen's requests: paged and sorted file searches, recording of opened
 * files, and fetching the OSS token a download needs. Each request goes through execute. Search
 * replies go to SearchResultHandler, and the other outcomes reach the screen through the LiveData
 * fields it observes.
 */
package com.solveto.webdiskassistant.module.search

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.data.bean.TokenResponse
import com.solveto.webdiskassistant.data.net.MyApi
import com.solveto.webdiskassistant.module.base.MYBaseViewModel
import logging.AppLogger
import toast.ToastHelper

class SearchResultViewModel(app: Application, val api: MyApi) : MYBaseViewModel(app) {
    /**
     * Page number of the current search; searchFiles sets it before each request.
     */
    var page = 1
    val pageSize = 10
    // 最近一次请求返回的一页结果
    val searchResultList = ArrayList<HomeFileListBean>()
    var tokenResponse: TokenResponse? = null
    val searchSuccess = MutableLiveData<Boolean>()
    val removeResult = MutableLiveData<Boolean>()
    val renameSuccess = MutableLiveData<Boolean>()
    val collectSuccess = MutableLiveData<Boolean>()
    val progress = MutableLiveData<Int>()
    val progressChanged = MutableLiveData<Boolean>()
    val progressFinished = MutableLiveData<Boolean>()
    val downloadFailed = MutableLiveData<Boolean>()
    val tokenReady = MutableLiveData<Boolean>()

    /**
     * A new search asks for page 1, otherwise the next page.
     */
    fun searchFiles(fileName: String, userId: String, isNewSearch: Boolean, orderType: String) {
        // A new search restarts at 1, and each later call moves one page on, so two follow-up
        // calls after a new search ask for page 3.
        page = if (isNewSearch) 1 else page + 1
        // 只有排序方式对应的字段有值，其余为空串
        val (nameSort, timeSort, sizeSort) = when (orderType) {
            "A-Z" -> Triple("asc", "", "")
            "Z-A" -> Triple("desc", "", "")
            "最大" -> Triple("", "", "asc")
            "最小" -> Triple("", "", "desc")
            "更新" -> Triple("", "asc", "")
            "更早" -> Triple("", "desc", "")
            else -> Triple("", "", "")
        }
        // The loading view shown here is hidden again by onRequestFinished, which the error branch
        // calls directly.
        showLoading()
        execute { SearchFileListFetcher(this@SearchResultViewModel, fileName, userId, nameSort, timeSort, sizeSort).fetch() }
            .onSuccess { SearchResultHandler(this@SearchResultViewModel).handle(it) }
            .onError {
                onRequestFinished()
                AppLogger.e("search error ==>>" + it.message)
            }
    }

    fun onRequestFinished() {
        hideLoading()
    }

    /**
     * Records that the user opened the file; the reply is not used.
     */
    fun recordRecentScan(userId: String, fileId: String) {
        execute { api.saveRecentScan(userId, fileId) }
            .onError { AppLogger.e("saveRecentScan error ==>>" + it.message) }
    }

    /**
     * Fetches the STS token; tokenReady starts the download, a failure closes the progress dialog.
     */
    fun startDownload() {
        execute { api.getOssToken() }
            .onSuccess {
                // Only code 200 keeps the token; any other code ends the same way as a failed
                // request.
                if (it.code == 200) {
                    tokenResponse = it.data
                    // postValue lets these LiveData fields be set from whichever thread the reply
                    // arrives on.
                    tokenReady.postValue(true)
                } else {
                    downloadFailed.postValue(true)
                    ToastHelper.show("下载失败")
                }
            }
            .onError {
                downloadFailed.postValue(true)
                ToastHelper.show("下载失败")
            }
    }
}
