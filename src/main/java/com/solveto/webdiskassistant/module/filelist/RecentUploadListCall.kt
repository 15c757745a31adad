/*
 * Wraps one recent-upload list request, passing the user id and three sort values to the api
 * unchanged.
 */
package com.solveto.webdiskassistant.module.filelist

class RecentUploadListCall(
    private val model: DiskFileListViewModel,
    private val userId: String,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String
) {
    suspend operator fun invoke() =
        model.api.getRecentUploadList(userId, nameSort, timeSorts, sizeSort)
}
