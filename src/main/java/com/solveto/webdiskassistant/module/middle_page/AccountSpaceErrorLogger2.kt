/*
 * Logs a free-space lookup failure message without changing any view model state.
 */
package com.solveto.webdiskassistant.module.middle_page

import logging.AppLogger

class AccountSpaceErrorLogger2 {
    fun log(e: Throwable) {
        AppLogger.log("getAccountFreeSpace error ==>>" + e.message)
    }
}
