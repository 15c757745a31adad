/*
 * Closes the add-file bottom sheet, if the holder has one, then opens the fragment's image picker.
 */
package com.solveto.webdiskassistant.module.middle_page

import com.solveto.webdiskassistant.databinding.DialogAddFileFolderBinding
import com.rainy.dialog.buttom.CommonBottomDialog
import kotlin.jvm.internal.Ref

class DismissDialogAction(
    private val fragment: MiddlePageFragment,
    private val bindDialog: Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>>
) : () -> Unit {

    override fun invoke() {
        // The holder is read only when this runs, so it may still be empty; dismissal is then
        // skipped.
        bindDialog.element?.dismiss()
        MiddlePageFragment.openImagePicker(fragment)
    }
}
