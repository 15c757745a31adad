/*
 * Shows a message on the bottom dialog saying that permission was not granted, so that feature
 * cannot be used.
 */
package com.solveto.webdiskassistant.module.filelist

import com.solveto.webdiskassistant.databinding.DialogFileMoreBinding
import com.rainy.dialog.buttom.CommonBottomDialog
import message.DialogMessageHelper

/**
 * 权限拒绝时显示提示
 */
internal class PermissionDeniedToastLambda(
    private val bottomDialog: CommonBottomDialog<DialogFileMoreBinding>
) : () -> Unit {
    override fun invoke() {
        DialogMessageHelper.showMessage(bottomDialog, "未获得权限,无法使用该权限")
    }
}
