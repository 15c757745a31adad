/*
 * Wraps the middle-page layout: a horizontal list, tvScreen, imgGrid, tvAdd, the main list, its
 * empty view and an ad container. Only tvScreen, imgGrid and tvAdd get listeners, and only once
 * page is assigned; each forwards the tapped view to the fragment's handler.
 */
package com.solveto.webdiskassistant.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.module.middle_page.MiddlePageFragment
import com.solveto.webdiskassistant.module.middle_page.MiddlePageViewModel

/** View binding of layout fragment_middle_page. */
class FragmentMiddlePageBinding private constructor(
    private val rootView: View,
    @JvmField val recyclerViewHorizontal: RecyclerView,
    @JvmField val tvScreen: TextView,
    @JvmField val imgGrid: TextView,
    @JvmField val tvAdd: TextView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val llNoneData: LinearLayout,
    @JvmField val nativeAdView: FrameLayout
) : ViewBinding {

    var page: MiddlePageFragment? = null
        set(value) {
            // The lambdas read the assigned value, so reassigning page rebinds all three buttons
            // to the new fragment. Null makes them inert.
            field = value
            tvScreen.setOnClickListener { value?.onClickScreen(it) }
            imgGrid.setOnClickListener { value?.onChangeLayout(it) }
            tvAdd.setOnClickListener { value?.onAddFile(it) }
        }

    var viewModel: MiddlePageViewModel? = null

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentMiddlePageBinding = FragmentMiddlePageBinding(
            view,
            view.findViewById(R.id.recyclerViewHorizontal),
            view.findViewById(R.id.tvScreen),
            view.findViewById(R.id.imgGrid),
            view.findViewById(R.id.tvAdd),
            view.findViewById(R.id.recyclerView),
            view.findViewById(R.id.llNoneData),
            view.findViewById(R.id.nativeAdView)
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMiddlePageBinding {
            // Inflation never attaches by itself; the parent only supplies layout params unless
            // attachToParent is true.
            val root = inflater.inflate(R.layout.fragment_middle_page, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }
    }
}
