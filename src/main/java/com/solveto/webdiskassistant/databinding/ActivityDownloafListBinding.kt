/*
 * Binds layout activity_downloaf_list. bind finds the back label, the list and the empty-state
 * view by id, inflate creates and binds the layout, and page routes the back click to that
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
import com.solveto.webdiskassistant.module.download.MyDownloadActivity

/** View binding of layout activity_downloaf_list. */
class ActivityDownloafListBinding private constructor(
    private val rootView: View,
    @JvmField val imgBack: TextView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val llNoneData: LinearLayout
) : ViewBinding {

    /** Clicks go to the screen's click methods. */
    var page: MyDownloadActivity? = null
        set(value) {
            // The listener holds the value assigned here; assigning null keeps a listener whose
            // click does nothing.
            field = value
            imgBack.setOnClickListener { value?.onBack(it) }
        }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ActivityDownloafListBinding = ActivityDownloafListBinding(
            view,
            view.findViewById(R.id.imgBack),
            view.findViewById(R.id.recyclerView),
            view.findViewById(R.id.llNoneData)
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityDownloafListBinding {
            // attachToParent false keeps inflate from adding the view itself, so parent only
            // provides layout params; the next line attaches the view if asked.
            val root = inflater.inflate(R.layout.activity_downloaf_list, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }
    }
}
