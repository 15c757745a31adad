/*
 * No-argument callback that shows a fixed permission-denied message through DialogMessageHelper,
 * attached to the bottom dialog it was built with.
 */
package com.solveto.webdiskassistant.module.home_page

import com.solveto.webdiskassistant.databinding.DialogAddFileFolderBinding
import com.rainy.dialog.buttom.CommonBottomDialog
import message.DialogMessageHelper

/**
 * 当权限被拒绝时显示提示。
 * @param bottomDialog 底部对话框，用于显示权限拒绝的提示。
 */
class PermissionDeniedDialogToast(private val bottomDialog: CommonBottomDialog<DialogAddFileFolderBinding>) : () -> Unit {
    override fun invoke() {
        DialogMessageHelper.showMessage(bottomDialog, "未获得权限,无法使用该权限")
    }
}
