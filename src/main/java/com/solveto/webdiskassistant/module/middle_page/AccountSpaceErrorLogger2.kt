package com.solveto.webdiskassistant.module.middle_page

import androidx.appcompat.graphics.drawable.a_2
import logging.AppLogger

class AccountSpaceErrorLogger2 {
    /**
     * Only the message is passed on, so no stack trace is logged.
     */
    fun log(e: Throwable) {
        AppLogger.logger.log(a_2.c("getAccountFreeSpace error ==>>", e.message))
    }
}
