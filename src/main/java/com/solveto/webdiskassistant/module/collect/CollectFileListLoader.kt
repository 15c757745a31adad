package com.solveto.webdiskassistant.module.collect

import com.solveto.webdiskassistant.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope

class CollectFileListLoader(
    private val model: CollectFileListViewModel,
    private val userId: String,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String
) : suspend (CoroutineScope) -> HttpOuterResult<Any>? {
    /**
     * The three sort values pass through unchanged; the result's data is read as the file list by
     * the caller.
     */
    override suspend fun invoke(scope: CoroutineScope): HttpOuterResult<Any>? =
        model.api.getCollectFile(userId, nameSort, timeSorts, sizeSort)
}
