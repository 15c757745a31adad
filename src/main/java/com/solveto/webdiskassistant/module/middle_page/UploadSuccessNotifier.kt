/*
 * Posts reloadEvent only when the result's code is 200; a null result or any other code does
 * nothing.
 */
package com.solveto.webdiskassistant.module.middle_page

import com.solveto.webdiskassistant.data.net.HttpOuterResult

internal suspend fun MiddlePageViewModel.UploadSuccessNotifier(it: HttpOuterResult<*>?) {
    if (it?.code == 200) {
        reloadEvent.postValue(true);
    }
}
