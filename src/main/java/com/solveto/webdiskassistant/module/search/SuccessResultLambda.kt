/*
 * Posts true to the view model's removeResult when the result is non-null with code 200; null or
 * any other code is ignored without a message.
 */
package com.solveto.webdiskassistant.module.search

import com.solveto.webdiskassistant.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope

/**
 * 请求成功时通知界面
 */
class SuccessResultLambda(private val viewModel: SearchResultViewModel) :
    suspend (CoroutineScope, HttpOuterResult<*>?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, result: HttpOuterResult<*>?) {
        if (result != null && result.code == 200) {
            viewModel.removeResult.postValue(true)
        }
    }
}
