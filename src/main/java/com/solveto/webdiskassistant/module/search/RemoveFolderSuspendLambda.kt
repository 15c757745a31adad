/*
 * Suspend request object that asks the view model's api to remove the given folder ids for a user,
 * passing the three stored sort values through.
 */
package com.solveto.webdiskassistant.module.search

import com.solveto.webdiskassistant.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope

/**
 * 调用删除文件夹接口
 */
class RemoveFolderSuspendLambda(
    private val viewModel: SearchResultViewModel,
    private val userId: String,
    private val folderIds: List<String>,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String
) : suspend (CoroutineScope) -> HttpOuterResult<*> {
    override suspend fun invoke(scope: CoroutineScope): HttpOuterResult<*> {
        // The last two arguments are fixed literals, so every call differs only in user, ids and
        // sort values.
        return viewModel.api.doRemoveFolder(
            userId,
            folderIds,
            nameSort,
            timeSorts,
            sizeSort, "1", "10"
        )
    }
}
