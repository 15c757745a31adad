/*
 * Click listener that dismisses whichever dialog the shared reference holds, doing nothing while
 * it is empty; both kind values take the same path.
 */
package com.solveto.webdiskassistant.module.collect

import android.view.View
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref

class BindDialogDismissListener(
    private val bindDialog: Ref.ObjectRef<*>,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (bindDialog.element as CommonBindDialog<*>?)?.dismiss()
            else ->
                (bindDialog.element as CommonBindDialog<*>?)?.dismiss()
        }
    }
}
