package com.solveto.webdiskassistant.data.bean

/** A file about to be uploaded: filePath is the OSS key prefix ("userId/A/"), parentId "-1" = root. */
class UploadFileBean(
    val userId: String = "",
    val fileName: String = "",
    val filePath: String = "",
    val fileSize: String = "",
    val fileType: String = "",
    val parentId: String = ""
)
