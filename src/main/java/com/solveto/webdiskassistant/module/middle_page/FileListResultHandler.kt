/*
 * Fills the view model's file list from a list response and then signals that it is loaded.
 * Loading is hidden first on every call, so failures also stop the indicator.
 */
package com.solveto.webdiskassistant.module.middle_page

import android.text.TextUtils
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.data.net.HttpOuterResult

class FileListResultHandler(
    private val viewModel: MiddlePageViewModel
) {
    fun handle(result: HttpOuterResult<List<HomeFileListBean>>?) {
        viewModel.hideLoading()
        // A null or non-200 result keeps the previous list and posts no loaded signal.
        if (result == null || result.code != 200) return
        viewModel.fileList.clear()
        // The old list is cleared only on success, and data is expected to be non-null there.
        for (bean in result.data!!) {
            if (!TextUtils.isEmpty(bean.id) || !TextUtils.isEmpty(bean.name)) {
                viewModel.fileList.add(bean)
            } else {
                // An entry without id and name only wraps files; add those directly
                val files = bean.appNetFiles
                if (!files.isNullOrEmpty()) {
                    viewModel.fileList.addAll(files)
                }
            }
        }
        viewModel.fileListLoaded.postValue(true)
    }
}
