/*
 * Handles a collect response: a non-null result with code 200 posts true to the view model's
 * collectSuccess, and any other outcome shows a toast.
 */
package com.solveto.webdiskassistant.module.search

import com.solveto.webdiskassistant.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope
import toast.ToastHelper

/**
 * 收藏结果处理：成功时通知界面，失败时提示错误信息
 */
class CollectResultLambda(private val viewModel: SearchResultViewModel) :
    suspend (CoroutineScope, HttpOuterResult<Any>?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, result: HttpOuterResult<Any>?) {
        if (result != null && result.code == 200) {
            viewModel.collectSuccess.postValue(true)
        } else {
            // The toast is posted through ToastHelper.post rather than shown directly from the
            // coroutine.
            ToastHelper.post {
                // A null result and a result whose msg is null both fall back to the fixed failure
                // text.
                val msg = result?.msg ?: "收藏失败"
                ToastHelper.show(msg)
            }
        }
    }
}
