/*
 * Zero-argument action that dismisses the bottom dialog held in the shared reference, then opens
 * the fragment's video picker.
 */
package com.solveto.webdiskassistant.module.middle_page

import com.solveto.webdiskassistant.databinding.DialogAddFileFolderBinding
import com.rainy.dialog.buttom.CommonBottomDialog
import kotlin.jvm.internal.Ref

/**
 * 关闭Dialog并继续Fragment中的操作
 */
class DismissDialogAndRefreshAction(
    private val fragment: MiddlePageFragment,
    private val bindDialog: Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>>
) : () -> Unit {
    override fun invoke() {
        // If the reference is still null, dismissal is skipped but the picker still opens.
        bindDialog.element?.dismiss()
        MiddlePageFragment.openVideoPicker(fragment)
    }
}
