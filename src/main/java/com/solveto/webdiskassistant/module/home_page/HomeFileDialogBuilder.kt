/*
 * Sets the shared delete layout with margin(20f) and attaches both buttons once the dialog's
 * binding is created. Both listeners get the same dialogRef and read it only when clicked.
 */
package com.solveto.webdiskassistant.module.home_page

import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogDeleteFileBinding
import com.rainy.dialog.BaseDialog
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref

/** Delete confirmation for a home row: 删除 runs [FileOperationClickListener], 取消 closes. */
class HomeFileDialogBuilder(
    private val fileBean: HomeFileListBean,
    private val fragment: HomePageFragment,
    private val dialogRef: Ref.ObjectRef<BaseDialog>
) : (CommonBindDialog<DialogDeleteFileBinding>) -> Unit {
    override fun invoke(dialog: CommonBindDialog<DialogDeleteFileBinding>) {
        dialog.layoutId = R.layout.dialog_delete_file
        dialog.margin(20f)
        // dialogRef holds a BaseDialog yet is accepted where CloseDialogClickListener expects a
        // DialogFragment holder, because that parameter is declared with out.
        dialog.bindAction = { binding, _ ->
            binding.tvCancel.setOnClickListener(CloseDialogClickListener(dialogRef, 0))
            binding.tvDelete.setOnClickListener(FileOperationClickListener(fileBean, fragment, dialogRef))
        }
    }
}
