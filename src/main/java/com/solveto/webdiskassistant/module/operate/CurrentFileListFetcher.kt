/*
 * Forwards a folder id and sort options unchanged to api.getCurrentFileList and returns its
 * result.
 */
package com.solveto.webdiskassistant.module.operate

internal suspend fun MoveCopyFileViewModel.fetchCurrentFileList(
    folderId: String?,
    nameSort: String?,
    timeSorts: String,
    sizeSort: String,
) = api.getCurrentFileList(
    folderId,
    nameSort,
    timeSorts,
    sizeSort
)
