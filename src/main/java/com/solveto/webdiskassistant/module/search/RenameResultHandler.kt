/*
 * Turns a rename response into UI state. Code 200 posts true to renameSuccess. A null or any other
 * response shows a toast with the server message or a fallback text.
 */
package com.solveto.webdiskassistant.module.search

import com.solveto.webdiskassistant.data.net.HttpOuterResult
import toast.ToastHelper

class RenameResultHandler(private val viewModel: SearchResultViewModel) {
    suspend operator fun invoke(it: HttpOuterResult<*>?) {
        if (it != null && it.code == 200) { viewModel.renameSuccess.postValue(true) }
        else { ToastHelper.post { ToastHelper.show(it?.msg ?: "重命名失败") } }
    }
}
