/*
 * Suspend request object that calls the view model's api to remove the given file ids for a user,
 * forwarding the three sort values captured at construction.
 */
package com.solveto.webdiskassistant.module.search

import com.solveto.webdiskassistant.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope

/**
 * 调用删除文件接口
 */
class RemoveFileSuspendLambda(
    private val viewModel: SearchResultViewModel,
    private val userId: String,
    private val fileIds: List<String>,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String
) : suspend (CoroutineScope) -> HttpOuterResult<*> {
    override suspend fun invoke(scope: CoroutineScope): HttpOuterResult<*> {
        // The two trailing literals are identical on every call; only the constructor values
        // change between requests.
        return viewModel.api.doRemoveFile(
            userId,
            fileIds,
            nameSort,
            timeSorts,
            sizeSort, "1", "10"
        )
    }
}
