package com.solveto.webdiskassistant.module.operate

import logging.AppLogger

/**
 * Hides loading, then passes only the exception message to AppLogger.
 */
internal fun MoveCopyFileViewModel.logAccountFreeSpaceError(e: Throwable) {
    hideLoading()
    AppLogger.error("getAccountFreeSpace error ==>>" + e.message)
}
