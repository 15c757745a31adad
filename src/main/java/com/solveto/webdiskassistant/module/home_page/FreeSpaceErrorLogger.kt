/*
 * Logs the message of a failed free-space lookup; a null message is logged as "null".
 */
package com.solveto.webdiskassistant.module.home_page

import logging.AppLogger

/**
 * 当获取账户空闲空间失败时，记录错误信息。
 * 
 * @param it 错误对象，包含详细的错误信息。
 */
fun FreeSpaceErrorLogger(it: Throwable) {
    AppLogger.log("getAccountFreeSpace error ==>>" + it.message)
}
