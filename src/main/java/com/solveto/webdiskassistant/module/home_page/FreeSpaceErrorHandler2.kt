/*
 * On a free-space request failure, hides the loading state first and then logs the error message.
 */
package com.solveto.webdiskassistant.module.home_page

import logging.AppLogger

class FreeSpaceErrorHandler2(private val viewModel: HomePageViewModel) {
    suspend operator fun invoke(e: Throwable) {
        viewModel.hideLoading()
        AppLogger.log("getAccountFreeSpace error ==>>" + e.message)
    }
}
