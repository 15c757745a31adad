/*
 * Handles a rename response: code 200 posts true to the model's deleting value, and any other
 * result toasts the server msg or a rename-failed fallback.
 */
package com.solveto.webdiskassistant.module.home_page

import toast.ToastHelper
import com.solveto.webdiskassistant.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope

class RenameResultHandler(private val model: HomePageViewModel) :
    suspend (CoroutineScope, HttpOuterResult<Any>?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, result: HttpOuterResult<Any>?) {
        // A null result makes this comparison false, so it reaches the toast with the fallback
        // text.
        if (result?.code == 200) {
            model.deleting.postValue(true)
        } else {
            ToastHelper.post {
                ToastHelper.show(result?.msg ?: "重命名失败")
            }
        }
    }
}
