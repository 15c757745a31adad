/*
 * Logs a failure's message through AppLogger behind a fixed prefix.
 */
package com.solveto.webdiskassistant.module.middle_page

import logging.AppLogger

class AccountSpaceErrorLogger {
    suspend fun handle(e: Throwable) {
        AppLogger.log("getAccountFreeSpace error ==>>${e.message}")
    }
}
