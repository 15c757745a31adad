/*
 * Runs one action picked from a row's sheet, with target being the screen that showed the sheet.
 * Both branches first dismiss that screen's moreDialog. One then starts an asynchronous collect
 * call and the other shows a confirm dialog.
 */
package com.solveto.webdiskassistant.data.adapter

import android.view.View
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.DialogFactory
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogDeleteFileBinding
import com.solveto.webdiskassistant.module.filelist.CollectFileSuspendLambda
import com.solveto.webdiskassistant.module.filelist.CollectResultHandler
import com.solveto.webdiskassistant.module.filelist.DiskFileListActivity
import com.solveto.webdiskassistant.module.filelist.FreeSpaceErrorLogger2
import com.solveto.webdiskassistant.module.middle_page.DeleteDialogConfigurer
import com.solveto.webdiskassistant.module.middle_page.MiddlePageFragment
import kotlin.jvm.internal.Ref

/**
 * A row sheet's action by type: 1 collects the file from the category list (CollectResultHandler
 * reports it); 2 asks the 文件 tab to confirm a delete (DeleteDialogConfigurer).
 */
class FileCollectClickListener(
    private val type: Int,
    private val target: Any,
    private val fileBean: HomeFileListBean
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Every type other than 1 takes the else branch, so target must then be a
        // MiddlePageFragment or the cast throws ClassCastException.
        if (type == 1) {
            val activity = target as DiskFileListActivity
            activity.moreDialog?.dismiss()
            val model = activity.viewModel
            // Sends the row's id with the activity's userId; success goes to a handler that holds
            // the view model, and errors go to a separate one.
            model.execute { CollectFileSuspendLambda(model, fileBean.id, activity.userId)() }
                .onSuccess { CollectResultHandler(model)(it) }
                .onError { FreeSpaceErrorLogger2()(it) }
        } else {
            val fragment = target as MiddlePageFragment
            fragment.moreDialog?.dismiss()
            // The holder exists before the dialog does, so the configurer can reach the dialog it
            // belongs to; element is set as soon as create returns.
            val bindDialog = Ref.ObjectRef<CommonBindDialog<DialogDeleteFileBinding>>()
            bindDialog.element = DialogFactory.create(DeleteDialogConfigurer(fileBean, fragment, bindDialog))
            bindDialog.element.show(fragment)
        }
    }
}
