/*
 * Uploads a local file to OSS once a temporary STS token has been fetched. The token result feeds
 * a credential provider and client, and the file goes out as an asynchronous put. Progress and
 * outcome are reported back through the view model's LiveData fields. Every path (token failure,
 * upload success and upload failure) posts uploadFinished, so observers can rely on it to mark the
 * end of an upload.
 */
package com.solveto.webdiskassistant.module.middle_page

import android.content.Context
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
import toast.ToastHelper

internal class OssUploadAction(
    private val context: Context,
    private val parentPath: String,
    private val fileName: String,
    private val filePath: String,
    private val viewModel: MiddlePageViewModel
) {
    internal suspend fun invoke(result: HttpOuterResult<TokenResponse>?) {
        // A null result or any code other than 200 takes the failure branch; a null result also
        // skips the log line.
        if (result?.code==200){
            val data = result.data!!
            val accessKeyId = data.accessKeyId
            val accessKeySecret = data.accessKeySecret
            val securityToken = data.securityToken

            // 初始化，其中endpoint需要以https或者http开头。
            val credentialProvider = OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken)
            val conf = ClientConfiguration() // 创建ClientConfiguration实例，按照您的需求修改默认参数。
            val oss = OSSClient(context.applicationContext, Settings.ossEndpoint, credentialProvider)

            // 创建并发送请求。
            val ossObjectName =
                parentPath + fileName

            val localFile = filePath
            // 创建PutObjectRequest对象。
            // 第一个参数为Bucket名称，第二个参数为Object完整路径，第三个参数为本地文件路径。
            val put = PutObjectRequest(Settings.ossBucket, ossObjectName, localFile)
            // 异步上传时可以设置进度回调。
            put.setProgressCallback { _, currentSize, totalSize ->
                if (totalSize > 0) viewModel.uploadProgress.postValue((currentSize * 100 / totalSize).toInt())
                viewModel.uploadProgressChanged.postValue(true)
            }
            // Returns at once; the callback reports later and updates LiveData with postValue, so
            // it may run on any thread.
            oss.asyncPutObject(put, OssUploadCallback(viewModel))

        }else{
            viewModel.uploadFinished.postValue(true)
            ToastHelper.post(OssUploadFailedLogger)
            result?.let { AppLogger.e("get OSS token failed ==>>${result.msg}") }
        }
    }

    internal class OssUploadCallback(private val model: MiddlePageViewModel) :
        OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
        override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {
            // 请求成功。
            AppLogger.log("上传成功，请求返回id" + result.requestId)
            // uploadSuccess is posted only here; the failure paths post only uploadFinished.
            model.uploadSuccess.postValue(true);
            model.uploadFinished.postValue(true);
        }

        /**
         * Either exception may be null. Only the client one is printed.
         */
        override fun onFailure(request: PutObjectRequest?, clientExcepion: ClientException?, serviceException: ServiceException?) {
            // 请求异常。
            // 本地异常如网络异常等。
            clientExcepion?.printStackTrace()
            model.uploadFinished.postValue(true);
            ToastHelper.post(UploadFailedLogger)
        }
    }

    /**
     * Shows the same toast as UploadFailedLogger and is used for the token-failure path.
     */
    private object OssUploadFailedLogger : () -> Unit {
        override fun invoke() {
            ToastHelper.show("上传失败")
        }

    }
}
