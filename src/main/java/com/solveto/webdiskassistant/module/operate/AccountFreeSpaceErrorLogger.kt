/*
 * Ends loading and logs the message of a failed free-space lookup.
 */
package com.solveto.webdiskassistant.module.operate

import logging.AppLogger

internal fun MoveCopyFileViewModel.logAccountFreeSpaceError(e: Throwable) {
    hideLoading()
    AppLogger.e("getAccountFreeSpace error ==>>" + e.message)
}
