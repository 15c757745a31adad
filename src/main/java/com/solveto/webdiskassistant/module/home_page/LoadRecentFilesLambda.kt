/*
 * Fills selectedFiles with at most five entries from the recent-files reply and then sets loading
 * to true. Loading is hidden on every reply. A null or non-200 reply leaves the list and loading
 * untouched.
 */
package com.solveto.webdiskassistant.module.home_page

import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.data.net.HttpOuterResult

class LoadRecentFilesLambda(private val viewModel: HomePageViewModel) {
    suspend operator fun invoke(result: HttpOuterResult<MutableList<HomeFileListBean>>?) {
        viewModel.hideLoading()
        if (result == null || result.code != 200) {
            return
        }

        // Entries are replaced, not appended; null data leaves the list empty.
        viewModel.selectedFiles.clear()
        val outerResultData = result.data
        if (outerResultData != null) {
            // At most the first five recent files are kept.
            if (outerResultData.size > 5) {
                // With eight items, subList(0, 5) keeps indices 0 to 4.
                viewModel.selectedFiles.addAll(outerResultData.subList(0, 5))
            } else {
                viewModel.selectedFiles.addAll(outerResultData)
            }
        }
        viewModel.loading.postValue(true)
    }
}
