/*
 * Error callback that only logs the error message under a getAccountFreeSpace prefix; it posts no
 * state and shows nothing.
 */
package com.solveto.webdiskassistant.module.middle_page

import kotlinx.coroutines.CoroutineScope
import logging.AppLogger

class FreeSpaceErrorHandler : suspend (CoroutineScope, Throwable) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, error: Throwable) {
        AppLogger.e("getAccountFreeSpace error ==>>${error.message}")
    }
}
