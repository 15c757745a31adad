/*
 * Wraps the rename-file API call so it can run as a suspend call. The sort strings are passed
 * through unchanged, followed by two fixed string arguments.
 */
package com.solveto.webdiskassistant.module.search

class RenameFileSuspend(
    private val viewModel: SearchResultViewModel,
    private val fileId: String,
    private val folderName: String,
    private val userId: String,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String
) {
    suspend operator fun invoke() = viewModel.api.doRenameFile(fileId, folderName, userId, nameSort, timeSorts, sizeSort, "1", "10")
}
