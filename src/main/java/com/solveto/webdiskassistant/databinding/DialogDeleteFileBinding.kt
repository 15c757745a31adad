/*
 * Holds the cancel and delete buttons of the delete confirmation. The collect and home-page dialog
 * builders receive this binding in bindAction and attach their own listeners to tvCancel and
 * tvDelete.
 */
package com.solveto.webdiskassistant.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.solveto.webdiskassistant.R

/** View binding of layout dialog_delete_file. */
class DialogDeleteFileBinding private constructor(
    private val rootView: View,
    @JvmField val tvCancel: TextView,
    @JvmField val tvDelete: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): DialogDeleteFileBinding = DialogDeleteFileBinding(
            view,
            view.findViewById(R.id.tvCancel),
            view.findViewById(R.id.tvDelete)
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogDeleteFileBinding {
            // bind makes a new wrapper on every call and caches nothing, so two calls on one root
            // give two bindings over the same views.
            val root = inflater.inflate(R.layout.dialog_delete_file, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }
    }
}
