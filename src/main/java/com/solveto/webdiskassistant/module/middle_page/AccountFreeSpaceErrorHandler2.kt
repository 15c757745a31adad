/*
 * Logs a failed account free-space request as an error, appending the throwable's message.
 */
package com.solveto.webdiskassistant.module.middle_page

import logging.AppLogger

internal object AccountFreeSpaceErrorHandler2 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        AppLogger.e("getAccountFreeSpace error ==>>" + it.message)
    }
}
