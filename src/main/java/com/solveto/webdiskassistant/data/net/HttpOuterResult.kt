package com.solveto.webdiskassistant.data.net

/** Envelope of every backend answer: code 200 = success, msg says why not. */
class HttpOuterResult<out T>(val code: Int = 0, val msg: String? = null, val data: T? = null)
