package com.solveto.webdiskassistant.module.operate

import logger.AppLogger

/**
 * Hides loading, then passes only the exception message to AppLogger.
 */
internal fun MoveCopyFileViewModel.logAccountFreeSpaceError(e: Throwable) {
    hideLoading()
    AppLogger.error("getAccountFreeSpace error ==>>" + e.message)
}
