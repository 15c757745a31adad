package com.solveto.webdiskassistant.module.home_page

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.base.coroutine.Coroutine
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.data.bean.TokenResponse
import com.solveto.webdiskassistant.data.net.MyApi
import com.solveto.webdiskassistant.module.base.MYBaseViewModel
import logging.AppLogger
import toast.ToastHelper

/**
 * Holds shared state for the home page: one flag per operation, plus the storage token once it is
 * fetched.
 */
class HomePageViewModel(
    app: Application, val myApi: MyApi
) : MYBaseViewModel(app) {
    /**
     * Kept as a plain ArrayList, so changes to it notify no observer.
     */
    val selectedFiles = ArrayList<HomeFileListBean>()

    val loading = MutableLiveData<Boolean>()
    val refreshing = MutableLiveData<Boolean>()
    val deleting = MutableLiveData<Boolean>()
    val renaming = MutableLiveData<Boolean>()
    val moving = MutableLiveData<Boolean>()
    val creating = MutableLiveData<Boolean>()
    val uploading = MutableLiveData<Boolean>()
    val pageIndex = MutableLiveData<Int>()
    val sorting = MutableLiveData<Boolean>()
    val loadFailed = MutableLiveData<Boolean>()
    val actionFailed = MutableLiveData<Boolean>()
    val errorCode = MutableLiveData<Int>()


    val tokenReady = MutableLiveData<Boolean>()
    /**
     * Assigned before tokenReady is posted, so an observer of tokenReady finds it already set.
     */
    var tokenResponse: TokenResponse? = null


    companion object {

        // Loads the user's files with empty sort options
        @JvmStatic
        fun loadFileList(model: HomePageViewModel, userId: String) {
            // The loading state is shown before the request starts, so it covers the whole call.
            BaseViewModel.showLoading(model)
            // The three sort arguments are passed as empty strings and the last argument as null.
            val task = BaseViewModel.execute(model, FileListRequestLambda(model, userId, "", "", "", null))
            Coroutine.onSuccess(task, FileListSuccessLambda(model, null))
            Coroutine.onError(task, FileListErrorLambda(model, null))
        }
    }

    fun fetchOssToken() {
        // Every call starts a new request and keeps no handle to it, so overlapping calls all
        // report back.
        val task = BaseViewModel.execute(this) { myApi.getOssToken() }
        Coroutine.onSuccess(task) {
            // A null response and a non-200 code take the same path as a thrown error.
            if (it != null && it.code == 200) {
                tokenResponse = it.data
                tokenReady.postValue(true)
            } else {
                loadFailed.postValue(true)
                // The toast is pushed to the UI thread because this callback is not assumed to run
                // there, whereas postValue works from any thread.
                ToastHelper.runOnUiThread {
                    ToastHelper.show("下载失败")
                }
            }
        }
        Coroutine.onError(task) {
            loadFailed.postValue(true)
            ToastHelper.runOnUiThread {
                ToastHelper.show("下载失败")
            }
            AppLogger.instance.log("get OSS token failed ==>>" + it.message)
        }
    }


}
