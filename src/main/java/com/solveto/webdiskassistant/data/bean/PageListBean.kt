package com.solveto.webdiskassistant.data.bean

/** One page of the recent-scan listing. */
class PageListBean(val data: List<HomeFileListBean>? = null)
