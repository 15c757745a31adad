/*
 * Error callback that writes the throwable's message to the error log with a getAccountFreeSpace
 * label; the scope is unused.
 */
package com.solveto.webdiskassistant.module.search

import kotlinx.coroutines.CoroutineScope
import logging.AppLogger

/**
 * 请求出错时记录错误日志
 */
class AccountFreeSpaceErrorHandler : suspend (CoroutineScope, Throwable) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, e: Throwable) {
        // A null message appears in the log as the text null.
        AppLogger.e("getAccountFreeSpace error ==>>${e.message}")
    }
}
