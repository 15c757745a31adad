/*
 * Logs a failed request's message with the getAccountFreeSpace prefix and does nothing else; its
 * body matches FreeSpaceErrorHandler.
 */
package com.solveto.webdiskassistant.module.middle_page

import kotlinx.coroutines.CoroutineScope
import logging.AppLogger

class FreeSpaceErrorLogger : suspend (CoroutineScope, Throwable) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, error: Throwable) {
        AppLogger.e("getAccountFreeSpace error ==>>${error.message}")
    }
}
