/*
 * Holds the new-folder name field etTitle and its imgX, imgClear and tvSure controls.
 * ClearInputClickListener works on this binding type and empties etTitle; no listeners are set
 * here.
 */
package com.solveto.webdiskassistant.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.solveto.webdiskassistant.R

/** View binding of layout dialog_make_file. */
class DialogMakeFileBinding private constructor(
    private val rootView: View,
    @JvmField val imgX: TextView,
    @JvmField val etTitle: EditText,
    @JvmField val imgClear: TextView,
    @JvmField val tvSure: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): DialogMakeFileBinding = DialogMakeFileBinding(
            view,
            view.findViewById(R.id.imgX),
            view.findViewById(R.id.etTitle),
            view.findViewById(R.id.imgClear),
            view.findViewById(R.id.tvSure)
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogMakeFileBinding {
            // Because inflation never attaches, a caller passing attachToParent false must add
            // getRoot() to a container itself.
            val root = inflater.inflate(R.layout.dialog_make_file, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }
    }
}
