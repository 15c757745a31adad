/*
 * Applies a file-list response to the view model. Loading is hidden first, whatever the result.
 */
package com.solveto.webdiskassistant.module.filelist

import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.data.net.HttpOuterResult

class FileListResultHandler(private val model: DiskFileListViewModel) {
    suspend operator fun invoke(result: HttpOuterResult<List<HomeFileListBean>>?) {
        model.hideLoading()
        if (result != null && result.code == 200) {
            // The list is cleared on any 200 response, so a 200 with null data leaves an empty
            // list.
            model.files.clear()
            result.data?.let {
                model.files.addAll(it)
            }

            model.refreshingLiveData.postValue(true)
        }
    }
}
