/*
 * Callback that shows a permission-not-granted message inside the given bottom dialog. It does not
 * request the permission itself.
 */
package com.solveto.webdiskassistant.module.home_page

import com.solveto.webdiskassistant.databinding.DialogFileMoreBinding
import com.rainy.dialog.buttom.CommonBottomDialog
import message.DialogMessageHelper

class NoPermissionAction(
    private val bottomDialog: CommonBottomDialog<DialogFileMoreBinding>
) : () -> Unit {

    override fun invoke() {
        DialogMessageHelper.showMessage(bottomDialog, "未获得权限,无法使用该权限")
    }

}
