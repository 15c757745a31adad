/*
 * Configures the confirm-clear-history dialog with its layout, no margin, cancelling turned off
 * and a width ratio of 0.8, then hands the binding step to DeleteHistoryDialogAction with the same
 * reference and activity.
 */
package com.solveto.webdiskassistant.module.search

import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.databinding.DialogDeleteSearchHistoryBinding
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref

class DeleteHistoryDialogBuilder(private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogDeleteSearchHistoryBinding>>,
                                 private val activity: SearchFileActivity) : Function1<CommonBindDialog<DialogDeleteSearchHistoryBinding>, kotlin.Unit> {
    override fun invoke(p1: CommonBindDialog<DialogDeleteSearchHistoryBinding>) {
        p1.layoutId = R.layout.dialog_delete_search_history
        p1.margin(0f)
        p1.cancelable(false)
        p1.widthRatio(0.8f)
        // Passes p1 itself so the action can reach the dialog's resources.
        p1.bindAction = DeleteHistoryDialogAction(p1,bindDialog,activity)
    }
}
