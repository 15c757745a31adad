/*
 * Code 200 posts true to renameResult; a null or other response shows its msg, or a fixed
 * fallback, as a toast.
 */
package com.solveto.webdiskassistant.module.middle_page

import com.solveto.webdiskassistant.data.net.HttpOuterResult
import toast.ToastHelper

/**
 * Handles rename result response.
 */
private fun MiddlePageViewModel.handleRenameResult(t: HttpOuterResult<Any>?) {
    if (t != null && t.code == 200) {
        renameResult.postValue(true)
    } else {
        ToastHelper.show(t?.msg ?: "重命名失败")
    }
}
