/*
 * A suspending call that forwards the user, the folder ids and the sort values to doRemoveFolder,
 * adding fixed "1" and "10" arguments.
 */
package com.solveto.webdiskassistant.module.middle_page

class RemoveFolderCoroutine(
    private val model: MiddlePageViewModel,
    private val userId: String,
    private val folderIds: List<String>,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String,
) {

    suspend operator fun invoke() =
        model.api.doRemoveFolder(userId,folderIds,nameSort,timeSorts,sizeSort,"1", "10")

}
