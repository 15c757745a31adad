/*
 * Posts true to the view model's uploadSuccess live data when a finished call's result carries
 * code 200.
 */
package com.solveto.webdiskassistant.module.middle_page

import com.solveto.webdiskassistant.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope

class ApiResultHandler(private val model: MiddlePageViewModel) : suspend (CoroutineScope, HttpOuterResult<*>?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, result: HttpOuterResult<*>?) {
        if (result != null) {
            // A null result or any other code posts nothing, so observers see no change.
            if (result.code == 200) {
                model.uploadSuccess.postValue(true)
            }
        }
    }
}
