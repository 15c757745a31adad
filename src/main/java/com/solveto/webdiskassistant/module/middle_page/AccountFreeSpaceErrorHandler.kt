package com.solveto.webdiskassistant.module.middle_page

import logging.AppLogger

/**
 * Logs an account space query failure.
 */
private fun handleAccountFreeSpaceError(it: Throwable) {
    // The error is only logged; the user sees no message.
    AppLogger.e("getAccountFreeSpace error ==>>${it.message}")
}
