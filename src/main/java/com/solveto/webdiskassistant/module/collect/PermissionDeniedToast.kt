/*
 * Callback that shows a fixed message through the bottom sheet, telling the user the permission
 * was not granted and the feature cannot be used.
 */
package com.solveto.webdiskassistant.module.collect

import com.solveto.webdiskassistant.databinding.DialogFileMoreBinding
import com.rainy.dialog.buttom.CommonBottomDialog
import message.DialogMessageHelper

class PermissionDeniedToast(private val bottomDialog: CommonBottomDialog<DialogFileMoreBinding>) :
    Function0<Unit> {
    override fun invoke() {
        DialogMessageHelper.showMessage(bottomDialog, "未获得权限,无法使用该权限")
    }
}
