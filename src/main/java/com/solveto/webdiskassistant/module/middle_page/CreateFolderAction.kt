/*
 * Creates a folder through the view model's api, passing the caller's name, parent, user and sort
 * fields plus the fixed strings "1" and "10" as the last two arguments.
 */
package com.solveto.webdiskassistant.module.middle_page

internal suspend fun MiddlePageViewModel.CreateFolderAction(
    folderName: String,
    parentFolderId: String,
    userId: String,
    nameSort: String,
    timeSorts: String,
    sizeSort: String
) =
    api.doMakeFileDir(
        folderName, parentFolderId, userId, nameSort, timeSorts,
        sizeSort, "1", "10"
    )
