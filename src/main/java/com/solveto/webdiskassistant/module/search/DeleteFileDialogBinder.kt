/*
 * Binds the delete-confirmation dialog's buttons. Cancel dismisses the dialog held in the shared
 * reference. Delete hands the file, the activity and that same reference to
 * FileActionClickListener.
 */
package com.solveto.webdiskassistant.module.search

import android.app.Dialog
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogDeleteFileBinding
import com.solveto.webdiskassistant.module.collect.FileActionClickListener
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref

class DeleteFileDialogBinder(
    private val fileBean: HomeFileListBean,
    private val activity: SearchResultActivity,
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogDeleteFileBinding>>
) : (DialogDeleteFileBinding, Dialog) -> Unit {
    override fun invoke(binding: DialogDeleteFileBinding, dialog: Dialog) {
        // The reference's element is read only when a button is clicked, so it must be assigned
        // before either button is pressed.
        binding.tvCancel.setOnClickListener { bindDialog.element.dismiss() }
        binding.tvDelete.setOnClickListener(FileActionClickListener(fileBean, activity, bindDialog))
    }
}
