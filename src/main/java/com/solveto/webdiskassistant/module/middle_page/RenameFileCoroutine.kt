/*
 * Wraps one suspending rename request: invoke forwards the file id, new name, user id and three
 * sort values to the API, with fixed "1" and "10" last.
 */
package com.solveto.webdiskassistant.module.middle_page

class RenameFileCoroutine(
    private val model: MiddlePageViewModel,
    private val fileId: String,
    private val folderName: String,
    private val userId: String,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String,
) {

    suspend operator fun invoke() =
        model.api.doRenameFile(
            fileId,
            folderName,
            userId,
            nameSort,
            timeSorts,
            sizeSort,
            "1",
            "10",
        )

}
