/*
 * Holds the arguments for a create-folder call. When invoked, it forwards them with the fixed
 * values "1" and "10" to api.doMakeFileDir and returns its result.
 */
package com.solveto.webdiskassistant.module.home_page

class MakeFileDirSuspendLambda(
    private val viewModel: HomePageViewModel,
    private val folderName: String,
    private val parentFolderId: String,
    private val userId: String,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String
) {
    suspend operator fun invoke() = viewModel.api.doMakeFileDir(
        folderName, parentFolderId, userId, nameSort, timeSorts, sizeSort, "1", "10"
    )
}
