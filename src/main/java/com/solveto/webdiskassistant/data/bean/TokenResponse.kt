package com.solveto.webdiskassistant.data.bean

/** STS credentials for the OSS client. */
class TokenResponse(
    val accessKeyId: String = "",
    val accessKeySecret: String = "",
    val securityToken: String = ""
)
