package com.solveto.webdiskassistant.module.home_page

/**
 * 收藏文件的请求。
 * @param viewModel 主页视图模型实例，用于进行网络请求。
 * @param fileId 要收藏的文件ID。
 * @param userId 当前用户的ID。
 */
suspend fun CollectFileRequest(
    viewModel: HomePageViewModel,
    fileId: String,
    userId: String
) = viewModel.api.doCollectFile(fileId, userId)
