package com.solveto.webdiskassistant.module.operate

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.data.net.MyApi
import com.welsalia.base.arch.BaseViewModel

// 管理移动/复制文件相关的视图模型类
class MoveCopyFileViewModel(app: Application, val api : MyApi): BaseViewModel(app) {

    /**
     * The folder shown: cleared before the root list is fetched and replaced by each folder fetch.
     */
    val levels = arrayListOf<HomeFileListBean>()

    val loadingState = MutableLiveData<Boolean>()
    /** True once a folder was made here (MoveCopyCreateFolderSuccessHandler). */
    val successState = MutableLiveData<Boolean>()
    /** True once the move or copy succeeded. */
    val refreshState = MutableLiveData<Boolean>()

    /**
     * 加载根目录的文件列表并支持排序
     *
     * @param userId 请求所用的 ID
     * @param screenType 排序方式（不同排序规则定义）
     */
    fun loadRootSorted(userId: String, screenType: String) {
        // 根据排序方式显示对应数据
        when (screenType) {
            "A-Z" -> fetchRootFiles(userId, sortField = "asc")
            "Z-A" -> fetchRootFiles(userId, sortField = "desc")
            "最大" -> fetchRootFiles(userId, filter = "asc")
            "最小" -> fetchRootFiles(userId, filter = "desc")
            "更新" -> fetchRootFiles(userId, sortOrder = "asc")
            "更早" -> fetchRootFiles(userId, sortOrder = "desc")
            else -> {
                // Any other screenType, including an empty one, fetches with all three sort
                // arguments left at their "" defaults.
                fetchRootFiles(userId)
            }
        }
    }

    /**
     * 加载文件夹内部的文件列表并支持排序
     *
     * @param userId 请求所用的 ID
     * @param screenType 排序方式（不同排序规则定义）
     */
    fun loadFolderSorted(userId: String, screenType: String) {
        // 根据排序方式显示对应数据
        when (screenType) {
            "A-Z" -> fetchFolderFiles(userId, sortField = "asc")
            "Z-A" -> fetchFolderFiles(userId, sortField = "desc")
            "最大" -> fetchFolderFiles(userId, filter = "asc")
            "最小" -> fetchFolderFiles(userId, filter = "desc")
            "更新" -> fetchFolderFiles(userId, sortOrder = "asc")
            "更早" -> fetchFolderFiles(userId, sortOrder = "desc")
            else -> {
                // Unrecognised types fall back to the unsorted folder fetch; unlike the root
                // fetch, levels is not cleared here.
                fetchFolderFiles(userId)
            }
        }
    }

    /**
     * Moves (op 1) or copies (op 2) the file or folder [fileId] into [targetFolderId].
     */
    fun moveOrCopy(op: Int, userId: String, fileId: String, targetFolderId: String) {
        showLoading()
        execute {
            if (op == 1) api.doMoveFile(userId, fileId, targetFolderId) else api.doCopyFile(userId, fileId, targetFolderId)
        }
            .onSuccess { handleMoveFileResult(it) }
            .onError { handleAccountFreeSpaceError(it) }
    }

    /**
     * Private extensions on the model. Each caller passes at most one non-empty argument, so name,
     * size and time sorts are never combined in one request.
     */
    companion object {
        /**
         * 获取根目录文件列表
         *
         * @param baseId 请求所用的 ID
         * @param sortField 名称排序顺序（A-Z / Z-A）
         * @param sortOrder 时间排序顺序（更新 / 更早）
         * @param filter 大小排序顺序（最大 / 最小）
         */
        private fun MoveCopyFileViewModel.fetchRootFiles(baseId: String,
                                        sortField: String = "",
                                        sortOrder: String = "",
                                        filter: String = ""
        ){
            // 清空当前列表
            levels.clear()

            // 显示加载状态
            showLoading()

            // 异步请求获取根目录文件列表
            execute { fetchMyFileList(baseId, sortField, sortOrder, filter) }
                .onSuccess { handleFileListFilterResult(it) }
                .onError { recordAccountFreeSpaceError(it) } // 错误处理
        }

        /**
         * 获取特定文件夹内的文件列表
         *
         * @param baseId 请求所用的 ID
         * @param sortField 名称排序顺序（A-Z / Z-A）
         * @param sortOrder 时间排序顺序（更新 / 更早）
         * @param filter 大小排序顺序（最大 / 最小）
         */
        private fun MoveCopyFileViewModel.fetchFolderFiles(baseId: String,
                                                           sortField: String = "",
                                                           sortOrder: String = "",
                                                           filter: String = ""
        ){
            // 显示加载状态
            showLoading()

            // 异步请求获取子文件夹文件列表
            execute { fetchCurrentFileList(baseId, sortField, sortOrder, filter) }
                .onSuccess { handleFileListResult(it) }
                .onError { logAccountFreeSpaceError(it) } // 错误处理
        }

    }
}
