/*
 * Passes the user id and three sort parameters unchanged to api.getRecentScanList and returns its
 * result.
 */
package com.solveto.webdiskassistant.module.filelist

internal suspend fun DiskFileListViewModel.recentScanList(userId: String, nameSort: String,
            timeSorts: String, sizeSort: String) =
        api.getRecentScanList(userId, nameSort, timeSorts, sizeSort)
