/*
 * Moves the folder breadcrumb back to the tapped level and reloads its contents. It takes the
 * parent folder id of that level, removes every later level and refreshes the level adapter. It
 * then either fetches that folder's files, sorted by the activity's order type, or, for id "0",
 * reruns the keyword search.
 */
package com.solveto.webdiskassistant.module.search

class FolderNavigateAction(private val activity: SearchResultActivity) : (Int) -> Unit {
    override fun invoke(pos: Int) {
        // The level list and the level adapter must already be set, because the non-null
        // assertions throw otherwise.
        val levelList = activity.levelList!!
        activity.rootFolderId = levelList[pos].parentFolderId
        // Levels after the chosen position are removed.
        while (levelList.size > pos + 1) {
            levelList.removeAt(levelList.size - 1)
        }
        activity.levelAdapter!!.notifyDataSetChanged()

        if (activity.rootFolderId != "0") {
            // 非根文件夹时按当前排序方式加载该文件夹的文件列表
            val viewModel = activity.viewModel
            val folderId = activity.rootFolderId
            val sort = activity.orderType
            // 只有排序方式对应的字段有值，其余为空串
            val (nameSort, timeSort, sizeSort) = when (sort) {
                "A-Z" -> Triple("asc", "", "")
                "Z-A" -> Triple("desc", "", "")
                "最大" -> Triple("", "", "asc")
                "最小" -> Triple("", "", "desc")
                "更新" -> Triple("", "asc", "")
                "更早" -> Triple("", "desc", "")
                else -> Triple("", "", "")
            }
            // Loading is shown before the fetch starts. A successful result goes to
            // FileListLoadHandler, and failures are only logged.
            viewModel.showLoading()
            val coroutine = viewModel.execute {
                FileListFetchLambda(viewModel, folderId, nameSort, timeSort, sizeSort)()
            }
            coroutine.onSuccess { FileListLoadHandler(viewModel)(it) }
            coroutine.onError { FreeSpaceErrorLogger()(it) }
        } else {
            // 当是根文件夹时调用getFileList方法
            val viewModel = activity.viewModel
            viewModel.searchFiles(
                activity.searchKeyword,
                activity.userId,
                activity.isNewSearch,
                activity.orderType
            )
        }
    }
}
