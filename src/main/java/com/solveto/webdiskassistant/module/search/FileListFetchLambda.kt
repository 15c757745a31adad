/*
 * Suspend call that fetches a folder's file list from the view model's API, passing the name, time
 * and size sort values through unchanged and returning the wrapped result unchecked.
 */
package com.solveto.webdiskassistant.module.search

import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.data.net.HttpOuterResult

class FileListFetchLambda(
    private val viewModel: SearchResultViewModel,
    private val folderId: String,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String
) {
    suspend operator fun invoke(): HttpOuterResult<HomeFileListBean> {
        return viewModel.api.getCurrentFileList(folderId, nameSort, timeSorts, sizeSort)
    }
}
