/*
 * Handles a tap in the add-file bottom dialog. If the camera and storage permissions are already
 * granted, it dismisses the dialog held in bindDialog and opens the image picker. Otherwise it
 * asks for those permissions with a rationale string and passes NoPermissionToastAction and
 * DismissAndRefreshAction as the two outcome actions.
 */
package com.solveto.webdiskassistant.module.home_page

import android.view.View
import com.welsalia.permission.PermissionRequester
import com.solveto.webdiskassistant.databinding.DialogAddFileFolderBinding
import com.rainy.dialog.buttom.CommonBottomDialog
import kotlin.jvm.internal.Ref
import permissions.PermissionChecker

class PermissionRequestClickListener(
    private val bottomDialog: CommonBottomDialog<DialogAddFileFolderBinding>,
    private val fragment: HomePageFragment,
    private val bindDialog: Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>?>,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = bottomDialog.requireActivity()
        if (PermissionChecker.hasPermissions(
                activity,
                *fragment.cameraAndStoragePermissions
            )
        ) {
            // element is read at click time, so the dialog the holder contains then is the one
            // dismissed; a null element skips the dismissal.
            bindDialog.element?.dismiss()
            HomePageFragment.openImagePicker(fragment)
        } else {
            PermissionRequester.request(
                bottomDialog,
                fragment.cameraAndStoragePermissions.toList(),
                "为了保障新增文件功能正常使用需申请相机与储存权限",
                NoPermissionToastAction(bottomDialog),
                DismissAndRefreshAction(fragment, bindDialog)
            )
        }
    }
}
