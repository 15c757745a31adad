/*
 * Shows a message on the given add-file bottom sheet saying the permission was not granted; the
 * video option listener passes it as the callback for a denied camera and storage request.
 */
package com.solveto.webdiskassistant.module.middle_page

import com.solveto.webdiskassistant.databinding.DialogAddFileFolderBinding
import com.rainy.dialog.buttom.CommonBottomDialog
import message.DialogMessageHelper

class PermissionDeniedToast(
    private val bottomDialog: CommonBottomDialog<DialogAddFileFolderBinding>
) : () -> Unit {

    override fun invoke() {
        DialogMessageHelper.showMessage(bottomDialog, "未获得权限,无法使用该权限")
    }
}
