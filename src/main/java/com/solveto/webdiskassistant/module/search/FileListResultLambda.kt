/*
 * Handles a file list response: on code 200 the view model's fileItems are replaced by the
 * response data and fileListResult is posted true, while null or other codes change nothing.
 */
package com.solveto.webdiskassistant.module.search

import com.solveto.webdiskassistant.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope

/**
 * 文件列表结果处理：成功时替换列表数据并通知界面
 */
class FileListResultLambda(private val viewModel: SearchFileViewModel) :
    suspend (CoroutineScope, HttpOuterResult<Any>?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, result: HttpOuterResult<Any>?) {
        if (result != null && result.code == 200) {
            // Clearing first makes the list hold only this response instead of appending to
            // earlier results.
            viewModel.fileItems.clear()
            // On a 200 result, data must be a non-null collection, or the cast throws after the
            // list was already cleared.
            @Suppress("UNCHECKED_CAST")
            viewModel.fileItems.addAll(result.data!! as Collection<Nothing>)
            viewModel.fileListResult.postValue(true)
        }
    }
}
