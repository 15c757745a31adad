/*
 * Configures a CommonBindDialog for deleting one file: it sets the delete layout, a 20f margin,
 * and a DeleteDialogBinder that attaches the button listeners when the dialog binds its view. The
 * Ref holder is passed through so those listeners can later reach the dialog instance.
 */
package com.solveto.webdiskassistant.module.middle_page

import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogDeleteFileBinding
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref

internal class DeleteDialogConfigurer(
    private val fileBean: HomeFileListBean,
    private val fragment: MiddlePageFragment,
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogDeleteFileBinding>>
) : (CommonBindDialog<DialogDeleteFileBinding>) -> Unit {
    override fun invoke(dialog: CommonBindDialog<DialogDeleteFileBinding>) {
        dialog.layoutId = R.layout.dialog_delete_file
        dialog.margin(20f)
        dialog.bindAction = DeleteDialogBinder(fileBean, fragment, bindDialog)
    }
}
