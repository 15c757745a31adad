/*
 * Closes whichever dialog bindDialog currently holds, if any. It then builds a chooser from the
 * given bottom dialog's activity, sets its mode to 1 and starts it.
 */
package com.solveto.webdiskassistant.module.home_page

import com.rainy.dialog.buttom.CommonBottomDialog
import com.solveto.webdiskassistant.databinding.DialogAddFileFolderBinding
import chooser.ChooserFactory
import kotlin.jvm.internal.Ref

class DismissDialogLambda(
    private val bindDialog: Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>?>,
    private val bottomDialog: CommonBottomDialog<DialogAddFileFolderBinding>
) : () -> Unit {

    override operator fun invoke() {

        bindDialog.element?.dismiss()
        ChooserFactory.create(bottomDialog.requireActivity()).apply { mode = 1 }.start()

    }
}
