/*
 * Ends a failed free-space request by hiding the loading indicator and logging the throwable's
 * message.
 */
package com.solveto.webdiskassistant.module.filelist

import logging.AppLogger

internal fun DiskFileListViewModel.accountSpaceError(e: Throwable) {
        hideLoading()
        AppLogger
            .log(
                "getAccountFreeSpace error ==>>" + e.message
            )
    }
