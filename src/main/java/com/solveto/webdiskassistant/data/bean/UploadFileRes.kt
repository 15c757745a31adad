package com.solveto.webdiskassistant.data.bean

/** Answer of the upload check: code 200 = go ahead, else message says why not. */
class UploadFileRes(val code: Int = 0, val message: String? = null)
