/*
 * Action that shows a fixed no-permission message through DialogMessageHelper, tied to the given
 * bottom dialog.
 */
package com.solveto.webdiskassistant.module.middle_page

import com.solveto.webdiskassistant.databinding.DialogAddFileFolderBinding
import com.rainy.dialog.buttom.CommonBottomDialog
import message.DialogMessageHelper

/**
 * 显示无权限Toast
 */
class ShowNoPermissionToastAction(
    private val bottomDialog: CommonBottomDialog<DialogAddFileFolderBinding>
) : () -> Unit {
    override fun invoke() {
        // The text is fixed and does not name which permission was refused.
        DialogMessageHelper.showMessage(bottomDialog, "未获得权限,无法使用该权限")
    }
}
