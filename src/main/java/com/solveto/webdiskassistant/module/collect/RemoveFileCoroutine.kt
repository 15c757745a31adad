/*
 * Calls the remove-file API as a suspend call, passing the sort strings unchanged plus the fixed
 * "1" and "10".
 */
package com.solveto.webdiskassistant.module.collect

class RemoveFileCoroutine (private val model: CollectFileListViewModel ,private val userId: String, private val fileId:List<String>, private val nameSort: String, private val timeSorts: String, private val sizeSort: String){
    suspend operator fun invoke() = model.api.doRemoveFile( userId,fileId,nameSort, timeSorts, sizeSort,"1","10")
}
