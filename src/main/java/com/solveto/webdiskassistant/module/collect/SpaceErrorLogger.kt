/*
 * Logs a free-space request failure with the throwable's message and does not rethrow.
 */
package com.solveto.webdiskassistant.module.collect

import logging.AppLogger

class SpaceErrorLogger {
    suspend operator fun invoke(throwable: Throwable) {
        AppLogger.e("getAccountFreeSpace error ==>>${throwable.message}")

    }

}
