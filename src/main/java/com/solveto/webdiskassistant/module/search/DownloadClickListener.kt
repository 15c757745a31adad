/*
 * Downloads a search result in steps. A row without a path stops at once with a message. Storage
 * permission is then checked or requested, and download runs only once it is granted. Finally a
 * user without access goes through runWithAccess before the download task runs.
 */
package com.solveto.webdiskassistant.module.search

import android.text.TextUtils
import android.view.View
import com.rainy.dialog.buttom.CommonBottomDialog
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogFileMoreBinding
import com.welsalia.common.util.AccessUtils
import com.welsalia.permission.PermissionRequester
import message.DialogMessageHelper
import permissions.PermissionChecker

/**
 * 下载：需要存储权限；未解锁时先经过广告再下载
 */
class DownloadClickListener(
    private val fileBean: HomeFileListBean,
    private val bottomDialog: CommonBottomDialog<DialogFileMoreBinding>,
    private val activity: SearchResultActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The path check comes before any permission prompt, so a missing file never asks for
        // permission.
        if (TextUtils.isEmpty(fileBean.filePath)) {
            DialogMessageHelper.showMessage(bottomDialog, "文件不存在")
            return
        }
        if (PermissionChecker.hasPermissions(activity, *activity.permissions)) {
            download()
        } else {
            // The rationale text is shown with the request, the download runs on grant, and
            // NoPermissionToast is passed in for a denial.
            PermissionRequester.request(
                bottomDialog, activity.permissions.toList(),
                "为了保障文件下载功能正常使用需申请储存权限",
                NoPermissionToast(bottomDialog)
            ) { download() }
        }
    }

    private fun download() {
        // With access the dismiss-and-refresh task runs at once. Without it, a delayed task is
        // handed to the access gate.
        if (AccessUtils.hasAccess()) {
            DismissAndRefreshTask(fileBean, activity).run()
        } else {
            activity.runWithAccess(DelayedDismissTask(fileBean, activity))
        }
    }
}
