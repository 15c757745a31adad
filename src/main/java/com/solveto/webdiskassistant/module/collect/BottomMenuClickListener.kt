/*
 * Handles a tap in a file's more-actions bottom menu, choosing the behaviour from clickType and
 * casting target to the matching host. For a collect list activity or the home page fragment, it
 * closes that host's more dialog and opens the move/copy screen for the file. For a disk file list
 * activity, it checks the file path, storage permissions and access, then either starts the
 * download flow or asks for permission first.
 */
package com.solveto.webdiskassistant.module.collect

import android.text.TextUtils
import android.view.View
import com.welsalia.common.util.AccessUtils
import com.welsalia.permission.PermissionRequester
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogFileMoreBinding
import com.solveto.webdiskassistant.module.filelist.DelayedFileOpenLambda
import com.solveto.webdiskassistant.module.filelist.DiskFileListActivity
import com.solveto.webdiskassistant.module.filelist.FileMoreActionLambda
import com.solveto.webdiskassistant.module.filelist.PermissionDeniedToastLambda
import com.solveto.webdiskassistant.module.home_page.HomePageFragment
import com.solveto.webdiskassistant.module.operate.MoveCopyFileActivity
import com.rainy.dialog.buttom.CommonBottomDialog
import message.DialogMessageHelper
import permissions.PermissionChecker
import java.util.regex.Pattern

class BottomMenuClickListener : View.OnClickListener
{
    // 0 selects CollectFileListActivity, 1 selects DiskFileListActivity, and any other value
    // selects HomePageFragment; target must be of that type or the cast in onClick throws
    // ClassCastException.
    val clickType: Int
    val fileBean: HomeFileListBean
    val bottomDialog: CommonBottomDialog<DialogFileMoreBinding>
    val target: Any?

    constructor(clickType: Int, fileBean: HomeFileListBean, bottomDialog: CommonBottomDialog<DialogFileMoreBinding>, target: Any?)
    {
        this.clickType = clickType
        this.fileBean = fileBean
        this.bottomDialog = bottomDialog
        this.target = target
    }

    // Shortcut for the disk file list case: clickType is fixed at 1, so onClick always takes the
    // download branch.
    constructor(fileBean: HomeFileListBean, bottomDialog: CommonBottomDialog<DialogFileMoreBinding>, target: DiskFileListActivity)
    {
        clickType = 1
        this.fileBean = fileBean
        this.bottomDialog = bottomDialog
        this.target = target
    }

    override fun onClick(view: View)
    {
        when (clickType)
        {
            0 ->
            {
                val activity: CollectFileListActivity = target as CollectFileListActivity
                val dialog: BottomSheetDialogFragment? = activity.moreDialog
                if (dialog != null)
                {
                    dialog.dismiss()
                }
                // The whole name must be non-blank text, a dot, then non-blank text. For example,
                // "report.pdf" passes 1 as the third argument, while "My Folder" or "a b.txt" pass
                // 2. A null id makes the !! throw.
                if (Pattern.matches("[^\\s]+\\.[^\\s]+", fileBean.name))
                {
                    MoveCopyFileActivity.start(fileBean.id!!, 2, 1, bottomDialog)
                } else
                {
                    MoveCopyFileActivity.start(fileBean.id!!, 2, 2, bottomDialog)
                }
            }
            1 ->
            {
                val activity: DiskFileListActivity = target as DiskFileListActivity
                // TextUtils.isEmpty is true for both null and empty paths, so either case shows a
                // message on the bottom dialog and nothing is downloaded.
                if (TextUtils.isEmpty(fileBean.filePath))
                {
                    DialogMessageHelper.showMessage(bottomDialog, "文件不存在")
                } else
                {
                    val permissions: Array<String> = activity.permissions
                    if (PermissionChecker.hasPermissions(activity, *permissions))
                    {
                        // While locked, the download runs 800 ms after the access gate.
                        // Otherwise the menu closes, the progress dialog is shown, and
                        // selectedFile is set before fetchOssToken runs.
                        if (!AccessUtils.hasAccess())
                        {
                            activity.runWithAccess(DelayedFileOpenLambda(fileBean, activity))
                        } else
                        {
                            val dialog: BottomSheetDialogFragment? = activity.moreDialog
                            if (dialog != null)
                            {
                                dialog.dismiss()
                            }
                            DiskFileListActivity.showUploadDialog(activity)
                            activity.selectedFile = fileBean
                            activity.viewModel.fetchOssToken()
                        }
                    } else
                    {
                        // Without the permissions, the request shows the rationale text and passes
                        // the denial toast and this file's more-action lambda as callbacks.
                        PermissionRequester.request(bottomDialog, activity.permissions.toList(), "为了保障文件下载功能正常使用需申请储存权限", PermissionDeniedToastLambda(bottomDialog), FileMoreActionLambda(fileBean, activity))
                    }
                }
            }
            else ->
            {
                val fragment: HomePageFragment = target as HomePageFragment
                val dialog: BottomSheetDialogFragment? = fragment.moreDialog
                if (dialog != null)
                {
                    dialog.dismiss()
                }
                // Same name test as the collect branch: a dotted name with no whitespace gives 1,
                // anything else gives 2.
                if (Pattern.matches("[^\\s]+\\.[^\\s]+", fileBean.name))
                {
                    MoveCopyFileActivity.start(fileBean.id!!, 2, 1, bottomDialog)
                } else
                {
                    MoveCopyFileActivity.start(fileBean.id!!, 2, 2, bottomDialog)
                }
            }
        }
    }
}
