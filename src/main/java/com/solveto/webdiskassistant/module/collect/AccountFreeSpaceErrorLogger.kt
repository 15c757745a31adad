/*
 * Coroutine error callback that logs the throwable's message after a fixed prefix.
 */
package com.solveto.webdiskassistant.module.collect

import kotlinx.coroutines.CoroutineScope
import logging.AppLogger

class AccountFreeSpaceErrorLogger : suspend (CoroutineScope, Throwable) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope, error: Throwable): Unit
    {
        // A null message is logged as the text null.
        AppLogger.log("getAccountFreeSpace error ==>>" + error.message)
    }
}
