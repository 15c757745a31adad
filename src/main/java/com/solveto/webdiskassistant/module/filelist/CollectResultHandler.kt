/*
 * Routes a collect response. Code 200 posts true to the view model's errorLiveData, and any other
 * outcome posts a failure toast.
 */
package com.solveto.webdiskassistant.module.filelist

import com.solveto.webdiskassistant.data.net.HttpOuterResult

import toast.ToastHelper

internal class CollectResultHandler(
    private val viewModel: DiskFileListViewModel
) {
    suspend operator fun invoke(it: HttpOuterResult<Any>?) {
        if (it != null && it.code == 200) {
            // postValue lets this run from a background coroutine.
            viewModel.errorLiveData.postValue(true)
        } else {
            // Covers a null result and every non-200 code. CollectFailureToast chooses the text.
            ToastHelper.post(CollectFailureToast(it))
        }
    }
}
