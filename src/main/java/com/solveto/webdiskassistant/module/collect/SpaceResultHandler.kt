/*
 * Posts spaceLoaded true only on a 200 reply. A null result or any other code posts nothing.
 */
package com.solveto.webdiskassistant.module.collect

import com.solveto.webdiskassistant.data.net.HttpOuterResult

class SpaceResultHandler(private val model: CollectFileListViewModel){
    suspend operator fun invoke(result: HttpOuterResult<*>?) {
        if (result?.code == 200){
            model.spaceLoaded.postValue(true)
        }
    }
}
