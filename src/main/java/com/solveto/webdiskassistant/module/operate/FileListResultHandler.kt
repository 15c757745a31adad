/*
 * Replaces levels with a folder response's children followed by its appNetFiles, then posts true
 * on loadingState.
 */
package com.solveto.webdiskassistant.module.operate

import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.data.net.HttpOuterResult

internal fun MoveCopyFileViewModel.handleFileListResult(result: HttpOuterResult<HomeFileListBean?>?) {
    hideLoading()
    // Non-200 or null results leave levels unchanged and post nothing.
    if (result?.code == 200) {
        levels.clear()
        result.data!!.children?.let(levels::addAll)
        result.data!!.appNetFiles?.let(levels::addAll)
        //加载完成
        loadingState.postValue(true)
    }
}
