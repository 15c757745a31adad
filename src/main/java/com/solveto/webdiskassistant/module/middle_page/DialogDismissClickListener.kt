/*
 * Click listener that dismisses whatever dialog the shared Ref holds at click time; a null element
 * makes the click do nothing.
 */
package com.solveto.webdiskassistant.module.middle_page

import android.view.View
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref

class DialogDismissClickListener(
    private val bindDialog: Ref.ObjectRef<*>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        (bindDialog.element as CommonBindDialog<*>?)?.dismiss()
    }
}
