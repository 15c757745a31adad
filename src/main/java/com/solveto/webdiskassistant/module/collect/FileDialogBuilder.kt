/*
 * Configures the delete confirmation: sets its layout and margin, then, once the dialog's binding
 * exists, wires cancel to dismiss and delete to dismiss and start a removal on the collect view
 * model. dialogRef is read only at click time, so it may be filled after the builder is handed to
 * the factory.
 */
package com.solveto.webdiskassistant.module.collect

import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogDeleteFileBinding
import com.rainy.dialog.BaseDialog
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref

/** Delete confirmation for a collected file: 删除 moves it to the recycle bin and the list reloads. */
class FileDialogBuilder(
    private val fileBean: HomeFileListBean,
    private val activity: CollectFileListActivity,
    private val dialogRef: Ref.ObjectRef<BaseDialog>
) : (CommonBindDialog<DialogDeleteFileBinding>) -> Unit {
    override fun invoke(dialog: CommonBindDialog<DialogDeleteFileBinding>) {
        dialog.layoutId = R.layout.dialog_delete_file
        dialog.margin(20f)
        dialog.bindAction = { binding, _ ->
            binding.tvCancel.setOnClickListener { dialogRef.element?.dismiss() }
            binding.tvDelete.setOnClickListener {
                // Dismissing first means the dialog is already closing when the removal starts.
                // The removal sends a one-element id list with three empty strings.
                dialogRef.element?.dismiss()
                val viewModel = activity.viewModel
                viewModel.execute {
                    RemoveFileCoroutine(viewModel, activity.userId, listOf(fileBean.id), "", "", "")()
                }.onSuccess(CollectResultHandler(viewModel)).onError(FreeSpaceErrorLogger())
            }
        }
    }
}
