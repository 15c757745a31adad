/*
 * Holds the four option rows of the add dialog, looked up by id once in bind. It sets no listeners
 * itself, so whoever shows the dialog must attach click handling to llImg, llVideo, llWord and
 * llMakeDir.
 */
package com.solveto.webdiskassistant.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.solveto.webdiskassistant.R

/** View binding of layout dialog_add_file_folder. */
class DialogAddFileFolderBinding private constructor(
    private val rootView: View,
    @JvmField val llImg: LinearLayout,
    @JvmField val llVideo: LinearLayout,
    @JvmField val llWord: LinearLayout,
    @JvmField val llMakeDir: LinearLayout
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): DialogAddFileFolderBinding = DialogAddFileFolderBinding(
            view,
            view.findViewById(R.id.llImg),
            view.findViewById(R.id.llVideo),
            view.findViewById(R.id.llWord),
            view.findViewById(R.id.llMakeDir)
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogAddFileFolderBinding {
            // attachToRoot is always false here, so the parent only lends its layout params. The
            // root joins the parent only when attachToParent is true and the parent is not null.
            val root = inflater.inflate(R.layout.dialog_add_file_folder, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }
    }
}
