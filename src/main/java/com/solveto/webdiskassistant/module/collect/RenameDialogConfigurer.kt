/*
 * Sets up the rename dialog for CollectFileListActivity. When invoked, it sets the layout, margin
 * and non-cancelable flag, then installs a bindAction that fills the fields from fileBean and
 * wires the close and confirm buttons. The confirm button gets a RenameConfirmClickListener in
 * mode 0 that shares bindDialog, so it can dismiss the dialog held there.
 */
package com.solveto.webdiskassistant.module.collect

import android.app.Dialog
import android.view.View
import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogRenameFileBinding
import com.solveto.webdiskassistant.util.FileNameUtil
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref

class RenameDialogConfigurer(
    private val fileBean: HomeFileListBean,
    private val activity: CollectFileListActivity,
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>?>
) : (CommonBindDialog<DialogRenameFileBinding>) -> Unit {
    override fun invoke(dialog: CommonBindDialog<DialogRenameFileBinding>) {
        dialog.layoutId = R.layout.dialog_rename_file
        dialog.margin(20f)
        dialog.cancelable(false)
        dialog.bindAction = { binding: DialogRenameFileBinding, _: Dialog ->
            binding.tvTitle.text = "重命名"
            binding.tvSure.text = "确认"
            // Folders have no extension, so the suffix field is hidden for them
            if (fileBean.isFolder == "1") {
                binding.tvPoint.visibility = View.GONE
                binding.etSuffix.visibility = View.GONE
            } else {
                binding.tvPoint.visibility = View.VISIBLE
                binding.etSuffix.visibility = View.VISIBLE
            }
            binding.etTitle.setText(
                FileNameUtil.baseName(fileBean.name!!)
            )
            binding.etSuffix.setText(
                FileNameUtil.suffix(fileBean.name!!)
            )
            // A folder's whole name is edited, dots included: only etTitle is sent for it.
            if (fileBean.isFolder == "1") binding.etTitle.setText(fileBean.name)
            binding.imgX.setOnClickListener(BindDialogDismissListener(bindDialog, 0))
            binding.tvSure.setOnClickListener(
                RenameConfirmClickListener(fileBean, binding, dialog, bindDialog, activity, 0)
            )
        }
    }
}
