/*
 * Binds layout activity_search_file. bind finds each view by id, inflate creates the layout and
 * binds it, and page routes the back, search and delete clicks to that activity. etSearch and
 * flowLayout get no listener here, so typing and the flow of items are left to the screen.
 */
package com.solveto.webdiskassistant.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.module.search.SearchFileActivity
import com.solveto.webdiskassistant.widget.flowlayout.FlowLayout

/** View binding of layout activity_search_file. */
class ActivitySearchFileBinding private constructor(
    private val rootView: View,
    @JvmField val imgBack: TextView,
    @JvmField val etSearch: EditText,
    @JvmField val tvSearch: TextView,
    @JvmField val tvDelete: TextView,
    @JvmField val flowLayout: FlowLayout
) : ViewBinding {

    /** Clicks go to the screen's click methods. */
    var page: SearchFileActivity? = null
        set(value) {
            // Each listener holds the value assigned here, so a later page replaces them, and null
            // turns them into no-ops.
            field = value
            imgBack.setOnClickListener { value?.onBack(it) }
            tvSearch.setOnClickListener { value?.onSearch(it) }
            tvDelete.setOnClickListener { value?.onDelete(it) }
        }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ActivitySearchFileBinding = ActivitySearchFileBinding(
            view,
            view.findViewById(R.id.imgBack),
            view.findViewById(R.id.etSearch),
            view.findViewById(R.id.tvSearch),
            view.findViewById(R.id.tvDelete),
            view.findViewById(R.id.flowLayout)
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivitySearchFileBinding {
            // parent only supplies layout params here; the next line attaches the root if asked
            // and parent is not null.
            val root = inflater.inflate(R.layout.activity_search_file, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }
    }
}
