/*
 * Suspend block that asks the view model's API for this user's collected files with the given
 * name, time and size sorts, returning the response unchanged.
 */
package com.solveto.webdiskassistant.module.collect

import kotlinx.coroutines.CoroutineScope

class CollectFileListLoader(
    private val model: CollectFileListViewModel,
    private val userId: String,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        model.api.getCollectFile(userId, nameSort, timeSorts, sizeSort)
}
