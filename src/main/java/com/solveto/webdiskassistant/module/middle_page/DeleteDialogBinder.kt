/*
 * Wires the two buttons of the delete-confirmation dialog. Cancel gets DialogDismissClickListener.
 * Delete gets DeleteFileClickListener, which receives the target file, the owning fragment and the
 * same shared dialog reference, so it can close the dialog before issuing the removal.
 */
package com.solveto.webdiskassistant.module.middle_page

import android.app.Dialog
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogDeleteFileBinding
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref

internal class DeleteDialogBinder(
    private val fileBean: HomeFileListBean,
    private val fragment: MiddlePageFragment,
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogDeleteFileBinding>>
) : (DialogDeleteFileBinding, Dialog) -> Unit {
    override fun invoke(binding: DialogDeleteFileBinding, dialog: Dialog) {
        binding.tvCancel.setOnClickListener(DialogDismissClickListener(bindDialog))
        binding.tvDelete.setOnClickListener(DeleteFileClickListener(fileBean, fragment, bindDialog))
    }
}
