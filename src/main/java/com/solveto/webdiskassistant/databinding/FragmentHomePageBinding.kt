/*
 * Wraps the home-page layout: search and add buttons, six category shortcuts, the file list with
 * its empty view, and an ad container. Assigning page wires each shortcut to
 * DiskFileListActivity.Launcher with a fixed type number and routes search and add back to the
 * fragment. viewModel and lifecycleOwner are holders the fragment fills.
 */
package com.solveto.webdiskassistant.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.module.filelist.DiskFileListActivity
import com.solveto.webdiskassistant.module.home_page.HomePageFragment
import com.solveto.webdiskassistant.module.home_page.HomePageViewModel

/** View binding of layout fragment_home_page. */
class FragmentHomePageBinding private constructor(
    private val rootView: View,
    @JvmField val tvSearch: TextView,
    @JvmField val tvVideo: TextView,
    @JvmField val tvAudio: TextView,
    @JvmField val tvImage: TextView,
    @JvmField val tvDoc: TextView,
    @JvmField val tvFolder: TextView,
    @JvmField val tvOther: TextView,
    @JvmField val tvAdd: TextView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val llNoneData: LinearLayout,
    @JvmField val nativeAdView: FrameLayout
) : ViewBinding {

    /** The category shortcuts open the category lists (types as in DiskFileListActivity); search and 新增 call the page. */
    var page: HomePageFragment? = null
        set(value) {
            // Each shortcut passes its own constant plus the fragment to launch, for example
            // tvFolder uses 6 and tvOther 7. The let on value means a binding whose page was set
            // to null ignores taps instead of failing. All eight listeners are rebuilt on every
            // assignment.
            field = value
            tvVideo.setOnClickListener { value?.let { DiskFileListActivity.Launcher.launch(1, it) } }
            tvAudio.setOnClickListener { value?.let { DiskFileListActivity.Launcher.launch(2, it) } }
            tvImage.setOnClickListener { value?.let { DiskFileListActivity.Launcher.launch(3, it) } }
            tvDoc.setOnClickListener { value?.let { DiskFileListActivity.Launcher.launch(4, it) } }
            tvFolder.setOnClickListener { value?.let { DiskFileListActivity.Launcher.launch(6, it) } }
            tvOther.setOnClickListener { value?.let { DiskFileListActivity.Launcher.launch(7, it) } }
            tvSearch.setOnClickListener { value?.onSearch(it) }
            tvAdd.setOnClickListener { value?.onAddFile(it) }
        }

    var viewModel: HomePageViewModel? = null

    var lifecycleOwner: LifecycleOwner? = null

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentHomePageBinding = FragmentHomePageBinding(
            view,
            view.findViewById(R.id.tvSearch),
            view.findViewById(R.id.tvVideo),
            view.findViewById(R.id.tvAudio),
            view.findViewById(R.id.tvImage),
            view.findViewById(R.id.tvDoc),
            view.findViewById(R.id.tvFolder),
            view.findViewById(R.id.tvOther),
            view.findViewById(R.id.tvAdd),
            view.findViewById(R.id.recyclerView),
            view.findViewById(R.id.llNoneData),
            view.findViewById(R.id.nativeAdView)
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentHomePageBinding {
            // The root is inflated unattached and added only on request; MYBaseFragment always
            // passes false here and returns its own wrapper view.
            val root = inflater.inflate(R.layout.fragment_home_page, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }
    }
}
