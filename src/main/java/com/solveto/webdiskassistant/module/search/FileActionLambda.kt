/*
 * Wraps the collect-file API call as a suspend function object, for use as the request step of
 * execute.
 */
package com.solveto.webdiskassistant.module.search

import com.solveto.webdiskassistant.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope

/**
 * 调用收藏文件接口
 */
class FileActionLambda(
    private val viewModel: SearchResultViewModel,
    private val fileId: String,
    private val userId: String
) : suspend (CoroutineScope) -> HttpOuterResult<Any> {
    /**
     * The response is returned unchanged. Code checks are left to the success handler.
     */
    override suspend fun invoke(scope: CoroutineScope): HttpOuterResult<Any> =
        viewModel.api.doCollectFile(fileId, userId)
}
