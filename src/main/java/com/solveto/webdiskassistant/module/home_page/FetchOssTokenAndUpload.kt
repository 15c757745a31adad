/*
 * Uploads a local file to OSS with temporary STS credentials from a token response and reports the
 * outcome through the view model. Only a response with code 200 leads to an upload, and its data
 * must be non-null because each credential field is read with !!. The upload is asynchronous, so
 * this function returns before either callback fires. Any other code, or a null response, takes
 * the failure path at once: creating is posted false and a failure toast is queued.
 */
package com.solveto.webdiskassistant.module.home_page

import android.content.Context
import toast.ToastHelper
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.solveto.webdiskassistant.data.Settings
import com.solveto.webdiskassistant.data.bean.TokenResponse
import com.solveto.webdiskassistant.data.net.HttpOuterResult
import logging.AppLogger

/**
 * 获取OSS令牌并上传文件。
 * 
 * @param context 上下文对象，用于创建OSS客户端。
 * @param parentPath 文件上传到的父路径。
 * @param fileName 文件名。
 * @param filePath 本地文件的完整路径。
 * @param viewModel 主页视图模型，提供对数据操作的方法。
 * @param it OSS令牌获取的响应对象，包含认证所需的临时安全凭证。
 */
fun FetchOssTokenAndUpload(
    context: Context,
    parentPath: String,
    fileName: String,
    filePath: String,
    viewModel: HomePageViewModel,
    it: HttpOuterResult<TokenResponse>?
) {
    // 检查OSS令牌获取请求是否成功。
    if (it?.code == 200) {
        // 获取安全凭证提供者。
        val credentialProvider = OSSStsTokenCredentialProvider(
            it.data!!.accessKeyId, it.data!!.accessKeySecret, it.data!!.securityToken
        )

        // 配置OSS客户端。
        val cfg = ClientConfiguration()
        val oss = OSSClient(context.applicationContext, Settings.ossEndpoint, credentialProvider)

        // 创建上传请求。
        val put = PutObjectRequest(Settings.ossBucket, parentPath + fileName, filePath)
        // The object key is parentPath + fileName with nothing inserted between them, so "docs/"
        // and "a.mp4" give "docs/a.mp4" but "docs" gives "docsa.mp4"; progress goes to an
        // UploadProgressCallback built on the same view model.
        put.progressCallback = UploadProgressCallback(viewModel)

        // 异步上传文件到OSS。
        oss.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {
                // 上传成功的回调。
                AppLogger.log("上传成功，请求返回id" + result.requestId)
                viewModel.sorting.postValue(false)
                // creating is true after a successful upload and false after a failed one (upload or token).
                // Only success also resets sorting to false.
                viewModel.creating.postValue(true)
            }

            override fun onFailure(request: PutObjectRequest?, clientExcepion: ClientException?, serviceException: ServiceException?) {
                // 上传失败的回调。
                clientExcepion?.printStackTrace()
                viewModel.creating.postValue(false)
                // Client and service errors are handled alike, and the toast is queued through
                // ToastHelper.post with UploadFailureAction.
                ToastHelper.post(UploadFailureAction)
            }
        })
    } else {
        // 获取OSS令牌失败的处理。
        viewModel.creating.postValue(false)
        ToastHelper.post(UploadFailedLogger)
        // A null result skips the log and only toasts.
        if (it != null) {
            AppLogger.log("get OSS token failed ==>>" + it.msg)
        }
    }
}
