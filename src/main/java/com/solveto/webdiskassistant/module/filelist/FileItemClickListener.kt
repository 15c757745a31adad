package com.solveto.webdiskassistant.module.filelist

import android.text.TextUtils
import android.view.View
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.base.coroutine.CoroutineTask
import com.welsalia.common.util.AccessUtils
import com.welsalia.permission.PermissionRequester
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogDeleteFileBinding
import com.solveto.webdiskassistant.module.middle_page.AddFilePermissionDeniedAction
import com.solveto.webdiskassistant.module.middle_page.AddFilePermissionGrantedAction
import com.solveto.webdiskassistant.module.middle_page.DownloadPermissionDeniedAction
import com.solveto.webdiskassistant.module.middle_page.DownloadPermissionGrantedAction
import com.solveto.webdiskassistant.module.middle_page.MiddlePageFragment
import com.solveto.webdiskassistant.module.middle_page.PendingDownloadAction
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.buttom.CommonBottomDialog
import messageutil.DialogMessageHelper
import permissionutil.PermissionChecker
import kotlin.jvm.internal.Ref

/**
 * Click handler shared by the delete-file dialog of [DiskFileListActivity] and the
 * bottom dialogs of [MiddlePageFragment]; [mode] selects which action runs:
 *
 *   0 - delete the captured file and refresh the list
 *   1 - add a new file once the camera and storage permissions are granted
 *   2 - download the captured file once the storage permission is granted
 */
class FileItemClickListener : View.OnClickListener {

    /**
     * Fixed by each constructor, so every cast in onClick matches the fields that constructor set.
     */
    val mode: Int
    val dialogTarget: Any
    val payload: Any
    val host: Any

    constructor(
        bean: HomeFileListBean,
        activity: DiskFileListActivity,
        bindDialog: Ref.ObjectRef<CommonBindDialog<DialogDeleteFileBinding>?>
    ) {
        this.mode = 0
        this.dialogTarget = bindDialog
        this.payload = bean
        this.host = activity
    }

    constructor(
        bean: HomeFileListBean,
        fragment: MiddlePageFragment,
        dialog: CommonBottomDialog
    ) {
        this.mode = 2
        this.payload = bean
        this.dialogTarget = dialog
        this.host = fragment
    }

    constructor(
        dialog: CommonBottomDialog,
        fragment: MiddlePageFragment,
        bottomDialog: Ref.ObjectRef<CommonBottomDialog?>
    ) {
        this.mode = 1
        this.payload = dialog
        this.host = fragment
        this.dialogTarget = bottomDialog
    }

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // Mode 0 is set only by the first constructor, so these casts hold.
                val ref = dialogTarget as Ref.ObjectRef<*>
                val bean = payload as HomeFileListBean
                val activity = host as DiskFileListActivity
                (ref.element as CommonBindDialog<*>?)?.dismiss()
                val list = ArrayList<String>()
                // Throws if the file has no id; the request always carries exactly one id.
                list.add(bean.id!!)
                val model = activity.viewModel
                val userId = activity.userId
                val screenType = activity.screenType

                // The selected sort option fills exactly one of the sort orders; the others stay empty
                var nameSort = ""
                var timeSorts = ""
                var sizeSort = ""
                // A screenType that matches none of these sends all three orders empty.
                when (screenType) {
                    "A-Z" -> nameSort = "asc"
                    "Z-A" -> nameSort = "desc"
                    "最大" -> sizeSort = "asc"
                    "最小" -> sizeSort = "desc"
                    "更新" -> timeSorts = "asc"
                    "更早" -> timeSorts = "desc"
                }

                val task = BaseViewModel.launchTask(
                    model,
                    DeleteFileRequest(model, userId, list, nameSort, timeSorts, sizeSort, null)
                )
                CoroutineTask.onSuccess(task, DeleteFileSuccessHandler(model, null))
                CoroutineTask.onError(task, DeleteFileErrorHandler(null))
            }

            1 -> {
                val dialog = payload as CommonBottomDialog
                val fragment = host as MiddlePageFragment
                val ref = dialogTarget as Ref.ObjectRef<*>
                val activity = dialog.requireActivity()
                // Camera and storage must both be held; a partial grant takes the request path.
                val permissions = fragment.addFilePermissions
                if (PermissionChecker.hasPermissions(activity, *permissions)) {
                    (ref.element as CommonBottomDialog?)?.dismiss()
                    MiddlePageFragment.startAddFile(fragment)
                } else {
                    PermissionRequester.request(
                        dialog,
                        fragment.addFilePermissions.toList(),
                        "为了保障新增文件功能正常使用需申请相机与储存权限",
                        AddFilePermissionDeniedAction(dialog),
                        AddFilePermissionGrantedAction(fragment, ref)
                    )
                }
            }

            else -> {
                val bean = payload as HomeFileListBean
                val dialog = dialogTarget as CommonBottomDialog
                val fragment = host as MiddlePageFragment
                // A null or empty path stops here with a toast, and no permission is asked.
                if (TextUtils.isEmpty(bean.filePath)) {
                    DialogMessageHelper.showToast(dialog, "文件不存在")
                } else {
                    val activity = dialog.requireActivity()
                    val permissions = fragment.downloadPermissions
                    if (PermissionChecker.hasPermissions(activity, *permissions)) {
                        // Without access, the download is handed to PendingDownloadAction with the
                        // same bean.
                        if (!AccessUtils.hasAccess()) {
                            fragment.runWithAccess(PendingDownloadAction(bean, fragment))
                        } else {
                            fragment.moreDialog?.dismiss()
                            MiddlePageFragment.showDownloadDialog(fragment)
                            // downloadFile is assigned before startDownload, which is called
                            // without the bean.
                            fragment.downloadFile = bean
                            fragment.viewModel.startDownload()
                        }
                    } else {
                        PermissionRequester.request(
                            dialog,
                            fragment.downloadPermissions.toList(),
                            "为了保障文件下载功能正常使用需申请储存权限",
                            DownloadPermissionDeniedAction(dialog),
                            DownloadPermissionGrantedAction(bean, fragment)
                        )
                    }
                }
            }
        }
    }
}
