/*
 * Posts true to the view model's emptyLiveData when a response arrives with code 200.
 */
package com.solveto.webdiskassistant.module.filelist

import com.solveto.webdiskassistant.data.net.HttpOuterResult

internal class SuccessResultHandler(
    private val viewModel: DiskFileListViewModel
) {
    suspend operator fun invoke(it: HttpOuterResult<Any>?) {
        // A null result, or any code other than 200, posts nothing and shows nothing.
        it?.let {
            if (it.code == 200) {
                viewModel.emptyLiveData.postValue(true)
            }
        }
    }
}
