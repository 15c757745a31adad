/*
 * Handles a failed call by hiding the loading state and logging the error message.
 */
package com.solveto.webdiskassistant.module.filelist

import logging.AppLogger

class FreeSpaceErrorHandler3(private val model: DiskFileListViewModel) {
    suspend operator fun invoke(e: Throwable) {
        model.hideLoading()
        AppLogger.log("getAccountFreeSpace error ==>>${e.message}")
    }
}
