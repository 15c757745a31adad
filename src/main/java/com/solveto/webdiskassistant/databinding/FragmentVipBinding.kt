/*
 * Holds the price list, the reCheckVip text and the protocol text of the VIP page, plus page,
 * viewModel and lifecycleOwner slots the fragment fills. Unlike the home and middle bindings,
 * assigning page here attaches no listeners, so clicks on reCheckVip and protocol must be wired
 * elsewhere.
 */
package com.solveto.webdiskassistant.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.module.mine.vip.VipFragment
import com.solveto.webdiskassistant.module.mine.vip.VipViewModel

/** View binding of layout fragment_vip. */
class FragmentVipBinding private constructor(
    private val rootView: View,
    @JvmField val priceRecyclerView: RecyclerView,
    @JvmField val reCheckVip: TextView,
    @JvmField val protocol: TextView
) : ViewBinding {

    var page: VipFragment? = null

    var viewModel: VipViewModel? = null

    var lifecycleOwner: LifecycleOwner? = null

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Three ids, looked up in constructor order on the given root.
         */
        @JvmStatic
        fun bind(view: View): FragmentVipBinding = FragmentVipBinding(
            view,
            view.findViewById(R.id.priceRecyclerView),
            view.findViewById(R.id.reCheckVip),
            view.findViewById(R.id.protocol)
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentVipBinding {
            // Unattached inflation first, then an optional add, so layout params come from the
            // parent either way.
            val root = inflater.inflate(R.layout.fragment_vip, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }
    }
}
