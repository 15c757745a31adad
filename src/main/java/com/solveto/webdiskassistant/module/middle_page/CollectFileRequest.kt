/*
 * Wraps one suspend call, run from a coroutine, that asks the view model's API to collect a file
 * for a user.
 */
package com.solveto.webdiskassistant.module.middle_page

import com.solveto.webdiskassistant.data.net.HttpOuterResult

class CollectFileRequest(
    private val viewModel: MiddlePageViewModel,
    private val fileId: String,
    private val userId: String
) {
    suspend fun execute(): HttpOuterResult<Any> {
        return viewModel.api.doCollectFile(fileId, userId)
    }
}
