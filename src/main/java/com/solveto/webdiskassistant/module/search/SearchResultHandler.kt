package com.solveto.webdiskassistant.module.search

import com.solveto.webdiskassistant.data.bean.FileListRes
import com.solveto.webdiskassistant.data.net.HttpOuterResult

class SearchResultHandler(private val model: SearchResultViewModel) {
    fun handle(result: HttpOuterResult<FileListRes?>?){
        // Runs before the result check, so the request counts as finished even on failure or null.
        model.onRequestFinished()
        if(result!=null&&result.code==200){
            result.data!!.content?.let {
                // Replaced: the list holds the latest page, which the screen adds to its own list.
                model.searchResultList.clear()
                model.searchResultList.addAll(it)
            }
            model.searchSuccess.postValue(true)
        }
    }
}
