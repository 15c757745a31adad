/*
 * Error callback for the free-space request that only logs the message.
 */
package com.solveto.webdiskassistant.module.filelist

import logging.AppLogger

/**
 * 请求出错时仅记录日志。
 */
internal class FreeSpaceErrorLogger2 {
    suspend operator fun invoke(e: Throwable) {
        AppLogger.e("getAccountFreeSpace error ==>>" + e.message)
    }
}
