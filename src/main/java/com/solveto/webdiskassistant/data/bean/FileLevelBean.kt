package com.solveto.webdiskassistant.data.bean

/** One breadcrumb level: the folder's name and its id ("0" = root). */
class FileLevelBean(val name: String, val parentFolderId: String)
