/*
 * Wires the buttons of the make-folder dialog once its binding and Dialog are ready. The close
 * icon, the clear icon and the confirm text each get their own listener, built when invoke runs.
 * bindDialog is handed on as the Ref holder itself, not its current element.
 */
package com.solveto.webdiskassistant.module.operate

import android.app.Dialog
import com.solveto.webdiskassistant.databinding.DialogMakeFileBinding
import com.solveto.webdiskassistant.module.home_page.ClearInputClickListener
import com.solveto.webdiskassistant.module.home_page.CloseDialogClickListener
import com.solveto.webdiskassistant.module.home_page.CreateFolderClickListener
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref

class MakeFileDialogInitializer(private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogMakeFileBinding>>,
                                private val commonDialog: CommonBindDialog<DialogMakeFileBinding>,
                                private val activity: MoveCopyFileActivity,
                                private val parentFolderId: String
) : (DialogMakeFileBinding,Dialog) -> Unit {
    override fun invoke(dialogRewardBinding: DialogMakeFileBinding, dialog: Dialog) {
        val closeDialogClickListener = CloseDialogClickListener(bindDialog, 1)
        dialogRewardBinding.imgX.setOnClickListener(closeDialogClickListener)

        val clearInputClickListener = ClearInputClickListener(dialogRewardBinding, 1)
        dialogRewardBinding.imgClear.setOnClickListener(clearInputClickListener)

        // Only the confirm listener also receives commonDialog, the activity and parentFolderId,
        // besides the binding and bindDialog.
        val makeDirClickListener = CreateFolderClickListener(dialogRewardBinding, commonDialog, bindDialog, activity, parentFolderId, 1)
        dialogRewardBinding.tvSure.setOnClickListener(makeDirClickListener)
    }
}
