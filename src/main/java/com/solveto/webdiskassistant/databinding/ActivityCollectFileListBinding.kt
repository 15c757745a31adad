/*
 * Binds layout activity_collect_file_list. bind looks up each view by id, inflate creates the
 * layout and then binds it, and assigning page sends the back, screen and grid clicks to that
 * activity.
 */
package com.solveto.webdiskassistant.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.module.collect.CollectFileListActivity

/** View binding of layout activity_collect_file_list. */
class ActivityCollectFileListBinding private constructor(
    private val rootView: View,
    @JvmField val imgBack: TextView,
    @JvmField val tvTitle: TextView,
    @JvmField val tvScreen: TextView,
    @JvmField val imgGrid: TextView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val llNoneData: LinearLayout
) : ViewBinding {

    /** Clicks go to the screen's click methods. */
    var page: CollectFileListActivity? = null
        set(value) {
            // Each listener calls through the value captured here, so assigning page again
            // replaces all three. Assigning null leaves listeners that do nothing.
            field = value
            imgBack.setOnClickListener { value?.onBack(it) }
            tvScreen.setOnClickListener { value?.onClickScreen(it) }
            imgGrid.setOnClickListener { value?.onChangeLayout(it) }
        }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ActivityCollectFileListBinding = ActivityCollectFileListBinding(
            view,
            view.findViewById(R.id.imgBack),
            view.findViewById(R.id.tvTitle),
            view.findViewById(R.id.tvScreen),
            view.findViewById(R.id.imgGrid),
            view.findViewById(R.id.recyclerView),
            view.findViewById(R.id.llNoneData)
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityCollectFileListBinding {
            // Inflated with attachToParent false, so parent only supplies layout params; the next
            // line adds the view when asked, and nothing is added when parent is null.
            val root = inflater.inflate(R.layout.activity_collect_file_list, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }
    }
}
