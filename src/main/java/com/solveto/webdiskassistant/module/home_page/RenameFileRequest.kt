/*
 * Holds the rename arguments and, when invoked, calls doRenameFile on the view model's api,
 * returning that call's nullable HttpOuterResult.
 */
package com.solveto.webdiskassistant.module.home_page

import com.solveto.webdiskassistant.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope

class RenameFileRequest(
    private val model: HomePageViewModel,
    private val fileId: String,
    private val folderName: String,
    private val userId: String,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String
) : suspend (CoroutineScope) -> HttpOuterResult<Any>? {
    // 请求策略
    override suspend fun invoke(scope: CoroutineScope): HttpOuterResult<Any>? {
        // The scope is unused. The sort fields are forwarded as given, and the last two arguments
        // are always the fixed strings "1" and "10".
        return model.api.doRenameFile(
            fileId,
            folderName,
            userId,
            nameSort,
            timeSorts,
            sizeSort,
            "1",
            "10"
        )
    }
}
