/*
 * Handles a folder rename reply: code 200 posts true to loadingMoreLiveData, and any other reply
 * posts a toast.
 */
package com.solveto.webdiskassistant.module.filelist

import com.solveto.webdiskassistant.data.net.HttpOuterResult

/**
 * 文件夹重命名结果处理器
 */
internal class RenameFolderResultHandler(
    private val viewModel: DiskFileListViewModel,
) {
    suspend operator fun invoke(result: HttpOuterResult<Any>?) {
        // A null result gives a null code, so it takes the failure branch, and the toast then
        // shows the default text.
        if (result?.code == 200) {
            viewModel.loadingMoreLiveData.postValue(true)
        } else {
            toast.ToastHelper.post(RenameFolderFailureToast(result))
        }
    }

    private class RenameFolderFailureToast(
        private val result: HttpOuterResult<Any>?,
    ) : () -> Unit {
        override fun invoke() {
            toast.ToastHelper.show(result?.msg ?: "重命名失败")
        }
    }
}
