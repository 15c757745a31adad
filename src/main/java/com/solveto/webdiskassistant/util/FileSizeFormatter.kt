package com.solveto.webdiskassistant.util

import java.util.Locale

/** 文件大小格式化 */
object FileSizeFormatter {

    /** A size in bytes as MB with two decimals: "1572864" -> "1.50". */
    fun format(bytes: String): String =
        String.format(Locale.US, "%.2f", bytes.toDouble() / (1024 * 1024))
}
