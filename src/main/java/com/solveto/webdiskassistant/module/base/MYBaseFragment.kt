/*
 * Base for the app's fragments. onCreateView inflates the binding by reflection and returns it
 * wrapped in a new FrameLayout together with a hidden, centred ProgressBar. onViewCreated ties
 * that indicator to loadingVisible and then calls initView. onResume shows or hides the host's
 * action bar on every resume, so pages with different hasToolbar values can share one activity.
 */
package com.solveto.webdiskassistant.module.base

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.common.topon.InterstitialAdHelper
import com.welsalia.common.util.AccessUtils

/**
 * A page whose view is the binding [VB] (inflated from its type) and whose state is [viewModel];
 * shows a loading indicator while the view model asks for it.
 */
abstract class MYBaseFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment() {

    lateinit var binding: VB
        private set

    abstract val viewModel: VM

    private lateinit var loadingView: ProgressBar

    /** False hides the host's action bar while this page shows, where the theme has one. */
    open fun hasToolbar(): Boolean = true

    /** Called once the view is created; subclasses call super first. */
    open fun initView(view: View, savedInstanceState: Bundle?) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The container is used for layout params only; inflateScreenBinding never attaches, and
        // the fragment manager adds the returned view itself.
        binding = inflateScreenBinding(this, inflater, container)
        loadingView = ProgressBar(requireContext()).apply { visibility = View.GONE }
        // The fragment's view is this wrapper, not binding.root, so the view passed to initView
        // and returned by getView() is the FrameLayout.
        return FrameLayout(requireContext()).apply {
            addView(binding.root)
            addView(loadingView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewLifecycleOwner ends with the view, so a recreated view gets one fresh observer
        // instead of old ones that still point at a discarded ProgressBar.
        viewModel.loadingVisible.observe(viewLifecycleOwner) { loadingView.isVisible = it }
        initView(view, savedInstanceState)
    }

    override fun onResume() {
        // Called after super, so the action bar follows whichever page resumed last. A host that
        // is not an AppCompatActivity, or has no action bar, is left alone.
        super.onResume()
        (activity as? AppCompatActivity)?.supportActionBar?.run { if (hasToolbar()) show() else hide() }
    }

    /** Runs [action] at once with access; without it, after the interstitial ad. */
    fun runWithAccess(action: () -> Unit) {
        // requireActivity throws when the fragment is not attached, so call this only while it is
        // attached.
        if (AccessUtils.hasAccess()) action() else InterstitialAdHelper(requireActivity()).show(FunctionHandler(action))
    }
}
