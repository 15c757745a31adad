/*
 * Callable action that dismisses the add-file dialog held in bindDialog, then opens the image
 * picker through HomePageFragment.
 */
package com.solveto.webdiskassistant.module.home_page

import com.solveto.webdiskassistant.databinding.DialogAddFileFolderBinding
import com.rainy.dialog.buttom.CommonBottomDialog
import kotlin.jvm.internal.Ref

class DismissAndRefreshAction(private val fragment: HomePageFragment, private val bindDialog: Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>?>) :
    () -> Unit {
    override fun invoke() {
        // A holder still holding null skips the dismissal, and the picker opens anyway.
        bindDialog.element?.dismiss()
        HomePageFragment.openImagePicker(fragment)
    }
}
