/*
 * Error callback that only logs the throwable's message. A null message is logged as the text
 * null.
 */
package com.solveto.webdiskassistant.module.home_page

import kotlinx.coroutines.CoroutineScope
import logging.AppLogger

class FileSpaceErrorHandler : suspend (CoroutineScope, Throwable) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, e: Throwable) {
        AppLogger.e("getAccountFreeSpace error ==>>" + e.message)
    }

}
