/*
 * Suspending handler that logs a throwable's message under a free-space error tag.
 */
package com.solveto.webdiskassistant.module.search

import logging.AppLogger

class AccountSpaceErrorHandler {
    suspend operator fun invoke(e: Throwable) {
        val msg = e.message
        AppLogger.e("getAccountFreeSpace error ==>>" + msg)
    }
}
