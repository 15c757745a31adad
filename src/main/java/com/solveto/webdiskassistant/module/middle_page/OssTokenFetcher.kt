package com.solveto.webdiskassistant.module.middle_page

//获取OSS上传用的token
internal suspend fun MiddlePageViewModel.OssTokenFetcher() =
    api.getOssToken()
