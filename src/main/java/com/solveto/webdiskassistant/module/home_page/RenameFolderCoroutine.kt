/*
 * Renames a folder through the view model's api, passing the sort arguments plus fixed trailing
 * values "1" and "10", and returns the raw HttpOuterResult to the caller.
 */
package com.solveto.webdiskassistant.module.home_page

import com.solveto.webdiskassistant.data.net.HttpOuterResult

suspend fun renameFolderCoroutine(
    model: HomePageViewModel,
    folderId: String,
    folderName: String,
    userId: String,
    nameSort: String,
    timeSorts: String,
    sizeSort: String
): HttpOuterResult<Any> {
    return model.api.doRenameFolder(
        folderId,
        folderName,
        userId,
        nameSort,
        timeSorts,
        sizeSort,
        "1",
        "10"
    )
}
