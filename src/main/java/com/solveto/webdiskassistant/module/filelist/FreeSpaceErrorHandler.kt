package com.solveto.webdiskassistant.module.filelist

import androidx.appcompat.graphics.drawable.a_2

import logging.AppLogger

internal class FreeSpaceErrorHandler {
    suspend operator fun invoke(it: Throwable) {
        // The throwable's message is logged and the throwable is swallowed, never rethrown.
        AppLogger.logger.log(a_2.c("getAccountFreeSpace error ==>>", it.message))
    }
}
