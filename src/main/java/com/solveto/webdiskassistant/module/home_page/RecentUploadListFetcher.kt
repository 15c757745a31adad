package com.solveto.webdiskassistant.module.home_page

/**
 * 获取最近上传的文件列表。
 * 
 * @param viewModel 主页面的ViewModel实例，用于访问API。
 * @param userId 用户的ID。
 * @param nameSort 名称排序参数。
 * @param timeSorts 时间排序参数。
 * @param sizeSort 大小排序参数。
 */
suspend fun RecentUploadListFetcher(
    viewModel: HomePageViewModel,
    userId: String,
    nameSort: String,
    timeSorts: String,
    sizeSort: String
) = viewModel.api.getRecentUploadList(userId,nameSort,timeSorts,sizeSort)
