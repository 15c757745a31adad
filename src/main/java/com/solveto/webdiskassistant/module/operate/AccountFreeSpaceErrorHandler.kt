/*
 * Hides the loading indicator, then logs the failed free-space request's message.
 */
package com.solveto.webdiskassistant.module.operate

import logging.AppLogger

internal fun MoveCopyFileViewModel.handleAccountFreeSpaceError(e: Throwable) {
    hideLoading()
    AppLogger.e("getAccountFreeSpace error ==>>" + e.message)
}
