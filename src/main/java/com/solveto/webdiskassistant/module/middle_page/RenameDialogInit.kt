/*
 * Configures the rename dialog for one item: it sets the layout, a 20f margin, no cancel, and a
 * binder that fills the views and wires the buttons when the dialog binds.
 */
package com.solveto.webdiskassistant.module.middle_page

import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogRenameFileBinding
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref

class RenameDialogInit(
    private val fileBean: HomeFileListBean,
    private val fragment: MiddlePageFragment,
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>>
) : (CommonBindDialog<DialogRenameFileBinding>) -> Unit {

    override fun invoke(dialog: CommonBindDialog<DialogRenameFileBinding>) = dialog.run {
        layoutId = R.layout.dialog_rename_file
        margin(20f)
        // Because the dialog can't be cancelled, it is closed through its own close and confirm
        // buttons, which the binder wires.
        cancelable(false)
        // `this` is passed so the confirm listener can show validation messages on this dialog.
        bindAction = RenameDialogBinder(fileBean, bindDialog, this, fragment)
    }

}
