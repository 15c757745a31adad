/*
 * Callable action that shows a fixed no-permission message through DialogMessageHelper, anchored
 * to the given add-file dialog each time it runs.
 */
package com.solveto.webdiskassistant.module.home_page

import com.solveto.webdiskassistant.databinding.DialogAddFileFolderBinding
import com.rainy.dialog.buttom.CommonBottomDialog
import message.DialogMessageHelper

class NoPermissionToastAction(private val dialog: CommonBottomDialog<DialogAddFileFolderBinding>) : () -> Unit {
    override fun invoke() {
        DialogMessageHelper.showMessage(dialog, "未获得权限,无法使用该权限")
    }
}
