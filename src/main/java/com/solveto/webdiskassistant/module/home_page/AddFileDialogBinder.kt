/*
 * Sets up the option rows of the add-file bottom dialog once its views are bound. Each of the four
 * rows gets its own click listener. All of them share the one bindDialog reference, so any option
 * can reach and dismiss the dialog that is showing.
 */
package com.solveto.webdiskassistant.module.home_page

import android.app.Dialog
import com.solveto.webdiskassistant.databinding.DialogAddFileFolderBinding
import com.rainy.dialog.buttom.CommonBottomDialog
import kotlin.jvm.internal.Ref

class AddFileDialogBinder(
    private val bottomDialog: CommonBottomDialog<DialogAddFileFolderBinding>,
    private val fragment: HomePageFragment,
    private val bindDialog: Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>?>
) : (DialogAddFileFolderBinding, Dialog) -> Unit {
    /**
     * Called with the bound views; the listeners are set again on every call.
     */
    override fun invoke(binding: DialogAddFileFolderBinding, dialog: Dialog) {
        binding.llImg.setOnClickListener(PermissionRequestClickListener(bottomDialog, fragment, bindDialog))
        binding.llVideo.setOnClickListener(
            BottomDialogClickListener(bottomDialog, fragment, bindDialog)
        )
        binding.llWord.setOnClickListener(BottomDialogOptionClickListener(bottomDialog, fragment, bindDialog))
        binding.llMakeDir.setOnClickListener(NewFolderClickListener(bindDialog, fragment))
    }
}
