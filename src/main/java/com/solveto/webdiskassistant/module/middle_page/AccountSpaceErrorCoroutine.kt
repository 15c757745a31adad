/*
 * Handles a failed account free-space request by hiding the view model's loading state and logging
 * the exception message.
 */
package com.solveto.webdiskassistant.module.middle_page

import logging.AppLogger

/**
 * 获取账号空间错误协程
 */
class AccountSpaceErrorCoroutine(
    private val viewModel: MiddlePageViewModel
) {
    suspend fun handle(e: Throwable) {
        viewModel.hideLoading()
        AppLogger.e("getAccountFreeSpace error ==>>${e.message}")
    }
}
