/*
 * Prepares the add-file bottom dialog before it is shown. It sets the layout, a dim amount of 0,
 * and an AddFileDialogBinder as the bind action. The binder gets the same bindDialog reference, so
 * the option listeners can dismiss the dialog later.
 */
package com.solveto.webdiskassistant.module.home_page

import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.databinding.DialogAddFileFolderBinding
import com.rainy.dialog.buttom.CommonBottomDialog
import kotlin.jvm.internal.Ref

class ConfigureAddFileDialogLambda(
    private val fragment: HomePageFragment,
    private val bindDialog: Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>?>
) : (CommonBottomDialog<DialogAddFileFolderBinding>) -> Unit {
    override fun invoke(bottomDialog: CommonBottomDialog<DialogAddFileFolderBinding>) {
        bottomDialog.layoutId = R.layout.dialog_add_file_folder
        bottomDialog.setDimAmount(0.0f)
        bottomDialog.bindAction = AddFileDialogBinder(bottomDialog, fragment, bindDialog)
    }
}
