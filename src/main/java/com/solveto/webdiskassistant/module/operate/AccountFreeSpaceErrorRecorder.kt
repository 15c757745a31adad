/*
 * Stops the loading state and records the free-space error message.
 */
package com.solveto.webdiskassistant.module.operate

import logging.AppLogger

internal fun MoveCopyFileViewModel.recordAccountFreeSpaceError(e: Throwable) {
    hideLoading()
    AppLogger.e("getAccountFreeSpace error ==>>" + e.message)
}
