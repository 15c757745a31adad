/*
 * Applies a file-list response to the search results: loading is hidden on every outcome, and only
 * a 200 code replaces the list and signals searchSuccess.
 */
package com.solveto.webdiskassistant.module.search

import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.data.net.HttpOuterResult

class FileListLoadHandler(
    private val viewModel: SearchResultViewModel
) {
    suspend operator fun invoke(result: HttpOuterResult<HomeFileListBean>?) {
        viewModel.hideLoading()
        // Any other code, or a null result, leaves the old list in place and posts nothing.
        if (result?.code == 200) {
            viewModel.searchResultList.clear()
            // A 200 result must carry data; children are added before appNetFiles, and a null
            // group adds nothing.
            val data = result.data!!
            val children = data.children
            if (children != null) {
                viewModel.searchResultList.addAll(children)
            }
            val data2 = result.data!!
            val appNetFiles = data2.appNetFiles
            if (appNetFiles != null) {
                viewModel.searchResultList.addAll(appNetFiles)
            }
            viewModel.searchSuccess.postValue(true)
        }
    }
}
