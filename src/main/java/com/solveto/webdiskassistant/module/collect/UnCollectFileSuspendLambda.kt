/*
 * Coroutine request that asks the API to remove a file from a user's collection and returns the
 * raw HTTP result, which may be null.
 */
package com.solveto.webdiskassistant.module.collect

import com.solveto.webdiskassistant.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope

class UnCollectFileSuspendLambda(private val model: CollectFileListViewModel,
                                 private val fileId: String,
                                 private val userId: String) : suspend (CoroutineScope) -> HttpOuterResult<*>?
{
    override suspend fun invoke(scope: CoroutineScope): HttpOuterResult<*>?
    {
        return model.api.doUnCollectFile(fileId, userId)
    }
}
