/*
 * Holds the arguments for a file-removal call and, when invoked in a coroutine, forwards them to
 * the view model's api.doRemoveFile, returning that result unchanged.
 */
package com.solveto.webdiskassistant.module.middle_page

import com.solveto.webdiskassistant.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope

class RemoveFileRequest(
    private val model: MiddlePageViewModel,
    private val userId: String,
    private val fileId: List<String>,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String,
) : suspend (CoroutineScope) -> HttpOuterResult<Any> {
    override suspend fun invoke(scope: CoroutineScope): HttpOuterResult<Any> {
        // The trailing "1" and "10" are fixed on every call, whatever the caller's other arguments
        // are.
        return model.api.doRemoveFile(userId, fileId, nameSort, timeSorts, sizeSort, "1", "10")
    }
}
