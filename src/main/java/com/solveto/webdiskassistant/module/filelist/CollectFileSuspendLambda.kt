/*
 * A suspending call that asks the view model's api to collect one file for one user.
 */
package com.solveto.webdiskassistant.module.filelist

/**
 * 文件收藏异步操作
 */
internal class CollectFileSuspendLambda(
    private val viewModel: DiskFileListViewModel,
    private val fileId: String,
    private val userId: String
) {
    /**
     * Returns whatever doCollectFile returns, so it must be called from a coroutine.
     */
    suspend operator fun invoke() =
        viewModel.api.doCollectFile(fileId = fileId, userId = userId)
}
