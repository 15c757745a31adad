package com.solveto.webdiskassistant.module.home_page

import toast.ToastHelper
import logging.AppLogger

/**
 * 处理获取OSS令牌时发生的错误。
 * @param viewModel 主页视图模型实例，用于更新UI状态。
 * @param e 错误异常。
 */
fun OssTokenErrorHandler(viewModel: HomePageViewModel, e: Throwable) {
    viewModel.apply {
        // Matches the non-200 token branch: creating is set to false and a failure toast is shown.
        creating.postValue(false)
        ToastHelper.post(ShowUploadFailedToast)
        AppLogger.log("get OSS token failed ==>>" + e.message)
    }
}
