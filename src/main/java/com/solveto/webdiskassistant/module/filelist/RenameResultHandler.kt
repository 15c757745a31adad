/*
 * Handles a file rename reply: it hides loading, then posts true to loadingMoreLiveData on code
 * 200 or posts a toast otherwise.
 */
package com.solveto.webdiskassistant.module.filelist

import com.solveto.webdiskassistant.data.net.HttpOuterResult

/**
 * 文件重命名结果处理器
 */
internal class RenameResultHandler(
    private val viewModel: DiskFileListViewModel,
) {
    suspend operator fun invoke(result: HttpOuterResult<Any>?) {
        // Loading is hidden before the code is checked, so it closes on both success and failure.
        viewModel.hideLoading()
        if (result?.code == 200) {
            viewModel.loadingMoreLiveData.postValue(true)
        } else {
            toast.ToastHelper.post(RenameFailureToast(result))
        }
    }

    private class RenameFailureToast(
        private val result: HttpOuterResult<Any>?,
    ) : () -> Unit {
        override fun invoke() {
            // A null result or a null msg falls back to the default text.
            toast.ToastHelper.show(result?.msg ?: "重命名失败")
        }
    }
}
