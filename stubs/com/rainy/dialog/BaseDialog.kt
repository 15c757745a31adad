// Stand-in for com.rainy.dialog.BaseDialog of the dialog library com.rainy.dialog (not served by any registry).
package com.rainy.dialog

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** A dialog shown over an activity or a fragment. */
abstract class BaseDialog : AppCompatDialogFragment() {

    fun show(activity: FragmentActivity) {
        if (!isAdded) show(activity.supportFragmentManager, null)
    }

    fun show(fragment: Fragment) {
        if (!isAdded) show(fragment.childFragmentManager, null)
    }

    /** Closing a dialog that is not shown does nothing. */
    override fun dismiss() {
        if (isAdded) dismissAllowingStateLoss()
    }
}
