/*
 * On a 200 code, posts renameSuccess. Any other code or a null result shows the server's message,
 * falling back to a default rename-failed text.
 */
package com.solveto.webdiskassistant.module.search

import com.solveto.webdiskassistant.data.net.HttpOuterResult
import toast.ToastHelper

class RenameResultHandler2(
    private val viewModel: SearchResultViewModel
) {
    suspend operator fun invoke(result: HttpOuterResult<Any?>?) {
        if (result?.code == 200) {
            viewModel.renameSuccess.postValue(true)
        } else {
            ToastHelper.post {
                val msg = result?.msg ?: "重命名失败"
                ToastHelper.show(msg)
            }
        }
    }
}
