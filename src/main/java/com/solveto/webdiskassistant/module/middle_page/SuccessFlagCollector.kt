/*
 * Posts true to changeEvent only when the result code is 200; null or other results are ignored.
 */
package com.solveto.webdiskassistant.module.middle_page

class SuccessFlagCollector(
    private val model: MiddlePageViewModel,
) {
    suspend fun handle(result: com.solveto.webdiskassistant.data.net.HttpOuterResult<Any>?) {
       if(result?.code==200){
           model.changeEvent.postValue(true)
       }
    }
}
