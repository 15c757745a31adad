package com.solveto.webdiskassistant.data.bean

/** A file in the local download folder. */
class LocalDownloadFileBean(
    val name: String,
    val sizeMb: String,
    val createTime: String,
    val filePath: String
)
