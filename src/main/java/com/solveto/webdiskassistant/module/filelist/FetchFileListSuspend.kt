package com.solveto.webdiskassistant.module.filelist

import kotlinx.coroutines.CoroutineScope

/**
 * Requests one page of the file list of the given type and sort orders, using the
 * current page and page size of [viewModel].
 */
class FetchFileListAction(
    private val viewModel: DiskFileListViewModel,
    private val fileType: String,
    private val userId: String,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String
) : suspend (CoroutineScope) -> Any? {

    /**
     * page and pageSize are read when the coroutine runs, not when this action is built, so a page
     * change before launch is picked up.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return viewModel.api.getFileListByType(
            fileType,
            userId,
            nameSort,
            timeSorts,
            sizeSort,
            viewModel.page.toString(),
            viewModel.pageSize.toString()
        )
    }
}
