/*
 * Fills the rename dialog from a file bean and wires its buttons. The close icon dismisses the
 * dialog held in the shared reference. The confirm button checks the input and submits it through
 * a rename listener.
 */
package com.solveto.webdiskassistant.module.filelist

import android.app.Dialog
import android.view.View
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogRenameFileBinding
import com.solveto.webdiskassistant.util.FileNameUtil
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref

class RenameDialogInitializer2(
    private val fileBean: HomeFileListBean,
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>>,
    private val dialog: CommonBindDialog<DialogRenameFileBinding>,
    private val activity: DiskFileListActivity
) : (DialogRenameFileBinding, Dialog) -> Unit {
    override fun invoke(binding: DialogRenameFileBinding, dialog: Dialog) {
        binding.tvTitle.text = "重命名"
        binding.tvSure.text = "确认"
        // Folders hide the dot and suffix field and edit their whole name, dots included.
        val folder = fileBean.isFolder == "1"
        binding.tvPoint.visibility = if (folder) View.GONE else View.VISIBLE
        binding.etSuffix.visibility = if (folder) View.GONE else View.VISIBLE
        // This throws if the bean has no name. The name is split into base and suffix for every
        // item before the folder case is handled.
        binding.etTitle.setText(FileNameUtil.baseName(fileBean.name!!))
        binding.etSuffix.setText(FileNameUtil.suffix(fileBean.name!!))
        // For folders, the split base name is replaced by the full name, so "a.b" appears as "a.b"
        // and is not split.
        if (folder) binding.etTitle.setText(fileBean.name)
        binding.imgX.setOnClickListener(DismissDialogClickListener(bindDialog))
        binding.tvSure.setOnClickListener(
            RenameClickListener(fileBean, binding, this.dialog, bindDialog, activity)
        )
    }
}
