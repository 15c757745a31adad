/*
 * Drives the disk file list screen: it loads file or folder listings from MyApi into the shared
 * files list, gets an OSS STS token, downloads objects with the Alibaba OSS SDK, and records
 * recent scans. The public load methods turn a screenType label into one of three sort fields and
 * call the companion helpers. Each helper shows loading and runs the request through execute. On
 * success it refills files and posts refreshingLiveData true; on failure it posts false. Observers
 * should read files only after refreshingLiveData fires, because files is changed inside those
 * callbacks.
 */
package com.solveto.webdiskassistant.module.filelist

import android.app.Application
import androidx.lifecycle.MutableLiveData
import android.app.Activity
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import toast.ToastHelper
import com.solveto.webdiskassistant.data.Settings
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.data.bean.TokenResponse
import com.solveto.webdiskassistant.data.net.MyApi
import com.solveto.webdiskassistant.module.base.MYBaseViewModel
import logging.AppLogger
import java.io.IOException

class DiskFileListViewModel(
    app: Application,
    val api: MyApi,
) : MYBaseViewModel(app) {

    /**
     * Written by fetchOssToken when the token call returns code 200. It stays null until then, and
     * can still be null afterwards if that response carried no data.
     */
    var tokenResponse: TokenResponse? = null

    /**
     * A 1-based page index that loadFileList sends to getFileListByType. It is reset to 1 on
     * refresh, moved forward on load-more, and moved back when a load-more fails.
     */
    var page = 1
    /**
     * A fixed page size, sent as a string with every paged request.
     */
    val pageSize = 10

    /**
     * The single list the UI reads for both files and folders. Each successful load replaces its
     * contents with that response's items.
     */
    val files = mutableListOf<HomeFileListBean>()

    val refreshingLiveData = MutableLiveData<Boolean>()
    val loadingMoreLiveData = MutableLiveData<Boolean>()
    val emptyLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<Boolean>()
    val tokenFailLiveData = MutableLiveData<Boolean>()
    val folderLiveData = MutableLiveData<Boolean>()
    val spaceLiveData = MutableLiveData<Int>()
    val tokenReadyLiveData = MutableLiveData<Boolean>()

    companion object {
        // The boolean page parameter means refresh: true restarts at page 1, and false moves to
        // the next page. For example, at page 2 a load-more requests page 3; if that fails,
        // onError moves page back to 2, while a failed refresh leaves page at 1. Any code other
        // than 200, including a null result, is turned into an IOException so that it reaches
        // onError.
        fun loadFileList(
            viewModel: DiskFileListViewModel,
            accountId: String,
            typeStr: String,
            page: Boolean,
            sortedName: String = "",
            sortedTimes: String = "",
            sortedSize: String = ""
        ) {
            // files is emptied before the request starts, so it stays empty while the request runs
            // and after a failure.
            viewModel.files.clear()
            if (page) {
                viewModel.page = 1
            } else {
                viewModel.page++
            }
            viewModel.showLoading()
            val job = viewModel.execute {
                val result = viewModel.api
                    .getFileListByType(
                        typeStr,
                        accountId,
                        sortedName,
                        sortedTimes,
                        sortedSize,
                        viewModel.page.toString(),
                        viewModel.pageSize.toString()
                    )
                if (result?.code == 200) {
                    // Missing data counts as an empty list.
                    result.data?.content ?: mutableListOf()
                } else {
                    throw IOException()
                }
            }
            job.onSuccess {
                viewModel.hideLoading()
                viewModel.files.addAll(it)
                viewModel.refreshingLiveData.postValue(true)
            }
            job.onError {
                viewModel.hideLoading()
                viewModel.refreshingLiveData.postValue(false)
                if (viewModel.page != 1) {
                    viewModel.page--
                }
                ToastHelper.show("加载失败")
            }
        }

        // Fetches all files at once. It passes the fixed values "0" and "-1" instead of page and
        // pageSize, so the paging counter is not touched. files is cleared only on success, so a
        // failed query keeps the previous list.
        fun queryFiles(
            viewModel: DiskFileListViewModel, userId: String,
            nameSort: String = "",
            timeSorts: String = "",
            sizeSort: String = ""
        ) {
            viewModel.showLoading()
            val job = viewModel.execute {
                val result = viewModel.api
                    .getFileListByType(
                        "files",
                        userId,
                        nameSort,
                        timeSorts,
                        sizeSort,
                        "0",
                        "-1"
                    )
                if (result?.code == 200) {
                    result.data?.content ?: mutableListOf()
                } else {
                    ToastHelper.show("加载失败")
                    throw IOException()
                }
            }
            job.onSuccess {
                viewModel.hideLoading()
                viewModel.files.clear()
                viewModel.files.addAll(it)
                viewModel.refreshingLiveData.postValue(true)
            }
            job.onError {
                viewModel.hideLoading()
                viewModel.refreshingLiveData.postValue(false)
            }
        }

        // Follows the same flow as queryFiles but asks for the "folders" type. The results also go
        // into files, replacing the list that was shown.
        fun queryFolders(
            viewModel: DiskFileListViewModel, userId: String,
            nameSort: String = "",
            timeSorts: String = "",
            sizeSort: String = ""
        ) {
            viewModel.showLoading()
            val job = viewModel.execute {
                val result = viewModel.api
                    .getFileListByType(
                        "folders",
                        userId,
                        nameSort,
                        timeSorts,
                        sizeSort,
                        "0",
                        "-1"
                    )
                if (result?.code == 200) {
                    result.data?.content ?: mutableListOf()
                } else {
                    ToastHelper.show("加载失败")
                    throw IOException()
                }
            }
            job.onSuccess {
                viewModel.hideLoading()
                viewModel.files.clear()
                viewModel.files.addAll(it)
                viewModel.refreshingLiveData.postValue(true)
            }
            job.onError {
                viewModel.hideLoading()
                viewModel.refreshingLiveData.postValue(false)
            }
        }
    }

    /**
     * Sends a record of a viewed file without waiting for or using the result. Success does
     * nothing, and a failure is only logged.
     */
    fun recordRecentScan(userId: String, fileId: String) {
        val job = execute {
            api.saveRecentScan(userId, fileId)
        }
        job.onSuccess {

        }

        job.onError {
            AppLogger.log("getAccountFreeSpace error ==>>" + it.message)
        }
    }

    /**
     * 排序加载
     */
    fun loadFiles(
        userId: String,
        fileType: String,
        isRefresh: Boolean,
        screenType: String
    ) {
        // Each label sets exactly one of the name, time or size sort fields to "asc" or "desc" and
        // leaves the other two empty. An unknown label sends all three empty, so no sort field is
        // set.
        when (screenType) {
            "A-Z" -> loadFileList(
                this,
                userId,
                fileType,
                isRefresh,
                "asc",
                "",
                ""
            ) // 文件名字母升序
            "Z-A" -> loadFileList(
                this,
                userId,
                fileType,
                isRefresh,
                "desc",
                "",
                ""
            ) // 文件名字母降序
            "最大" -> loadFileList(
                this,
                userId,
                fileType,
                isRefresh,
                "",
                "",
                "asc"
            ) // 文件大小升序
            "最小" -> loadFileList(
                this,
                userId,
                fileType,
                isRefresh,
                "",
                "",
                "desc"
            ) // 文件大小降序
            "更新" -> loadFileList(
                this,
                userId,
                fileType,
                isRefresh,
                "",
                "asc",
                ""
            ) // 上传时间升序
            "更早" -> loadFileList(
                this,
                userId,
                fileType,
                isRefresh,
                "",
                "desc",
                ""
            ) // 上传时间降序
            else -> loadFileList(this, userId, fileType, isRefresh, "", "", "")
        }
    }

    /**
     * A non-200 code is handled like a network failure: both paths post tokenFailLiveData and show
     * the same toast. Only the error path logs the exception message.
     */
    fun fetchOssToken() {
        execute {
            api.getOssToken()
        }.run {
            onSuccess {
                // On code 200, the data is stored and readiness is posted whether or not data is
                // null.
                if (it?.code == 200) {
                    tokenResponse = it.data
                    tokenReadyLiveData.postValue(true)
                } else {
                    tokenFailLiveData.postValue(true)
                    ToastHelper.show("下载失败")
                }
            }
            onError {
                tokenFailLiveData.postValue(true)
                ToastHelper.show("下载失败")
                AppLogger.log("get OSS token failed ==>>" + it.message)
            }
        }
    }

    /**
     * 排序查找文件
     */
    fun loadOtherFiles(userId: String, screenType: String) {
        // Uses the same labels as loadFiles.
        when (screenType) {
            "A-Z" -> queryFiles(this, userId, "asc", "", "") // 文件名字母升序
            "Z-A" -> queryFiles(this, userId, "desc", "", "") // 文件名字母降序
            "最大" -> queryFiles(this, userId, "", "", "asc") // 文件大小升序
            "最小" -> queryFiles(this, userId, "", "", "desc") // 文件大小降序
            "更新" -> queryFiles(this, userId, "", "asc", "") // 上传时间升序
            "更早" -> queryFiles(this, userId, "", "desc", "") // 上传时间降序
            else -> queryFiles(this, userId, "", "", "")
        }
    }

    /**
     * 排序查找文件夹
     */
    fun loadFolders(userId: String, screenType: String) {
        // Uses the same label-to-sort mapping as loadOtherFiles, but sends the request through
        // queryFolders.
        when (screenType) {
            "A-Z" -> queryFolders(this, userId, "asc", "", "") // 文件名字母升序
            "Z-A" -> queryFolders(this, userId, "desc", "", "") // 文件名字母降序
            "最大" -> queryFolders(this, userId, "", "", "asc") // 文件大小升序
            "最小" -> queryFolders(this, userId, "", "", "desc") // 文件大小降序
            "更新" -> queryFolders(this, userId, "", "asc", "") // 上传时间升序
            "更早" -> queryFolders(this, userId, "", "desc", "") // 上传时间降序
            else -> queryFolders(this, userId, "", "", "")
        }
    }

    /**
     * Downloads the OSS object [objectName] with the STS [token]; progress goes to spaceLiveData
     * (percent) and folderLiveData, the file is saved by [FileDownloadCallback]. Runs off the main thread.
     */
    fun startDownload(activity: Activity, token: TokenResponse, objectName: String, fileName: String) {
        // The STS credentials come from the token argument, not from tokenResponse, so the caller
        // has to supply a token it got earlier. The endpoint and bucket come from Settings.
        val provider = OSSStsTokenCredentialProvider(token.accessKeyId, token.accessKeySecret, token.securityToken)
        val oss = OSSClient(activity.applicationContext, Settings.ossEndpoint, provider)
        val request = GetObjectRequest(Settings.ossBucket, objectName)
        // The percentage is worked out in Long and then narrowed to Int. For example, 512 of 2048
        // bytes gives 51200 / 2048 = 25. maxOf stops a zero totalSize from causing a division by
        // zero, which yields 0 instead.
        request.setProgressListener { _, currentSize, totalSize ->
            spaceLiveData.postValue((currentSize * 100 / maxOf(totalSize, 1)).toInt())
            folderLiveData.postValue(true)
        }
        // asyncGetObject returns without waiting. FileDownloadCallback receives fileName and this
        // view model to handle the result.
        oss.asyncGetObject(request, FileDownloadCallback(fileName, this))
    }
}
