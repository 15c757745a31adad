/*
 * Holds the tvTilte title and the cancel and delete buttons of layout
 * dialog_delete_search_history. Only the views are found here, so the caller sets any text and
 * every listener.
 */
package com.solveto.webdiskassistant.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.solveto.webdiskassistant.R

/** View binding of layout dialog_delete_search_history. */
class DialogDeleteSearchHistoryBinding private constructor(
    private val rootView: View,
    @JvmField val tvTilte: TextView,
    @JvmField val tvCancel: TextView,
    @JvmField val tvDelete: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): DialogDeleteSearchHistoryBinding = DialogDeleteSearchHistoryBinding(
            view,
            view.findViewById(R.id.tvTilte),
            view.findViewById(R.id.tvCancel),
            view.findViewById(R.id.tvDelete)
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogDeleteSearchHistoryBinding {
            // The root is inflated unattached first so it gets the parent's layout params, then
            // added only on request. A null parent simply skips the add.
            val root = inflater.inflate(R.layout.dialog_delete_search_history, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }
    }
}
