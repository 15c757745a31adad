/*
 * Click handler with the same two kinds as BottomDialogClickListener: 0 comes from the
 * HomePageFragment constructor, and 1 comes from the SearchResultActivity one. With kind 0 it
 * checks camera and storage permissions. If they are held, it closes the add-file dialog and
 * starts a chooser; otherwise it goes through PermissionRequester. With kind 1 it closes the more
 * dialog and launches MoveCopyLauncher for the file in both branches, varying only the third
 * argument.
 */
package com.solveto.webdiskassistant.module.home_page

import android.view.View
import com.welsalia.permission.PermissionRequester
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.module.operate.MoveCopyFileActivity
import com.solveto.webdiskassistant.module.search.SearchResultActivity
import com.solveto.webdiskassistant.databinding.DialogAddFileFolderBinding
import com.rainy.dialog.buttom.CommonBottomDialog
import chooser.ChooserFactory
import permissions.PermissionChecker
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

class BottomDialogOptionClickListener private constructor(
    private val payload: Any,
    private val dialog: CommonBottomDialog<*>,
    private val host: Any,
    private val kind: Int
) : View.OnClickListener {

    constructor(dialog: CommonBottomDialog<*>, fragment: HomePageFragment, bindDialog: Ref.ObjectRef<*>) :
            this(bindDialog, dialog, fragment, 0)

    constructor(fileBean: HomeFileListBean, activity: SearchResultActivity, dialog: CommonBottomDialog<*>) :
            this(fileBean, dialog, activity, 1)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val dialog = dialog as CommonBottomDialog<DialogAddFileFolderBinding>
                val fragment = host as HomePageFragment
                val bindDialog = payload as Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>?>

                // The check runs on every click, so a permission granted later takes effect
                // without rebuilding the listener; missing permissions lead to a request with
                // rationale text and two callbacks built from the dialog and the holder.
                if (PermissionChecker.hasPermissions(
                        dialog.requireActivity(),
                        *fragment.cameraAndStoragePermissions
                    )
                ) {
                    // 有权限，直接执行相关的功能
                    (bindDialog.element as CommonBottomDialog<*>?)?.dismiss()
                    // The chooser is built from the bottom dialog's activity, and its mode is
                    // assigned before start() runs.
                    val chooser = ChooserFactory.create(dialog.requireActivity())
                    chooser.mode = 1
                    chooser.start()
                } else {
                    // 没权限申请对应的权限
                    PermissionRequester.request(
                        dialog,
                        fragment.cameraAndStoragePermissions.toList(),
                        "为了保障新增文件功能正常使用需申请相机与储存权限",
                        PermissionDeniedDialogToast(dialog),
                        DismissDialogLambda(bindDialog, dialog),
                    )
                }
            }

            else -> {
                val activity = host as SearchResultActivity
                val fileBean = payload as HomeFileListBean

                // Pattern.matches needs non-space text, a dot, then non-space text across the
                // whole name: "a.txt" and "a.b.tar" take the first launch, while "report", ".env"
                // and "my file.txt" take the second; a null id throws at the !! in either launch.
                activity.moreDialog?.dismiss()

                // 是否包含‘文件类型’
                if (Pattern.matches("[^\\s]+\\.[^\\s]+", fileBean.name)) {
                    // 文件操作
                    MoveCopyFileActivity.MoveCopyLauncher.launch(
                        fileBean.id!!,  // fileId
                        2,
                        1,
                        dialog
                    )
                } else {
                    // 目录操作
                    MoveCopyFileActivity.MoveCopyLauncher.launch(
                        fileBean.id!!,
                        2,
                        2,
                        dialog
                    )
                }
            }
        }
    }
}
