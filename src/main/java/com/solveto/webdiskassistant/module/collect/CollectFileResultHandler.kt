/*
 * Success handler that, for a non-null result with code 200, appends the returned files to the
 * view model's list and then posts true on loading; other results are ignored.
 */
package com.solveto.webdiskassistant.module.collect

import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope

class CollectFileResultHandler(private val model: CollectFileListViewModel) :
    suspend (CoroutineScope, HttpOuterResult<Any>?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, result: HttpOuterResult<Any>?) {
        if (result != null && result.code == 200) {
            model.fileList.addAll(result.data!! as List<HomeFileListBean>)
            model.loading.postValue(true)
        }
    }
}
