/*
 * Holds list and download state for the screen and starts its requests. loadFileList empties
 * fileList, then runs the list loader inside execute and gives a success to the result handler.
 * sortFiles turns a sort label into one of loadFileList's sort arguments. fetchOssToken gets the
 * token a download needs. Results reach the UI only through the LiveData flags, which use
 * postValue so they can be set off the main thread.
 */
package com.solveto.webdiskassistant.module.collect

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.data.bean.TokenResponse
import com.solveto.webdiskassistant.data.net.HttpOuterResult
import com.solveto.webdiskassistant.data.net.MyApi
import com.solveto.webdiskassistant.module.base.MYBaseViewModel
import logging.AppLogger
import toast.ToastHelper

class CollectFileListViewModel(app: Application, val api: MyApi): MYBaseViewModel(app) {
    /**
     * Only fetchOssToken sets this, on a 200 reply. It stays null until then, so read it after
     * tokenReady fires.
     */
    var token: TokenResponse? = null

    val fileList = ArrayList<HomeFileListBean>()
    val loading = MutableLiveData<Boolean>()
    val dataChanged = MutableLiveData<Boolean>()
    val spaceLoaded = MutableLiveData<Boolean>()
    val listUpdated = MutableLiveData<Boolean>()
    val downloadFinished = MutableLiveData<Boolean>()
    val downloading = MutableLiveData<Boolean>()
    val downloadProgress = MutableLiveData<Int>()
    val tokenReady = MutableLiveData<Boolean>()

    fun loadFileList(userId: String, sortsName: String = "", sortsTime: String = "", sortsSize: String = "")
    {
        // Cleared at once, before the request runs, so the list is empty while the request is
        // pending.
        fileList.clear()
        execute {
            CollectFileListLoader(this@CollectFileListViewModel, userId, sortsName, sortsTime, sortsSize).invoke(this) as HttpOuterResult<Any>?
        }.onSuccess(CollectFileResultHandler(this@CollectFileListViewModel))
            .onError(FreeSpaceErrorLogger2())
    }

    fun sortFiles(userId: String, screenType: String) {
        // Each label sets only one sort field, and the others keep their empty defaults. Any
        // unknown label, including an empty one, loads with no sort.
        when (screenType) {
            "A-Z" -> loadFileList( userId,sortsName = "asc")
            "Z-A" -> loadFileList( userId,sortsName = "desc")
            "更新" -> loadFileList( userId,sortsTime = "asc")
            "更早" -> loadFileList( userId,sortsTime = "desc")
            "最大" -> loadFileList( userId,sortsSize = "asc")
            "最小" -> loadFileList( userId,sortsSize = "desc")
            else -> {
                // 默认排序逻辑
                loadFileList( userId)
            }
        }
    }

    fun fetchOssToken() {
        execute {
            api.getOssToken()
        }.onSuccess{
            // A null reply or any code other than 200 counts as a failed download.
            if (it?.code == 200){
                token = it.data as TokenResponse
                tokenReady.postValue(true)
            }else{
                // downloadFinished is posted on both failure paths, so observers waiting for the
                // download to end are released even though no file was fetched.
                downloadFinished.postValue(true)
                ToastHelper.post {
                    ToastHelper.show("下载失败")
                }
            }
        }.onError {
            downloadFinished.postValue(true)
            ToastHelper.post {
                ToastHelper.show("下载失败")
            }
            AppLogger.e("get OSS token failed ==>>${it.message}")
        }

    }
}
