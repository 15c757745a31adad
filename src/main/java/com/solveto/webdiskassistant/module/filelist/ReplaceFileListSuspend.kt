/*
 * Hides loading, then on code 200 clears files and adds the response data. The refresh is posted
 * even when the data is null.
 */
package com.solveto.webdiskassistant.module.filelist

import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.data.net.HttpOuterResult

internal fun DiskFileListViewModel.replaceFileList(result: HttpOuterResult<*>?) {
        hideLoading()
        if (result != null && result.code == 200) {
            files.clear()
            if (result.data != null) {
                files.addAll(result.data as Collection<HomeFileListBean>)
            }
            refreshingLiveData.postValue(true)
        }
    }
