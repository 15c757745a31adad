/*
 * Wraps one search-list request, combining the query and sort values fixed at construction with
 * the view model's api, page and page size.
 */
package com.solveto.webdiskassistant.module.search

import com.solveto.webdiskassistant.data.bean.FileListRes
import com.solveto.webdiskassistant.data.net.HttpOuterResult

class SearchFileListFetcher(
    private val model: SearchResultViewModel,
    private val fileName: String,
    private val userId: String,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String
) {
    /**
     * Page values are read on each call, so set them before fetching.
     */
    suspend fun fetch(): HttpOuterResult<FileListRes?> =
        model.api.getSearchFileList(
            fileName,
            userId,
            nameSort,
            timeSorts,
            sizeSort,
            model.page.toString(),
            model.pageSize.toString()
        )
}
