/*
 * Posts true to removeResult only for a non-null response with code 200. Any other outcome is
 * ignored and no message is shown.
 */
package com.solveto.webdiskassistant.module.search

import com.solveto.webdiskassistant.data.net.HttpOuterResult

class SearchResultPostSuspend(private val viewModel: SearchResultViewModel) {
    suspend operator fun invoke(it: HttpOuterResult<*>?) {
        if (it != null && it.code == 200) {
            viewModel.removeResult.postValue(true)
        }
    }
}
