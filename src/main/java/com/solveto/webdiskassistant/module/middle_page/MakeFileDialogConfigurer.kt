/*
 * Gives the create-folder dialog its layout, margin and non-cancelable mode, then installs
 * MakeFileDialogBinder as its bind step.
 */
package com.solveto.webdiskassistant.module.middle_page

import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.databinding.DialogMakeFileBinding
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref

class MakeFileDialogConfigurer(
    private val bindDialogRef: Ref.ObjectRef<CommonBindDialog<DialogMakeFileBinding>>,
    private val fragment: MiddlePageFragment,
    private val parentFolderId: String,
) : (CommonBindDialog<DialogMakeFileBinding>) -> Unit {
    override fun invoke(dialog: CommonBindDialog<DialogMakeFileBinding>) {
        dialog.layoutId = R.layout.dialog_make_file
        dialog.margin(20.0f)
        dialog.cancelable(false)
        // Passes the dialog itself along with the reference and parent folder id, so the click
        // handlers can show messages on it and create the folder under that id.
        dialog.bindAction = MakeFileDialogBinder(bindDialogRef, dialog, fragment, parentFolderId)
    }
}
