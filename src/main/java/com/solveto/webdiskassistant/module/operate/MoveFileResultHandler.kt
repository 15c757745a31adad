package com.solveto.webdiskassistant.module.operate

import com.solveto.webdiskassistant.data.net.HttpOuterResult
import toast.ToastHelper

/**
 * Loading is hidden for every result; refresh is posted only on code 200, a refusal shows its message.
 */
internal fun MoveCopyFileViewModel.handleMoveFileResult(result: HttpOuterResult<*>?) {
    hideLoading()
    if (result?.code == 200) {
        refreshState.postValue(true)
    } else {
        ToastHelper.show(result?.msg ?: "操作失败")
    }
}
