/*
 * Fills the confirm-clear-history dialog with its texts and wires its buttons: both close the
 * dialog, and only the confirm button then asks the search activity's view model to clear all
 * history.
 */
package com.solveto.webdiskassistant.module.search

import android.app.Dialog
import com.solveto.webdiskassistant.databinding.DialogDeleteSearchHistoryBinding
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref

class DeleteHistoryDialogAction(private val dialog: CommonBindDialog<DialogDeleteSearchHistoryBinding>,
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogDeleteSearchHistoryBinding>>,
    private val activity: SearchFileActivity
) : Function2<DialogDeleteSearchHistoryBinding, Dialog?, kotlin.Unit> {
    override fun invoke(p1: DialogDeleteSearchHistoryBinding, p2: Dialog?) {
        p1.tvCancel.text = "否"
        p1.tvCancel.setTextColor(dialog.resources.getColor(2131099706))
        p1.tvDelete.text = "是"
        p1.tvTilte.text = "是否确认删除全部搜索历史？"
        // Reads the reference at click time, so it must already hold the shown dialog.
        p1.tvCancel.setOnClickListener { bindDialog.element.dismiss() }
        p1.tvDelete.setOnClickListener {
            bindDialog.element.dismiss()
            activity.viewModel.clearHistory()
        }
    }

}
