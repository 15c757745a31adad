/*
 * When fetching an OSS token fails, marks the upload finished, posts a failure toast and logs the
 * error message.
 */
package com.solveto.webdiskassistant.module.middle_page

import kotlinx.coroutines.CoroutineScope
import logging.AppLogger
import toast.ToastHelper

class OssTokenFailureHandler(private val model: MiddlePageViewModel) : suspend (CoroutineScope, Throwable) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, error: Throwable) {
        // Posted even on failure, so observers waiting for the upload to finish are still told.
        model.uploadFinished.postValue(true)
        ToastHelper.post(UploadFailedAction)
        AppLogger.e("get OSS token failed ==>>${error.message}")
    }

    /**
     * Stateless action handed to ToastHelper.post, which runs it to show the failure text.
     */
    object UploadFailedAction : () -> Unit {
        override fun invoke() {
            ToastHelper.show("上传失败")
        }
    }
}
