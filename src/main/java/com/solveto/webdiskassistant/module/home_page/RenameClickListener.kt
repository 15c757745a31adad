/*
 * Opens the rename dialog for one row of the more sheet, on the given fragment.
 */
package com.solveto.webdiskassistant.module.home_page

import android.view.View
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogRenameFileBinding
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.DialogFactory
import kotlin.jvm.internal.Ref

/** 重命名 in the more sheet: opens the rename dialog ([RenameDialogConfigurer]). */
class RenameClickListener(
    private val fragment: HomePageFragment,
    private val fileBean: HomeFileListBean,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The configurer gets this ref so it can close the dialog from its own buttons. The
        // element is assigned right after create and before show.
        val bindDialog = Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>>()
        bindDialog.element = DialogFactory.create(RenameDialogConfigurer(fileBean, fragment, bindDialog))
        bindDialog.element.show(fragment)
    }
}
