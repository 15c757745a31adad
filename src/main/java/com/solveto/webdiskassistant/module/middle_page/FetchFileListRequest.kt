/*
 * Fetches the user's file list through the view model's API, passing the three sort values through
 * unchanged as strings, from a coroutine.
 */
package com.solveto.webdiskassistant.module.middle_page

import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.data.net.HttpOuterResult

class FetchFileListRequest(
    private val viewModel: MiddlePageViewModel,
    private val userId: String,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String
) {
    suspend fun execute(): HttpOuterResult<List<HomeFileListBean>> {
        return viewModel.api.getMyFileList(userId, nameSort, timeSorts, sizeSort)
    }
}
