// Stand-in for the confirm dialog of the dialog library com.rainy.dialog (not served by any registry).
package com.rainy.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog

/** Asks to confirm [content]: the [cancel] button only closes, the [confirm] button closes and runs [onConfirm]. */
class ConfirmDialog : BaseDialog() {

    var content: String = ""
    var cancel: String = "取消"
    var confirm: String = "确定"
    var onConfirm: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(content)
            .setNegativeButton(cancel, null)
            .setPositiveButton(confirm) { _, _ -> onConfirm?.invoke() }
            .create()
}
