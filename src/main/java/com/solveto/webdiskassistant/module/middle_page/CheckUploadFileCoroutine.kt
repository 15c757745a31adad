/*
 * Wraps one upload-check request: the constructor captures the user, target path, files and three
 * sort values, and check() forwards them to the view model's api.
 */
package com.solveto.webdiskassistant.module.middle_page

import com.solveto.webdiskassistant.data.bean.UploadFileBean
import com.solveto.webdiskassistant.data.bean.UploadFileRes
import com.solveto.webdiskassistant.data.net.HttpOuterResult

/**
 * 检查上传文件协程
 */
class CheckUploadFileCoroutine(
    private val viewModel: MiddlePageViewModel,
    private val userId: String,
    private val filePath: String,
    private val fileBean: List<UploadFileBean>,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String
) {
    /**
     * Returns the api result unchanged, null included; the literal "1" and "10" are always
     * appended, so callers cannot vary them.
     */
    suspend fun check(): HttpOuterResult<UploadFileRes>? {
        val res = viewModel.api.doCheckUploadFile(
            userId,
            filePath,
            fileBean,
            nameSort,
            timeSorts,
            sizeSort,
            "1",
            "10"
        )
        return res
    }
}
