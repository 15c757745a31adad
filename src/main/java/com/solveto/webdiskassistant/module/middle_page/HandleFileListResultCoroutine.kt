/*
 * Applies a file-list response: hides loading and, on code 200, replaces fileList with the
 * response's children followed by its appNetFiles, then posts fileListLoaded.
 */
package com.solveto.webdiskassistant.module.middle_page

import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.data.net.HttpOuterResult

/**
 * 处理文件列表结果协程
 */
class HandleFileListResultCoroutine(
    private val viewModel: MiddlePageViewModel
) {
    suspend fun handle(result: HttpOuterResult<HomeFileListBean>?) {
        viewModel.hideLoading()
        // A null result or other code leaves list and flag unchanged; with 200, null data makes !!
        // throw.
        if (result?.code == 200) {
            viewModel.fileList.clear()
            val res = result.data!!
            res.children?.let { viewModel.fileList.addAll(it) }
            val res1 = result.data!!
            res1.appNetFiles?.let { viewModel.fileList.addAll(it) }
            viewModel.fileListLoaded.postValue(true)
        }
    }
}
