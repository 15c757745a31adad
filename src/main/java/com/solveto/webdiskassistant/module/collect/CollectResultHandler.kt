/*
 * Turns an HTTP result into a list refresh signal on the view model.
 */
package com.solveto.webdiskassistant.module.collect

import com.solveto.webdiskassistant.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope

class CollectResultHandler(private val model: CollectFileListViewModel) :
        suspend (CoroutineScope, HttpOuterResult<*>?) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope, result: HttpOuterResult<*>?)
    {
        // Only a non-null result with code 200 posts true; null and other codes do nothing.
        if (result != null && result.code == 200)
        {
            model.listUpdated.postValue(true)
        }
    }
}
