// Stand-in for the dialog builders of the dialog library com.rainy.dialog (not served by any registry).
package com.rainy.dialog

import com.rainy.dialog.buttom.CommonBottomDialog

object DialogFactory {

    /** A [CommonBindDialog] set up by [setup] (layout, margin, bind action...). */
    fun <VB> create(setup: CommonBindDialog<VB>.() -> Unit): CommonBindDialog<VB> =
        CommonBindDialog<VB>().apply(setup)

    /** A [ConfirmDialog] set up by [setup] (content, cancel, confirm, onConfirm). */
    fun confirm(setup: ConfirmDialog.() -> Unit): ConfirmDialog =
        ConfirmDialog().apply(setup)
}

/** A [CommonBottomDialog] set up by [setup] (layout, corner radius, bind action). */
fun <VB> bottomDialog(setup: CommonBottomDialog<VB>.() -> Unit): CommonBottomDialog<VB> =
    CommonBottomDialog<VB>().apply(setup)
