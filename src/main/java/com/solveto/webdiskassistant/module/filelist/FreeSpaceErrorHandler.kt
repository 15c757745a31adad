/*
 * Logs a Throwable's message under a getAccountFreeSpace error prefix.
 */
package com.solveto.webdiskassistant.module.filelist

import logging.AppLogger

internal class FreeSpaceErrorHandler {
    suspend operator fun invoke(it: Throwable) {
        // A null message is appended as the text "null".
        AppLogger.log("getAccountFreeSpace error ==>>" + it.message)
    }
}
