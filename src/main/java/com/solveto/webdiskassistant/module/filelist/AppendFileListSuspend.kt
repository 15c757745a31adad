/*
 * Hides loading, then on a code-200 response adds the returned page's content to files and posts a
 * refresh.
 */
package com.solveto.webdiskassistant.module.filelist

import com.solveto.webdiskassistant.data.bean.FileListRes
import com.solveto.webdiskassistant.data.net.HttpOuterResult

// 请求成功时把返回的文件追加到列表并通知刷新
internal fun DiskFileListViewModel.appendFileList(result: HttpOuterResult<*>?) {
        hideLoading()
        if (result != null && result.code == 200) {
            // Null data on code 200 throws here, while null content only skips the append.
            val fileListRes = result.data!! as FileListRes
            val content = fileListRes.content
            if (content != null) {
                files.addAll(content)
            }
            refreshingLiveData.postValue(true)
        }
    }
