/*
 * Hides the loading indicator after a failed free-space request and logs the throwable's message.
 */
package com.solveto.webdiskassistant.module.filelist

import logging.AppLogger

internal fun DiskFileListViewModel.accountSpaceErrorLog(e: Throwable) {
        hideLoading()
        AppLogger
            .log(
                "getAccountFreeSpace error ==>>" + e.message
            )
    }
