package com.solveto.webdiskassistant.module.middle_page

import androidx.appcompat.graphics.drawable.a_2
import logging.AppLogger

class AccountSpaceErrorHandler2(
    private val viewModel: MiddlePageViewModel
) {
    fun handle(e: Throwable) {
        // Unlike AccountSpaceErrorLogger2, this also hides loading before logging the message.
        viewModel.hideLoading()
        AppLogger.logger.log(a_2.c("getAccountFreeSpace error ==>>", e.message))
    }
}
