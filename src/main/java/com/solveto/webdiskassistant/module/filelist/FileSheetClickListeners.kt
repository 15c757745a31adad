package com.solveto.webdiskassistant.module.filelist

import android.view.View
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.DialogFactory
import com.rainy.dialog.buttom.CommonBottomDialog
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogDeleteFileBinding
import com.solveto.webdiskassistant.databinding.DialogRenameFileBinding
import com.solveto.webdiskassistant.module.operate.MoveCopyFileActivity
import kotlin.jvm.internal.Ref

// The actions of the more sheet (FileMoreDialogBindLambda) of DiskFileListActivity.

/** 收藏: closes the sheet and collects the file; CollectResultHandler reports the result. */
class FileCollectClickListener(
    private val activity: DiskFileListActivity,
    private val fileBean: HomeFileListBean
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.moreDialog?.dismiss()
        val model = activity.viewModel
        model.execute { CollectFileSuspendLambda(model, fileBean.id, activity.userId)() }
            .onSuccess { CollectResultHandler(model)(it) }
            .onError { FreeSpaceErrorLogger2()(it) }
    }
}

/** 移动 (op 1) / 复制 (op 2): closes the sheet and opens MoveCopyFileActivity (kind 2 for a folder). */
class MoveCopyClickListener(
    private val op: Int,
    private val activity: DiskFileListActivity,
    private val fileBean: HomeFileListBean,
    private val bottomDialog: CommonBottomDialog<*>
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.moreDialog?.dismiss()
        MoveCopyFileActivity.start(fileBean.id, op, if (fileBean.isFolder == "1") 2 else 1, bottomDialog)
    }
}

/** 重命名: shows the rename dialog (RenameDialogInitializer); the sheet closes on confirm. */
class FileRenameClickListener(
    private val activity: DiskFileListActivity,
    private val fileBean: HomeFileListBean
) : View.OnClickListener {
    override fun onClick(view: View) {
        val bindDialog = Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>>()
        bindDialog.element = DialogFactory.create(RenameDialogInitializer(fileBean, activity, bindDialog))
        bindDialog.element?.show(activity)
    }
}

/** 删除: closes the sheet and asks for confirmation (DeleteDialogConfigAction). */
class FileDeleteClickListener(
    private val activity: DiskFileListActivity,
    private val fileBean: HomeFileListBean
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.moreDialog?.dismiss()
        val bindDialog = Ref.ObjectRef<CommonBindDialog<DialogDeleteFileBinding>?>()
        bindDialog.element = DialogFactory.create(DeleteDialogConfigAction(fileBean, activity, bindDialog))
        bindDialog.element?.show(activity)
    }
}
