/*
 * Wires the new-folder dialog's controls once its views exist: the close icon dismisses the dialog
 * through the shared reference, the clear icon empties the name field, and confirm runs
 * MakeFolderClickListener.
 */
package com.solveto.webdiskassistant.module.middle_page

import android.app.Dialog
import com.solveto.webdiskassistant.databinding.DialogMakeFileBinding
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref

class MakeFileDialogBinder(
    private val bindDialogRef: Ref.ObjectRef<CommonBindDialog<DialogMakeFileBinding>>,
    private val dialog: CommonBindDialog<DialogMakeFileBinding>,
    private val fragment: MiddlePageFragment,
    private val parentFolderId: String,
) : (DialogMakeFileBinding, Dialog) -> Unit {
    override fun invoke(binding: DialogMakeFileBinding, shownDialog: Dialog) {
        // Goes through the reference rather than the dialog parameter, so it dismisses whatever
        // dialog the reference holds at click time.
        binding.imgX.setOnClickListener(DialogDismissClickListener(bindDialogRef))
        binding.imgClear.setOnClickListener { binding.etTitle.setText("") }
        // The listener gets the dialog to show validation messages on and the reference to dismiss
        // it on success.
        binding.tvSure.setOnClickListener(
            MakeFolderClickListener(binding, dialog, bindDialogRef, fragment, parentFolderId)
        )
    }

}
