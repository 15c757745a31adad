/*
 * Wraps the inflated search-result layout and keeps each view as a field, each found once by id in
 * bind. inflate builds the view tree and hands it to bind. Assigning page afterwards wires the
 * four clickable views to that screen, so taps do nothing until page is set.
 */
package com.solveto.webdiskassistant.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.module.search.SearchResultActivity

/** View binding of layout activity_search_result. */
class ActivitySearchResultBinding private constructor(
    private val rootView: View,
    @JvmField val imgBack: TextView,
    @JvmField val etSearch: EditText,
    @JvmField val tvSearch: TextView,
    @JvmField val recyclerViewHorizontal: RecyclerView,
    @JvmField val tvScreen: TextView,
    @JvmField val imgGrid: TextView,
    @JvmField val refreshLayout: SmartRefreshLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val llNoneData: LinearLayout
) : ViewBinding {

    /** Clicks go to the screen's click methods. */
    var page: SearchResultActivity? = null
        set(value) {
            // The listeners capture the new value rather than the backing field and are replaced
            // on every assignment. Assigning null leaves listeners in place that do nothing.
            field = value
            imgBack.setOnClickListener { value?.onBack(it) }
            tvSearch.setOnClickListener { value?.onSearch(it) }
            tvScreen.setOnClickListener { value?.onClickSreen(it) }
            imgGrid.setOnClickListener { value?.onChangeLayout(it) }
        }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ActivitySearchResultBinding = ActivitySearchResultBinding(
            view,
            view.findViewById(R.id.imgBack),
            view.findViewById(R.id.etSearch),
            view.findViewById(R.id.tvSearch),
            view.findViewById(R.id.recyclerViewHorizontal),
            view.findViewById(R.id.tvScreen),
            view.findViewById(R.id.imgGrid),
            view.findViewById(R.id.refreshLayout),
            view.findViewById(R.id.recyclerView),
            view.findViewById(R.id.llNoneData)
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivitySearchResultBinding {
            // Inflating with the parent but without attaching lets the parent supply layout params
            // for the root. The root is added by hand only when asked, and with a null parent,
            // attachToParent true adds nothing.
            val root = inflater.inflate(R.layout.activity_search_result, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }
    }
}
