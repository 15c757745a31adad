/*
 * Holds the folder id and three sort values for one file-list request; fetch() passes them
 * unchanged to the view model's api and returns its result, null included.
 */
package com.solveto.webdiskassistant.module.middle_page

import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.data.net.HttpOuterResult

/**
 * 获取当前文件列表协程
 */
class FetchFileListCoroutine(
    private val viewModel: MiddlePageViewModel,
    private val folderId: String,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String
) {
    suspend fun fetch(): HttpOuterResult<HomeFileListBean>? {
        return viewModel.api.getCurrentFileList(folderId, nameSort, timeSorts, sizeSort)
    }
}
