/*
 * Handles the new-folder row of the add sheet. It closes that sheet, then builds and shows the
 * make-folder dialog on the same fragment.
 */
package com.solveto.webdiskassistant.module.home_page

import android.view.View
import com.solveto.webdiskassistant.databinding.DialogAddFileFolderBinding
import com.solveto.webdiskassistant.databinding.DialogMakeFileBinding
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.DialogFactory
import com.rainy.dialog.buttom.CommonBottomDialog
import kotlin.jvm.internal.Ref

/** 新建文件夹 in the add sheet: closes the sheet and opens the new-folder dialog ([MakeFileDialogConfigurer]). */
class NewFolderClickListener(
    private val bindDialog: Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>?>,
    private val fragment: HomePageFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The sheet is reached through a shared ref whose element may be null, so ?. skips the
        // dismiss when no sheet was stored.
        bindDialog.element?.dismiss()
        // The ref exists before the dialog so the configurer can hold it and later dismiss the
        // dialog. Its element is filled as soon as create returns, before show.
        val makeDialog = Ref.ObjectRef<CommonBindDialog<DialogMakeFileBinding>>()
        makeDialog.element = DialogFactory.create(MakeFileDialogConfigurer(makeDialog, fragment))
        makeDialog.element.show(fragment)
    }
}
