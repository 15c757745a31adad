/*
 * Holds every argument for a folder rename and sends them through viewModel.api when invoked.
 */
package com.solveto.webdiskassistant.module.filelist

/**
 * 文件夹重命名请求。
 */
internal class RenameFolderAction(
    private val viewModel: DiskFileListViewModel,
    private val folderId: String,
    private val folderName: String,
    private val userId: String,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String,
) {
    /**
     * The result is whatever doRenameFolder returns; the last two arguments are always the
     * literals "1" and "10".
     */
    suspend operator fun invoke() = viewModel.api.doRenameFolder(
        folderId,
        folderName,
        userId,
        nameSort,
        timeSorts,
        sizeSort,
        "1",
        "10",
    )
}
