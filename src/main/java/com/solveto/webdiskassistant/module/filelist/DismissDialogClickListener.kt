/*
 * Closes the dialog held in the shared reference when the view is clicked; an empty reference does
 * nothing.
 */
package com.solveto.webdiskassistant.module.filelist

import android.view.View
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref

class DismissDialogClickListener(
    private val bindDialog: Ref.ObjectRef<out CommonBindDialog<*>?>
) : View.OnClickListener {
    override fun onClick(view: View) {
        bindDialog.element?.dismiss()
    }
}
