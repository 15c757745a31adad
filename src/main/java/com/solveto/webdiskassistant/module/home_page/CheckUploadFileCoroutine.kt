/*
 * Suspending HomePageViewModel extension that forwards its six arguments to api.doCheckUploadFile,
 * appending the fixed strings "1" and "10".
 */
package com.solveto.webdiskassistant.module.home_page

import com.solveto.webdiskassistant.data.bean.UploadFileBean

suspend fun HomePageViewModel.checkUploadFile(
    userId: String, filePath: String, fileBean: List<UploadFileBean>,
    nameSort: String, timeSorts: String, sizeSort: String
) = api.doCheckUploadFile(
    userId, filePath, fileBean, nameSort, timeSorts, sizeSort, "1", "10"
)
