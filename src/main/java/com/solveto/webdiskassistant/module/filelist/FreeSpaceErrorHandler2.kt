/*
 * Error callback for the free-space request that hides loading first and then logs the throwable's
 * message.
 */
package com.solveto.webdiskassistant.module.filelist

import logging.AppLogger

/**
 * 请求出错时隐藏加载并记录日志。
 */
internal class FreeSpaceErrorHandler2(private val viewModel: DiskFileListViewModel) {
    suspend operator fun invoke(e: Throwable) {
        // 出错时隐藏加载
        viewModel.hideLoading()
        AppLogger.e("getAccountFreeSpace error ==>>" + e.message)
    }
}
