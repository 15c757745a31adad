// Stand-in for com.welsalia.common.module.mine.vip.AhzyVipFragment, the VIP page of the maker's common library
// (billing; not served by any registry): lays out the page under a top bar, lists a couple of plans, and answers
// every purchase and re-check with "not paid".
package com.welsalia.common.module.mine.vip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.rainy.dialog.bindingFor
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.common.util.AccessUtils

abstract class AhzyVipFragment : Fragment() {

    /** The binding of the layout [z], named by the data-binding generator's rule. */
    lateinit var mViewBinding: ViewBinding

    /** The page's top bar, titled "会员". */
    var titleBar: Toolbar? = null

    /** The maker's status-bar style code; this stand-in leaves the status bar as it is. */
    open fun y(): Int? = null

    /** The page's layout. */
    abstract fun z(): Int?

    /** The protocol text, left as laid out. */
    abstract fun A(): TextView?

    /** "Re-check VIP": answers with the access check. */
    abstract fun B(): TextView?

    /** The list the plans are shown in. */
    abstract fun C(): RecyclerView?

    /** A switch of the maker's page that this stand-in does not read. */
    open fun e(): Boolean = true

    abstract fun s(): BaseViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layoutId = z()!!
        val content = inflater.inflate(layoutId, container, false)
        mViewBinding = bindingFor(content, layoutId)
        titleBar = Toolbar(requireContext()).apply { title = "会员" }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleBar)
            addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        g(view, savedInstanceState)
    }

    /** Sets up the page: the plans and the re-check. */
    open fun g(view: View, savedInstanceState: Bundle?) {
        B()?.setOnClickListener { toast(if (AccessUtils.hasAccess()) "已开通会员" else "未开通会员") }
        C()?.layoutManager = LinearLayoutManager(requireContext())
        C()?.adapter = PlanAdapter()
    }

    private fun toast(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

    private inner class PlanAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val plans = listOf("月度会员  ¥15", "年度会员  ¥98")

        override fun getItemCount() = plans.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = TextView(parent.context).apply { setPadding(48, 36, 48, 36) }
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = plans[position]
            // No payment can be made here: a purchase always ends unpaid.
            holder.itemView.setOnClickListener { toast("支付未完成，未开通会员") }
        }
    }
}
