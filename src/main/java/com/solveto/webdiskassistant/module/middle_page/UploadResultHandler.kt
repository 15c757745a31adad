/*
 * Reports an upload response: the upload starts only when both the outer envelope code and the
 * inner UploadFileRes code are 200.
 */
package com.solveto.webdiskassistant.module.middle_page

import toast.ToastHelper
import com.solveto.webdiskassistant.data.bean.UploadFileRes
import com.solveto.webdiskassistant.data.net.HttpOuterResult

class UploadResultHandler(
    private val viewModel: MiddlePageViewModel
) {
    fun handle(result: HttpOuterResult<UploadFileRes>?) {
        if (result != null && result.code == 200) {
            val uploadFileRes = result.data
            if (uploadFileRes != null && uploadFileRes.code == 200) {
                viewModel.uploadStart.postValue(true)
            } else {
                // The envelope succeeded but the inner result did not, so the inner message comes
                // before the fixed fallback.
                ToastHelper.show(result.data?.message ?: "空间不足")
            }
        } else {
            ToastHelper.show(result?.msg ?: "空间不足")
        }
    }
}
