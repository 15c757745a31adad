/*
 * Builds the 我的 tab from a fixed layout. Three rows open their own activities. The VIP row instead
 * asks the host activity to show VipFragment inside it.
 */
package com.solveto.webdiskassistant.module.mine

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.solveto.webdiskassistant.MainActivity
import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.module.collect.CollectFileListActivity
import com.solveto.webdiskassistant.module.download.MyDownloadActivity
import com.solveto.webdiskassistant.module.mine.vip.VipFragment
import com.solveto.webdiskassistant.module.recycle.RecycleListActivity

/** The 我的 tab: rows that open the user's other screens. */
class MineFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_mine, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each row starts a new activity from the fragment's context. requireContext throws if the
        // fragment is no longer attached.
        view.findViewById<View>(R.id.rowCollect).setOnClickListener { startActivity(Intent(requireContext(), CollectFileListActivity::class.java)) }
        view.findViewById<View>(R.id.rowRecycle).setOnClickListener { startActivity(Intent(requireContext(), RecycleListActivity::class.java)) }
        view.findViewById<View>(R.id.rowDownload).setOnClickListener { startActivity(Intent(requireContext(), MyDownloadActivity::class.java)) }
        // The cast requires the host to be MainActivity and throws ClassCastException under any
        // other host.
        view.findViewById<View>(R.id.rowVip).setOnClickListener { (requireActivity() as MainActivity).showPage(VipFragment()) }
    }
}
