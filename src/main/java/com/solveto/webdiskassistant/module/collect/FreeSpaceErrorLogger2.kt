/*
 * Error callback that only logs the exception message with a getAccountFreeSpace prefix and does
 * nothing else with the error.
 */
package com.solveto.webdiskassistant.module.collect

import kotlinx.coroutines.CoroutineScope
import logging.AppLogger

class FreeSpaceErrorLogger2 : suspend (CoroutineScope, Throwable) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, e: Throwable) {
        AppLogger.log("getAccountFreeSpace error ==>>" + e.message)
    }
}
