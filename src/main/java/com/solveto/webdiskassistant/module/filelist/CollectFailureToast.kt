/*
 * Shows a toast for a failed collect request, using the server's msg or a fixed fallback text.
 */
package com.solveto.webdiskassistant.module.filelist

import com.solveto.webdiskassistant.data.net.HttpOuterResult

import toast.ToastHelper

internal class CollectFailureToast(
    private val it: HttpOuterResult<Any>?
) : () -> Unit {
    override fun invoke() {
        // Both a null result and a null msg fall back to the fixed text.
        ToastHelper.show(it?.msg ?: "收藏失败")
    }
}
