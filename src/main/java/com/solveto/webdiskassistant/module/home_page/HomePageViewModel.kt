/*
 * Holds the home page's list and upload state, and runs its server calls through the base model's
 * execute, attaching success and error handlers to the task it returns. Many LiveData flags are
 * exposed for the screen to observe, but only tokenReady and loadFailed are posted in this class.
 * fetchOssToken stores tokenResponse before signalling tokenReady, so observers of that flag can
 * read the token at once.
 */
package com.solveto.webdiskassistant.module.home_page

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.data.bean.TokenResponse
import com.solveto.webdiskassistant.data.bean.UploadFileBean
import com.solveto.webdiskassistant.data.net.MyApi
import com.solveto.webdiskassistant.module.base.MYBaseViewModel
import logging.AppLogger
import toast.ToastHelper

class HomePageViewModel(
    app: Application, val api: MyApi
) : MYBaseViewModel(app) {
    /**
     * A plain list, not LiveData, so changes to it are not pushed to observers; callers add and
     * remove entries directly.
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


    /**
     * Posted true only after tokenResponse has been assigned in fetchOssToken.
     */
    val tokenReady = MutableLiveData<Boolean>()
    var tokenResponse: TokenResponse? = null


    companion object {

        // Loads the user's files with empty sort options
        @JvmStatic
        fun loadFileList(model: HomePageViewModel, userId: String) {
            model.showLoading()
            // The three sort arguments are passed as empty strings.
            val task = model.execute { RecentUploadListFetcher(model, userId, "", "", "") }
            // Each callback builds a fresh handler from the model and invokes it with the result.
            task.onSuccess { LoadRecentFilesLambda(model)(it) }
            task.onError { FreeSpaceErrorHandler2(model)(it) }
        }
    }

    /**
     * Instance shorthand for the companion's loadFileList.
     */
    fun loadFiles(userId: String) = loadFileList(this, userId)

    /** Upload check: on success [UploadFileResultHandler] lets the upload start. */
    fun checkUploadFileCoroutine(userId: String, parentPath: String, fileBean: List<UploadFileBean>) {
        execute { checkUploadFile(userId, parentPath, fileBean, "", "", "") }
            .onSuccess { UploadFileResultHandler(this@HomePageViewModel, it) }
    }

    /** The upload itself: an OSS token, then the put (see [FetchOssTokenAndUpload]). */
    fun checkUploadFileCoroutine(context: Context, filePath: String, parentPath: String, userId: String, fileName: String) {
        execute { api.getOssToken() }
            .onSuccess { FetchOssTokenAndUpload(context, parentPath, fileName, filePath, this@HomePageViewModel, it) }
            .onError { OssTokenErrorHandler(this@HomePageViewModel, it) }
    }

    /**
     * Returns the task so the caller attaches its own handlers; deleteFolders passes the same
     * fixed trailing arguments.
     */
    fun deleteFiles(userId: String, fileIds: List<String>) =
        execute { api.doRemoveFile(userId, fileIds, "", "", "", "1", "10") }

    fun deleteFolders(userId: String, folderIds: List<String>) =
        execute { api.doRemoveFolder(userId, folderIds, "", "", "", "1", "10") }

    fun fetchOssToken() {
        val task = execute { api.getOssToken() }
        task.onSuccess {
            // A null response and any code other than 200 both count as failure, the same as an
            // exception reaching onError.
            if (it != null && it.code == 200) {
                tokenResponse = it.data
                // postValue may be called off the main thread; observers receive the value on the
                // main thread.
                tokenReady.postValue(true)
            } else {
                loadFailed.postValue(true)
                ToastHelper.post {
                    ToastHelper.show("下载失败")
                }
            }
        }
        task.onError {
            loadFailed.postValue(true)
            ToastHelper.post {
                ToastHelper.show("下载失败")
            }
            // Only the error path also logs the exception message.
            AppLogger.log("get OSS token failed ==>>" + it.message)
        }
    }


}
