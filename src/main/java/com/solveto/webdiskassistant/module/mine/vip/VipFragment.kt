/*
 * Sets up the membership page on top of AhzyVipFragment. In g, after the base setup, it styles the
 * host activity's status bar and binds the view model and this fragment into the layout binding.
 * It then blanks the title bar and, when VipPagePolicy asks for it, marks the window secure. The
 * A, B and C overrides give the base class the protocol text, the re-check text and the price list
 * from that same binding.
 */
package com.solveto.webdiskassistant.module.mine.vip

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import com.solveto.webdiskassistant.databinding.FragmentVipBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class VipFragment : AhzyVipFragment() {
//会员界面

    // 依赖注入 VipViewModel（ViewModel）
    val vipViewModel: VipViewModel by viewModel()

    override fun y(): Int? = 22

    // 界面布局文件
    override fun z(): Int? = 2131558658

    // 初始化控件和数据绑定
    override fun g(view: View, savedInstanceState: Bundle?) {
        // The base setup runs first. Every cast of mViewBinding to FragmentVipBinding below throws
        // ClassCastException if it holds another binding type.
        super.g(view, savedInstanceState)

        // 对宿主 Activity 进行设置
        requireActivity().run {
            VipPagePolicy.transparentStatusBar(this)
            VipPagePolicy.darkStatusBarText(this)
        }

        // 绑定 ViewModel 和自身作为 Lifecycle Owner
        (mViewBinding as FragmentVipBinding).run {
            viewModel = vipViewModel          // 绑定 ViewModel
            page = this@VipFragment           // 当前页面作为绑定变量
            lifecycleOwner = this@VipFragment // Fragment 作为 LifecycleOwner
        }

        // 顶部栏文字置空
        titleBar?.run {
            setTitle("")
        }

        // FLAG_SECURE is set on the host activity's window, so it covers the whole activity, and
        // nothing in this class clears it again.
        if (VipPagePolicy.blockScreenCapture) {
            // 设置窗口 FLAG_SECURE，防止用户录屏
            requireActivity().apply {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
                )
            }
        }
    }

    /*控件绑定*/

    // 协议文字控件
    override fun A(): TextView = (mViewBinding as FragmentVipBinding).protocol

    // 重新检查 VIP 状态的控件
    override fun B(): TextView = (mViewBinding as FragmentVipBinding).reCheckVip

    // 价格展示区域的 RecyclerView 绑定
    override fun C(): RecyclerView? = (mViewBinding as FragmentVipBinding).priceRecyclerView

    override fun e(): Boolean = false

    // 当前页面的 ViewModel 实例
    override fun s(): BaseViewModel = vipViewModel
}
