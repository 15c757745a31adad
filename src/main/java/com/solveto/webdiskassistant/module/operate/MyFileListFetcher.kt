/*
 * Passes a user id and sort options straight to api.getMyFileList and returns its result.
 */
package com.solveto.webdiskassistant.module.operate

internal suspend fun MoveCopyFileViewModel.fetchMyFileList(
    userId: String?,
    nameSort: String,
    timeSorts: String,
    sizeSort: String,
) = api.getMyFileList(
    userId,
    nameSort,
    timeSorts,
    sizeSort
)
