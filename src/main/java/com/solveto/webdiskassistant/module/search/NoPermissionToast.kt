/*
 * Despite the name, it shows the no-permission text as a message inside the given bottom dialog
 * through DialogMessageHelper, not as a toast.
 */
package com.solveto.webdiskassistant.module.search

import com.solveto.webdiskassistant.databinding.DialogFileMoreBinding
import com.rainy.dialog.buttom.CommonBottomDialog
import message.DialogMessageHelper

class NoPermissionToast(
    private val bottomDialog: CommonBottomDialog<DialogFileMoreBinding>
) : Function0<Unit> {

    override fun invoke() {
        DialogMessageHelper.showMessage(bottomDialog, "未获得权限,无法使用该权限")
    }
}
