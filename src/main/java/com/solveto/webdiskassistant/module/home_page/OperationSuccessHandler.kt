/*
 * Sets deleting to true on a 200 reply. A null or other reply does nothing and shows no message.
 */
package com.solveto.webdiskassistant.module.home_page

import com.solveto.webdiskassistant.data.net.HttpOuterResult

class OperationSuccessHandler(private val viewModel: HomePageViewModel) {
    suspend operator fun invoke(result: HttpOuterResult<*>?) {
        if (result != null && result.code == 200) {
            viewModel.deleting.postValue(true)
        }
    }
}
