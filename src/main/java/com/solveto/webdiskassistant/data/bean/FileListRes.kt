package com.solveto.webdiskassistant.data.bean

/** One page of a search or category listing. */
class FileListRes(val content: List<HomeFileListBean>? = null)
