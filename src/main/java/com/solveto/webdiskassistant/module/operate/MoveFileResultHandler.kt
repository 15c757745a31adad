package com.solveto.webdiskassistant.module.operate

import com.solveto.webdiskassistant.data.net.HttpOuterResult

/**
 * Loading is hidden for every result, but refresh is posted only on code 200.
 */
internal fun MoveCopyFileViewModel.handleMoveFileResult(result: HttpOuterResult<*>?) {
    hideLoading()
    if (result?.code == 200) {
        refreshState.postValue(true)
    }
}
