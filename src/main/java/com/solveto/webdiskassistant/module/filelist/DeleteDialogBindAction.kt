package com.solveto.webdiskassistant.module.filelist

import android.app.Dialog
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogDeleteFileBinding
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref

/**
 * Binds the views of the delete-file dialog: cancel dismisses the dialog held by
 * [bindDialog], delete runs [FileItemClickListener] for [fileBean].
 */
class DeleteDialogBindAction(
    private val fileBean: HomeFileListBean,
    private val activity: DiskFileListActivity,
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogDeleteFileBinding>?>
) : (DialogDeleteFileBinding, Dialog?) -> Unit {

    /**
     * The dialog argument is unused. Both buttons reach the dialog through bindDialog, which holds
     * the dialog this binder belongs to.
     */
    override fun invoke(binding: DialogDeleteFileBinding, dialog: Dialog?) {
        binding.tvCancel.setOnClickListener(DismissDialogClickListener(bindDialog))
        binding.tvDelete.setOnClickListener(FileItemClickListener(fileBean, activity, bindDialog))
    }
}
