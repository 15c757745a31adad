/*
 * Sets up the rename-file dialog when it is built. It sets the layout, a corner radius of 20, and
 * makes the dialog non-cancelable. It then attaches a RenameDialogInitializer2 as the bind action,
 * which receives the file bean, the Ref.ObjectRef holding the dialog, the dialog itself and the
 * owning activity.
 */
package com.solveto.webdiskassistant.module.filelist

import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogRenameFileBinding
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref

class RenameDialogInitializer(
    private val fileBean: HomeFileListBean,
    private val activity: DiskFileListActivity,
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>>
) : Function1<CommonBindDialog<DialogRenameFileBinding>, Unit> {
    override fun invoke(commonBinDialog: CommonBindDialog<DialogRenameFileBinding>) {
        commonBinDialog.apply {
            layoutId = R.layout.dialog_rename_file
            roundRect(20f)
            cancelable(false)
            // The qualified this@RenameDialogInitializer is required here, because inside apply an
            // unqualified activity would resolve against the dialog receiver first.
            bindAction = RenameDialogInitializer2(
                fileBean,
                bindDialog,
                this,
                this@RenameDialogInitializer.activity
            )
        }
    }
}
