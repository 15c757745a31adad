/*
 * Logs a failed call's message with the same text as FreeSpaceErrorLogger.
 */
package com.solveto.webdiskassistant.module.search

import logging.AppLogger

class FreeSpaceErrorSuspendLogger {
    suspend operator fun invoke(it: Throwable) { AppLogger.log("getAccountFreeSpace error ==>>${it.message}") }
}
