package com.solveto.webdiskassistant.module.middle_page

import chooser.ChooserFactory
import com.solveto.webdiskassistant.databinding.DialogAddFileFolderBinding
import com.rainy.dialog.buttom.CommonBottomDialog
import kotlin.jvm.internal.Ref

/**
 * 关闭dialog并打开选择器
 */
class DismissDialogAndRequestPermissionAction(
    private val bindDialog: Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>>,
    private val bottomDialog: CommonBottomDialog<DialogAddFileFolderBinding>
) : () -> Unit {
    /**
     * requireActivity throws if the bottom dialog is not attached; mode is set before start.
     */
    override fun invoke() {
        bindDialog.element?.dismiss()
        val chooser = ChooserFactory.create(bottomDialog.requireActivity())
        chooser.mode = 1
        chooser.start()
    }
}
