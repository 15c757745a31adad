/*
 * Holds the three steps of one make-folder call, as suspend function objects: the request, the
 * success handler and the error handler. The request sends the name, the parent folder and the
 * sort strings to the API. The success handler checks the response code and posts successState,
 * which MoveCopyFileActivity observes to load the level again.
 */
package com.solveto.webdiskassistant.module.operate

import com.solveto.webdiskassistant.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger
import toast.ToastHelper

// The make-folder request of MoveCopyFileActivity, run by home_page.CreateFolderClickListener (mode 1).

/** Makes the folder [folderName] in [parentFolderId]. */
class MoveCopyCreateFolderRequest(
    private val model: MoveCopyFileViewModel,
    private val folderName: String,
    private val parentFolderId: String,
    private val userId: String,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String
) : suspend (CoroutineScope) -> HttpOuterResult<Any> {
    /**
     * The last two arguments are fixed and don't depend on the screen's state.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        model.api.doMakeFileDir(folderName, parentFolderId, userId, nameSort, timeSorts, sizeSort, "1", "10")
}

/** Code 200 posts successState (the screen reloads the level); a refusal shows its message. */
class MoveCopyCreateFolderSuccessHandler(
    private val model: MoveCopyFileViewModel
) : suspend (CoroutineScope, HttpOuterResult<Any>) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, result: HttpOuterResult<Any>) {
        // Only code 200 counts as success. Any other code shows the server's msg, or a fixed text
        // when msg is null.
        if (result.code == 200) {
            model.successState.postValue(true)
        } else {
            ToastHelper.show(result.msg ?: "新建文件夹失败")
        }
    }
}

/** Failures are only logged. */
class MoveCopyCreateFolderErrorHandler : suspend (CoroutineScope, Throwable) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, e: Throwable) {
        // Nothing is shown to the user here, so a failed call leaves the dialog's result silent.
        AppLogger.e("doMakeFileDir error ==>>" + e.message)
    }
}
