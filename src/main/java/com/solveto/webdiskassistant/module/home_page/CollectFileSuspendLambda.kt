/*
 * Handles the reply to a collect request: a 200 code sets moving to true. Any other reply,
 * including null, shows a toast with the server message or the fallback text.
 */
package com.solveto.webdiskassistant.module.home_page

import toast.ToastHelper
import com.solveto.webdiskassistant.data.net.HttpOuterResult

class CollectFileSuspendLambda(private val viewModel: HomePageViewModel) {
    suspend operator fun invoke(result: HttpOuterResult<*>?) {
        if (result != null && result.code == 200) {
            viewModel.moving.postValue(true)
        } else {
            ToastHelper.post { ToastHelper.show(result?.msg ?: "收藏失败") }
        }
    }
}
