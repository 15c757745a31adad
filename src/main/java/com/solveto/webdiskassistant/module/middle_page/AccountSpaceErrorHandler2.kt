/*
 * Hides the loading indicator, then logs the failure message from a free-space lookup.
 */
package com.solveto.webdiskassistant.module.middle_page

import logging.AppLogger

class AccountSpaceErrorHandler2(
    private val viewModel: MiddlePageViewModel
) {
    fun handle(e: Throwable) {
        viewModel.hideLoading()
        AppLogger.log("getAccountFreeSpace error ==>>" + e.message)
    }
}
