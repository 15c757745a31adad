/*
 * Reads the holder at click time, so the dialog may be stored after the listener is built. A
 * still-empty holder makes the click do nothing, and kind has no effect.
 */
package com.solveto.webdiskassistant.module.home_page

import android.view.View
import androidx.fragment.app.DialogFragment
import kotlin.jvm.internal.Ref

/** Closes the dialog held in [bindDialog]; kind 0 home page, 1 move/copy page (the same close). */
class CloseDialogClickListener(
    private val bindDialog: Ref.ObjectRef<out DialogFragment?>,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        bindDialog.element?.dismiss()
    }
}
