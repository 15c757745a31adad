/*
 * Only logs a free-space request failure and leaves the loading state as it is.
 */
package com.solveto.webdiskassistant.module.home_page

import logging.AppLogger

class FreeSpaceErrorLogger2 {
    suspend operator fun invoke(e: Throwable) {
        AppLogger.log("getAccountFreeSpace error ==>>" + e.message)
    }
}
