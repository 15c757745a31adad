/*
 * Fills the rename dialog's views for one item each time it binds. Folders hide the dot and suffix
 * field and put the full name in the title field. Files split the name into a base name and a
 * suffix across two fields. The close icon and the confirm button both get listeners that share
 * the same dialog holder, and the confirm listener also receives this binding so it can read the
 * edited text.
 */
package com.solveto.webdiskassistant.module.middle_page

import android.app.Dialog
import android.view.View
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogRenameFileBinding
import com.solveto.webdiskassistant.util.FileNameUtil
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref

class RenameDialogBinder(
    private val fileBean: HomeFileListBean,
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>>,
    private val dialog: CommonBindDialog<DialogRenameFileBinding>,
    private val fragment: MiddlePageFragment
) : (DialogRenameFileBinding, Dialog) -> Unit {

    override fun invoke(binding: DialogRenameFileBinding, dialogWindow: Dialog) {
        binding.tvTitle.text = "重命名"
        binding.tvSure.text = "确认"
        // `isFolder` is compared with the string "1"; any other value, null included, is treated
        // as a file.
        if (fileBean.isFolder == "1") {
            binding.tvPoint.visibility = View.GONE
            binding.etSuffix.visibility = View.GONE
        } else {
            binding.tvPoint.visibility = View.VISIBLE
            binding.etSuffix.visibility = View.VISIBLE
        }
        // `name` must be non-null, or `!!` throws. Both fields are filled for every item, and for
        // a folder the next step overwrites the title.
        binding.etTitle.setText(FileNameUtil.baseName(fileBean.name!!))
        binding.etSuffix.setText(FileNameUtil.suffix(fileBean.name!!))
        // A folder's whole name is edited, dots included: only etTitle is sent for it.
        if (fileBean.isFolder == "1") binding.etTitle.setText(fileBean.name)
        binding.imgX.setOnClickListener(DialogDismissClickListener(bindDialog))
        // The listener reads the field text when it is clicked, so the text edited after binding
        // is what gets submitted.
        binding.tvSure.setOnClickListener(RenameFileClickListener(fileBean, binding, dialog, bindDialog, fragment))
    }

}
