/*
 * Adds a filtered file-list response's entries to levels, flattening wrapper entries into their
 * nested files. Loading is hidden for any result; on code 200 levels is not cleared first, and
 * loadingState then posts true.
 */
package com.solveto.webdiskassistant.module.operate

import android.text.TextUtils
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.data.net.HttpOuterResult

internal fun MoveCopyFileViewModel.handleFileListFilterResult(result: HttpOuterResult<List<HomeFileListBean>?>?) {
    hideLoading()
    if (result?.code == 200) {
        // On code 200 a null data list throws here through the non-null assertion.
        result.data!!.forEach {
            if (!TextUtils.isEmpty(it.id) || !TextUtils.isEmpty(it.name)) {
                levels.add(it)
            } else {
                // Entries without id and name only carry nested files
                if (!it.appNetFiles.isNullOrEmpty()) {
                    levels.addAll(it.appNetFiles!!)
                }
            }
        }
        //加载完成
        loadingState.postValue(true)
    }
}
