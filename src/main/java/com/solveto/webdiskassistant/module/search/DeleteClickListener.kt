/*
 * Handles the delete row of the search result's more menu. It closes the menu, then shows the
 * delete confirm dialog for one file.
 */
package com.solveto.webdiskassistant.module.search

import android.view.View
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.DialogFactory
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogDeleteFileBinding
import kotlin.jvm.internal.Ref

/**
 * 删除：关闭更多菜单，弹出删除确认框
 */
class DeleteClickListener(
    private val activity: SearchResultActivity,
    private val fileBean: HomeFileListBean
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.moreDialog?.dismiss()
        val ref = Ref.ObjectRef<CommonBindDialog<DialogDeleteFileBinding>>()
        // The binder gets the ref so its buttons can close the dialog. The element is filled
        // before show.
        ref.element = DialogFactory.create(DeleteFileDialogBinder2(fileBean, activity, ref))
        ref.element.show(activity)
    }
}
