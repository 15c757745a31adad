/*
 * Two request objects, one per folder and one per file, each typed suspend (CoroutineScope) ->
 * HttpOuterResult<Any>, so they can be passed where such a block is expected. Invoking one makes a
 * single rename call on the view model's api with the stored ids, new name, user and sort values.
 */
package com.solveto.webdiskassistant.module.collect

import com.solveto.webdiskassistant.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope

// The collect list's rename requests (RenameConfirmClickListener, mode 0). The sort values pass
// through unchanged, and the last two arguments are always "1" and "10".
class CollectRenameFolderCoroutine(private val model: CollectFileListViewModel, private val folderId: String, private val folderName: String, private val userId: String, private val nameSort: String, private val timeSorts: String, private val sizeSort: String) :
    suspend (CoroutineScope) -> HttpOuterResult<Any> {
    /**
     * The scope argument is not used; the api result is returned as is.
     */
    override suspend fun invoke(scope: CoroutineScope) = model.api.doRenameFolder(folderId, folderName, userId, nameSort, timeSorts, sizeSort, "1", "10")
}

class CollectRenameFileRequest(private val model: CollectFileListViewModel, private val fileId: String, private val fileName: String, private val userId: String, private val nameSort: String, private val timeSorts: String, private val sizeSort: String) :
    suspend (CoroutineScope) -> HttpOuterResult<Any> {
    override suspend fun invoke(scope: CoroutineScope) = model.api.doRenameFile(fileId, fileName, userId, nameSort, timeSorts, sizeSort, "1", "10")
}
