/*
 * Reacts to a rename response: a null or non-200 result shows a toast, and success posts true to
 * deleting.
 */
package com.solveto.webdiskassistant.module.home_page

import com.solveto.webdiskassistant.data.net.HttpOuterResult
import toast.ToastHelper

class RenameResultCollector(
    private val viewModel: HomePageViewModel,
) {
    fun collect(result: HttpOuterResult<Any>?) {
        if (result?.code != 200) {
            ToastHelper.post {
                // A null result or a null msg falls back to the fixed text.
                ToastHelper.show(result?.msg ?: "重命名失败")
            }
            return
        }
        viewModel.deleting.postValue(true)
    }
}
