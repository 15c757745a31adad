/*
 * Checks the outer HTTP code and then the inner result code; only when both are 200 is uploading
 * posted true, otherwise a toast shows the message from that level.
 */
package com.solveto.webdiskassistant.module.home_page

import com.solveto.webdiskassistant.data.bean.UploadFileRes
import com.solveto.webdiskassistant.data.net.HttpOuterResult
import toast.ToastHelper

/**
 * 处理上传文件请求的结果。
 * @param it 上传文件结果的封装对象。
 * @param viewModel 主页视图模型实例，用于更新UI状态。
 */
fun UploadFileResultHandler(
    viewModel: HomePageViewModel,
    it: HttpOuterResult<UploadFileRes>?
) {
    // A null result fails this check and shows the fallback text.
    if (it?.code == 200) {
        if (it.data?.code == 200) {
            viewModel.uploading.postValue(true)
        } else {
            ToastHelper.post {
                ToastHelper.show(it?.data?.message ?: "空间不足")
            }
        }
    } else {
        ToastHelper.post {
            ToastHelper.show(it?.msg ?: "空间不足")
        }
    }
}
