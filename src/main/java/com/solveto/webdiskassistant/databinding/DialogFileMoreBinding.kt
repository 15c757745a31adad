/*
 * Holds the file header of the more sheet (logo, name, size, time) and its six action buttons.
 * Only the views are found here; the code showing the sheet fills the header and gives each action
 * its listener.
 */
package com.solveto.webdiskassistant.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.solveto.webdiskassistant.R

/** View binding of layout dialog_file_more. */
class DialogFileMoreBinding private constructor(
    private val rootView: View,
    @JvmField val imgLogo: ImageView,
    @JvmField val tvName: TextView,
    @JvmField val tvSize: TextView,
    @JvmField val tvTime: TextView,
    @JvmField val tvCollect: TextView,
    @JvmField val tvMove: TextView,
    @JvmField val tvCopy: TextView,
    @JvmField val tvRename: TextView,
    @JvmField val tvDownlaod: TextView,
    @JvmField val tvDelete: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Every view arrives as a positional argument, so this order must match the constructor's
         * parameter order. Swapping two ids of the same view type would still compile but bind the
         * wrong views.
         */
        @JvmStatic
        fun bind(view: View): DialogFileMoreBinding = DialogFileMoreBinding(
            view,
            view.findViewById(R.id.imgLogo),
            view.findViewById(R.id.tvName),
            view.findViewById(R.id.tvSize),
            view.findViewById(R.id.tvTime),
            view.findViewById(R.id.tvCollect),
            view.findViewById(R.id.tvMove),
            view.findViewById(R.id.tvCopy),
            view.findViewById(R.id.tvRename),
            view.findViewById(R.id.tvDownlaod),
            view.findViewById(R.id.tvDelete)
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogFileMoreBinding {
            // Same pattern as the other bindings: inflate unattached for layout params, add to the
            // parent only on request, then look up the views.
            val root = inflater.inflate(R.layout.dialog_file_more, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }
    }
}
