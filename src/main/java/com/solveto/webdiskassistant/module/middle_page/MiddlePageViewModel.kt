/*
 * Runs every request of the files tab through execute, with separate request and result objects
 * for each call. Results come back as LiveData flags the fragment observes, and list data goes
 * into fileList, which the handlers fill. Sort labels are turned into three sort strings by sorts
 * before each list or rename call. Downloads take two steps: openFile fetches an STS token, then
 * the screen calls downloadFileFromOSS with it.
 */
package com.solveto.webdiskassistant.module.middle_page

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.solveto.webdiskassistant.data.Settings
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.data.bean.TokenResponse
import com.solveto.webdiskassistant.data.bean.UploadFileBean
import com.solveto.webdiskassistant.data.net.MyApi
import com.solveto.webdiskassistant.module.base.MYBaseViewModel
import logging.AppLogger
import toast.ToastHelper

/**
 * 文件页：当前层级的文件列表，以及重命名、删除、新建文件夹、上传、下载、收藏的结果
 */
class MiddlePageViewModel(app: Application, val api: MyApi) : MYBaseViewModel(app) {

    /**
     * Plain list with no LiveData of its own. The handlers fill it and fileListLoaded tells
     * observers to read it.
     */
    val fileList = ArrayList<HomeFileListBean>()
    val fileListLoaded = MutableLiveData<Boolean>()

    // 当前层级需要重新加载：新建文件夹、重命名、删除之后
    val reloadEvent = MutableLiveData<Boolean>()
    val renameResult = MutableLiveData<Boolean>()
    val changeEvent = MutableLiveData<Boolean>()

    val collectSuccess = MutableLiveData<Boolean>()

    // 上传：检查通过 -> uploadStart；OSS 上传成功 -> uploadSuccess；上传结束（含失败）-> uploadFinished
    val uploadStart = MutableLiveData<Boolean>()
    /**
     * uploadProgress holds the percentage, and uploadProgressChanged is the signal to read it.
     */
    val uploadSuccess = MutableLiveData<Boolean>()
    val uploadFinished = MutableLiveData<Boolean>()
    val uploadProgress = MutableLiveData<Int>()
    val uploadProgressChanged = MutableLiveData<Boolean>()

    // 下载：downloadToken 先于 downloadTokenReady 赋值
    var downloadToken: TokenResponse? = null
    val downloadTokenReady = MutableLiveData<Boolean>()
    /**
     * Only set when the total size is known. downloadProgressChanged fires on every callback
     * regardless.
     */
    val downloadProgress = MutableLiveData<Int>()
    val downloadProgressChanged = MutableLiveData<Boolean>()
    val downloadComplete = MutableLiveData<Boolean>()

    /** 根目录 */
    fun loadUserFiles(userId: String, sortType: String) {
        // The sort label is split before loading starts. An unknown label sends three empty
        // strings.
        val (nameSort, timeSorts, sizeSort) = sorts(sortType)
        showLoading()
        // The root is fetched by user id. loadFolderFiles uses a folder id and other request and
        // result classes, but the same error handler.
        execute { FetchFileListRequest(this@MiddlePageViewModel, userId, nameSort, timeSorts, sizeSort).execute() }
            .onSuccess { FileListResultHandler(this@MiddlePageViewModel).handle(it) }
            .onError { AccountSpaceErrorCoroutine(this@MiddlePageViewModel).handle(it) }
    }

    /** 某个文件夹 */
    fun loadFolderFiles(folderId: String, sortType: String) {
        val (nameSort, timeSorts, sizeSort) = sorts(sortType)
        showLoading()
        execute { FetchFileListCoroutine(this@MiddlePageViewModel, folderId, nameSort, timeSorts, sizeSort).fetch() }
            .onSuccess { HandleFileListResultCoroutine(this@MiddlePageViewModel).handle(it) }
            .onError { AccountSpaceErrorCoroutine(this@MiddlePageViewModel).handle(it) }
    }

    /** 点击文件：记录为最近浏览 */
    fun loadFileInfo(userId: String, fileId: String) {
        // A fire-and-forget call: the result is ignored and a failure is only logged.
        execute { api.saveRecentScan(userId, fileId) }
            .onError { AppLogger.e("saveRecentScan error ==>>" + it.message) }
    }

    fun renameFolder(userId: String, folderName: String, fileId: String, screenType: String) {
        val (nameSort, timeSorts, sizeSort) = sorts(screenType)
        // Sorts go with the rename, and the result goes to the same collector as renameFile.
        execute { renameFolder(fileId, folderName, userId, nameSort, timeSorts, sizeSort) }
            .onSuccess { RenameResultCollector(this@MiddlePageViewModel).handle(it) }
            .onError(FreeSpaceErrorHandler())
    }

    fun renameFile(userId: String, folderName: String, fileId: String, screenType: String) {
        val (nameSort, timeSorts, sizeSort) = sorts(screenType)
        execute { RenameFileCoroutine(this@MiddlePageViewModel, fileId, folderName, userId, nameSort, timeSorts, sizeSort)() }
            .onSuccess { RenameResultCollector(this@MiddlePageViewModel).handle(it) }
            .onError(FreeSpaceErrorHandler())
    }

    /** 上传前检查空间，通过后 uploadStart */
    fun checkUploadFile(
        userId: String, filePath: String, fileBean: List<UploadFileBean>,
        nameSort: String, timeSorts: String, sizeSort: String
    ) {
        // Unlike the other calls, this takes sort strings already split, not a sort label.
        execute { CheckUploadFileCoroutine(this@MiddlePageViewModel, userId, filePath, fileBean, nameSort, timeSorts, sizeSort).check() }
            .onSuccess { UploadResultHandler(this@MiddlePageViewModel).handle(it) }
            .onError(FreeSpaceErrorHandler())
    }

    /** 取 OSS token 后把本地文件上传到 remotePath + fileName */
    fun uploadToOSS(context: Context, localPath: String, remotePath: String, userId: String, fileName: String) {
        // A new OSS token is fetched for each upload, and the upload action runs only after the
        // token call succeeds.
        execute { OssTokenFetcher() }
            .onSuccess { OssUploadAction(context, remotePath, fileName, localPath, this@MiddlePageViewModel).invoke(it) }
            .onError(OssTokenFailureHandler(this))
    }

    /** 下载选中的文件：先取 OSS token */
    fun openFile() {
        execute { OssTokenFetcher() }
            .onSuccess {
                // Only code 200 carries a usable token. Any other code ends the download flow with
                // a message.
                if (it.code == 200) {
                    downloadToken = it.data
                    downloadTokenReady.postValue(true)
                } else {
                    downloadComplete.postValue(true)
                    ToastHelper.post(AppMessages)
                }
            }
            .onError {
                // A thrown error posts the same end signal and message as a refused token.
                downloadComplete.postValue(true)
                ToastHelper.post(AppMessages)
            }
    }

    fun downloadFileFromOSS(context: Context, token: TokenResponse, objectKey: String, fileName: String) {
        // The client is built per call from the temporary STS credentials, so each download uses
        // the token it was given.
        val credentialProvider = OSSStsTokenCredentialProvider(token.accessKeyId, token.accessKeySecret, token.securityToken)
        val oss = OSSClient(context.applicationContext, Settings.ossEndpoint, credentialProvider)
        val get = GetObjectRequest(Settings.ossBucket, objectKey)
        // postValue can be called from any thread. Posts that arrive before the main thread runs
        // are merged into the last value. Example: 300 of 1200 bytes posts 25.
        get.setProgressListener { _, currentSize, totalSize ->
            if (totalSize > 0) downloadProgress.postValue((currentSize * 100 / totalSize).toInt())
            downloadProgressChanged.postValue(true)
        }
        oss.asyncGetObject(get, FileDownloadCallback(fileName, this))
    }

    /** 排序文字 -> (名称, 时间, 大小) 的 asc/desc，其余为空 */
    private fun sorts(sortType: String) = Triple(
        when (sortType) { "A-Z" -> "asc"; "Z-A" -> "desc"; else -> "" },
        when (sortType) { "更新" -> "asc"; "更早" -> "desc"; else -> "" },
        when (sortType) { "最大" -> "asc"; "最小" -> "desc"; else -> "" }
    )
}
