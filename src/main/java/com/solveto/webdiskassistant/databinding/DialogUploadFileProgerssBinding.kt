/*
 * Holds the title, the ProgressBar and the text label of layout dialog_upload_file_progerss.
 * Whoever drives the dialog must update progressBar and tvProgrssDialog itself, because nothing
 * here keeps them in step.
 */
package com.solveto.webdiskassistant.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.solveto.webdiskassistant.R

/** View binding of layout dialog_upload_file_progerss. */
class DialogUploadFileProgerssBinding private constructor(
    private val rootView: View,
    @JvmField val tvTitle: TextView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val tvProgrssDialog: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): DialogUploadFileProgerssBinding = DialogUploadFileProgerssBinding(
            view,
            view.findViewById(R.id.tvTitle),
            view.findViewById(R.id.progressBar),
            view.findViewById(R.id.tvProgrssDialog)
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogUploadFileProgerssBinding {
            // Inflated unattached so the parent's layout params apply to the root, then added only
            // on request.
            val root = inflater.inflate(R.layout.dialog_upload_file_progerss, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }
    }
}
