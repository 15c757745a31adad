package com.solveto.webdiskassistant.module.filelist

import androidx.appcompat.graphics.drawable.a_2

import logging.AppLogger

internal class FreeSpaceErrorLogger {
    suspend operator fun invoke(e: Throwable) {
        // Only the message text is logged; the throwable is swallowed, not rethrown.
        AppLogger.logger.log(a_2.c("getAccountFreeSpace error ==>>", e.message))
    }
}
