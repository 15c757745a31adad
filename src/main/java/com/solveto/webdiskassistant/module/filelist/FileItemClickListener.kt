/*
 * Handles one click for three different dialogs: each constructor fixes a mode and stores its
 * captured objects in untyped fields, which onClick casts back. Mode 0 dismisses the delete dialog
 * and maps the activity's order type to sort orders. It then runs a removal task on the view
 * model, with result and error handlers attached. Modes 1 and 2 check permissions first. When
 * permission is granted they open the image picker or start the file-open flow; otherwise they
 * pass the dialog, permission list, a rationale text and two callbacks to PermissionRequester.
 */
package com.solveto.webdiskassistant.module.filelist

import android.text.TextUtils
import android.view.View
import com.welsalia.common.util.AccessUtils
import com.welsalia.permission.PermissionRequester
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogAddFileFolderBinding
import com.solveto.webdiskassistant.databinding.DialogDeleteFileBinding
import com.solveto.webdiskassistant.databinding.DialogFileMoreBinding
import com.solveto.webdiskassistant.module.middle_page.DelayedOpenAction
import com.solveto.webdiskassistant.module.middle_page.DismissDialogAction
import com.solveto.webdiskassistant.module.middle_page.LoginGatedFileAction
import com.solveto.webdiskassistant.module.middle_page.MiddlePageFragment
import com.solveto.webdiskassistant.module.middle_page.NoPermissionToast
import com.solveto.webdiskassistant.module.middle_page.PermissionDeniedToast
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.buttom.CommonBottomDialog
import message.DialogMessageHelper
import permissions.PermissionChecker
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
     * Set once per constructor, to 0, 1 or 2; onClick treats any value other than 0 and 1 as 2.
     */
    val mode: Int
    /**
     * These fields are typed Any because their content differs by mode; each constructor's pairing
     * must match the casts in its branch of onClick, or the click throws ClassCastException.
     */
    val dialogTarget: Any
    val payload: Any
    val host: Any

    /**
     * Delete mode. The dialog arrives as a reference, so the dialog stored in it after this
     * listener is built is the one dismissed on click.
     */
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
        dialog: CommonBottomDialog<DialogFileMoreBinding>
    ) {
        this.mode = 2
        this.payload = bean
        this.dialogTarget = dialog
        this.host = fragment
    }

    /**
     * Add-file mode. Unlike the other constructors, payload holds the dialog and dialogTarget
     * holds the reference.
     */
    constructor(
        dialog: CommonBottomDialog<DialogAddFileFolderBinding>,
        fragment: MiddlePageFragment,
        bottomDialog: Ref.ObjectRef<*>
    ) {
        this.mode = 1
        this.payload = dialog
        this.host = fragment
        this.dialogTarget = bottomDialog
    }

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val ref = dialogTarget as Ref.ObjectRef<*>
                val bean = payload as HomeFileListBean
                val activity = host as DiskFileListActivity
                (ref.element as CommonBindDialog<*>?)?.dismiss()
                val list = ArrayList<String>()
                // The removal call takes a list, which here always holds just the single captured
                // id.
                list.add(bean.id!!)
                val model = activity.viewModel
                val userId = activity.userId
                val screenType = activity.orderType

                // The selected sort option fills exactly one of the sort orders; the others stay empty
                var nameSort = ""
                var timeSorts = ""
                var sizeSort = ""
                // For example, order type "Z-A" gives nameSort "desc" and leaves the other two
                // empty; an order type that matches no case leaves all three empty.
                when (screenType) {
                    "A-Z" -> nameSort = "asc"
                    "Z-A" -> nameSort = "desc"
                    "最大" -> sizeSort = "asc"
                    "最小" -> sizeSort = "desc"
                    "更新" -> timeSorts = "asc"
                    "更早" -> timeSorts = "desc"
                }

                // The task is created first, and its success and error handlers are attached to it
                // afterwards.
                val task = model.execute {
                    RemoveFileSuspendLambda(model, userId, list, nameSort, timeSorts, sizeSort)()
                }
                task.onSuccess { SuccessResultHandler(model)(it) }
                task.onError { FreeSpaceErrorLogger2()(it) }
            }

            1 -> {
                val dialog = payload as CommonBottomDialog<*>
                val fragment = host as MiddlePageFragment
                val ref = dialogTarget as Ref.ObjectRef<*>
                val activity = dialog.requireActivity()
                val permissions = fragment.cameraPermissions
                // When permission is granted, the dialog held by the reference is dismissed (if it
                // is set) before the picker opens.
                if (PermissionChecker.hasPermissions(activity, *permissions)) {
                    (ref.element as CommonBottomDialog<*>?)?.dismiss()
                    MiddlePageFragment.openImagePicker(fragment)
                } else {
                    // When permission is missing, the reference is passed on to
                    // DismissDialogAction, so the dialog it holds stays reachable from that
                    // callback.
                    PermissionRequester.request(
                        dialog,
                        fragment.cameraPermissions.toList(),
                        "为了保障新增文件功能正常使用需申请相机与储存权限",
                        PermissionDeniedToast(dialog as CommonBottomDialog<DialogAddFileFolderBinding>),
                        DismissDialogAction(fragment, ref as Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>>)
                    )
                }
            }

            else -> {
                val bean = payload as HomeFileListBean
                val dialog = dialogTarget as CommonBottomDialog<*>
                val fragment = host as MiddlePageFragment
                // TextUtils.isEmpty is true for a null or empty path; in that case only a message
                // is shown, and no permission is checked.
                if (TextUtils.isEmpty(bean.filePath)) {
                    DialogMessageHelper.showMessage(dialog, "文件不存在")
                } else {
                    val activity = dialog.requireActivity()
                    val permissions = fragment.storagePermissions
                    if (PermissionChecker.hasPermissions(activity, *permissions)) {
                        // Without access, the download is handed to DelayedOpenAction with the
                        // same bean.
                        if (!AccessUtils.hasAccess()) {
                            fragment.runWithAccess(DelayedOpenAction(bean, fragment))
                        } else {
                            // This dismisses the fragment's moreDialog, not the dialog passed to
                            // this listener, and the progress dialog is shown before the file is
                            // opened.
                            fragment.moreDialog?.dismiss()
                            MiddlePageFragment.showProgressDialog(fragment)
                            // selectedFile is assigned before openFile, which is called
                            // without the bean.
                            fragment.selectedFile = bean
                            fragment.viewModel.openFile()
                        }
                    } else {
                        // Without permission, the bean is handed to LoginGatedFileAction, so that
                        // callback still knows which file to act on.
                        PermissionRequester.request(
                            dialog,
                            fragment.storagePermissions.toList(),
                            "为了保障文件下载功能正常使用需申请储存权限",
                            NoPermissionToast(dialog as CommonBottomDialog<DialogFileMoreBinding>),
                            LoginGatedFileAction(fragment, bean)
                        )
                    }
                }
            }
        }
    }
}
