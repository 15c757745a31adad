/*
 * Logs the message of a failed free-space request; nothing is rethrown.
 */
package com.solveto.webdiskassistant.module.home_page

import logging.AppLogger

object FreeSpaceErrorHandler {
    fun handle(e: Throwable) {
        AppLogger.log("getAccountFreeSpace error ==>>" + e.message)
    }
}
