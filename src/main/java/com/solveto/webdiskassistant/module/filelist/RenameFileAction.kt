/*
 * Holds every argument for a file rename and sends them through viewModel.api when invoked.
 */
package com.solveto.webdiskassistant.module.filelist

/**
 * 文件重命名请求。
 */
internal class RenameFileAction(
    private val viewModel: DiskFileListViewModel,
    private val fileId: String,
    private val folderName: String,
    private val userId: String,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String,
) {
    /**
     * The result is whatever doRenameFile returns; the last two arguments are always the literals
     * "1" and "10".
     */
    suspend operator fun invoke() = viewModel.api.doRenameFile(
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
