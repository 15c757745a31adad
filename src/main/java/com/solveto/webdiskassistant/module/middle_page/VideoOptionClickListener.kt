package com.solveto.webdiskassistant.module.middle_page

import android.view.View
import com.welsalia.permission.PermissionRequester
import com.solveto.webdiskassistant.databinding.DialogAddFileFolderBinding
import com.rainy.dialog.buttom.CommonBottomDialog
import permissions.PermissionChecker

class VideoOptionClickListener(
    private val bottomDialog: CommonBottomDialog<DialogAddFileFolderBinding>,
    private val fragment: MiddlePageFragment,
    private val onGranted: () -> Unit
) : View.OnClickListener {

    /**
     * Runs the row's action (video picker or document chooser) once the camera and storage
     * permissions are held; otherwise asks for them first.
     */
    override fun onClick(v: View?) {
        if (PermissionChecker.hasPermissions(bottomDialog.requireActivity(), *fragment.cameraPermissions)) {
            onGranted()
        } else {
            PermissionRequester.request(
                bottomDialog,
                fragment.cameraPermissions.toList(),
                "为了保障新增文件功能正常使用需申请相机与储存权限",
                PermissionDeniedToast(bottomDialog),
                onGranted
            )
        }
    }

}
