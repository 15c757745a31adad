/*
 * Turns a collect response into UI signals: only a non-null result with code 200 posts success,
 * and anything else shows the server message or a fixed fallback.
 */
package com.solveto.webdiskassistant.module.middle_page

import toast.ToastHelper
import com.solveto.webdiskassistant.data.net.HttpOuterResult

class CollectResultHandler(
    private val viewModel: MiddlePageViewModel
) {
    fun handle(result: HttpOuterResult<Any>?) {
        if (result != null && result.code == 200) {
            viewModel.collectSuccess.postValue(true)
        } else {
            ToastHelper.show(result?.msg ?: "收藏失败")
        }
    }
}
