package com.solveto.webdiskassistant.module.middle_page

/**
 * API call for renaming a folder.
 */
suspend fun MiddlePageViewModel.renameFolder(
    folderId: String,
    folderName: String,
    userId: String,
    nameSort: String,
    timeSorts: String,
    sizeSort: String
) =
    api.doRenameFolder(
        folderId, folderName, userId, nameSort, timeSorts, sizeSort, "1", "10"
    )
