/*
 * Coroutine error callback that writes the failure's message to AppLogger after the
 * getAccountFreeSpace prefix.
 */
package com.solveto.webdiskassistant.module.collect

import kotlinx.coroutines.CoroutineScope
import logging.AppLogger

class FreeSpaceErrorLogger : suspend (CoroutineScope, Throwable) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope, error: Throwable): Unit
    {
        AppLogger.log("getAccountFreeSpace error ==>>" + error.message)
    }
}
