/*
 * A no-argument callback that shows a fixed no-permission message, anchored to the given bottom
 * dialog.
 */
package com.solveto.webdiskassistant.module.middle_page

import com.solveto.webdiskassistant.databinding.DialogFileMoreBinding
import com.rainy.dialog.buttom.CommonBottomDialog
import message.DialogMessageHelper

class NoPermissionToast(
    private val dialog: CommonBottomDialog<DialogFileMoreBinding>
) : Function0<Unit> {
    override fun invoke() {
        DialogMessageHelper.showMessage(dialog, "未获得权限,无法使用该权限")
    }
}
