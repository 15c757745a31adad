/*
 * Click listeners for the rename and delete actions. Each creates its dialog through DialogFactory
 * with an initializer that receives a holder for that same dialog, then shows it on the activity.
 */
package com.solveto.webdiskassistant.module.filelist

import android.view.View
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.DialogFactory
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogDeleteFileBinding
import com.solveto.webdiskassistant.databinding.DialogRenameFileBinding
import kotlin.jvm.internal.Ref

// The actions of the more sheet (FileMoreDialogBindLambda) of DiskFileListActivity.

/** 重命名: shows the rename dialog (RenameDialogInitializer); the sheet closes on confirm. */
class FileRenameClickListener(
    private val type: Int,
    private val activity: DiskFileListActivity,
    private val fileBean: HomeFileListBean
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The empty holder goes to the initializer before create returns and is filled right
        // after, so the initializer can later reach its own dialog, for example to dismiss it from
        // a button.
        val bindDialog = Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>>()
        bindDialog.element = DialogFactory.create(RenameDialogInitializer(fileBean, activity, bindDialog))
        bindDialog.element?.show(activity)
    }
}

/** 删除: closes the sheet and asks for confirmation (DeleteDialogConfigAction). */
class FileDeleteClickListener(
    private val activity: DiskFileListActivity,
    private val fileBean: HomeFileListBean,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Unlike rename, this closes the sheet at once, before the confirmation shows. A null
        // moreDialog is skipped.
        activity.moreDialog?.dismiss()
        val bindDialog = Ref.ObjectRef<CommonBindDialog<DialogDeleteFileBinding>?>()
        bindDialog.element = DialogFactory.create(DeleteDialogConfigAction(fileBean, activity, bindDialog))
        bindDialog.element?.show(activity)
    }
}
