/*
 * Base for the app's activities. onCreate inflates the screen's binding by reflection, makes it
 * the content view, and applies the status-bar and action-bar choices from the overridable flags.
 * It then lays a hidden, centred ProgressBar over the content and ties its visibility to the view
 * model's loadingVisible. initView runs last, so subclasses can already use binding, viewModel and
 * the loading overlay there.
 */
package com.solveto.webdiskassistant.module.base

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.common.topon.InterstitialAdHelper
import com.welsalia.common.util.AccessUtils

/**
 * A screen whose view is the binding [VB] (inflated from its type) and whose state is [viewModel];
 * shows a loading indicator while the view model asks for it.
 */
abstract class MYBaseActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity() {

    lateinit var binding: VB
        private set

    abstract val viewModel: VM

    /** True draws the screen behind a transparent status bar. */
    open val isStatusBarImmersive: Boolean = false

    /** False hides the action bar, where the theme has one. */
    open fun hasToolbar(): Boolean = true

    /** Swipe-to-go-back switch; this base has no swipe-back gesture, so nothing reads it yet. */
    open fun isSwipeEnabled(): Boolean = true

    /** Called once the binding is the content view. */
    abstract fun initView(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and never attached; binding is lateinit, so reading it before
        // this line throws.
        binding = inflateScreenBinding(this, layoutInflater, null)
        setContentView(binding.root)
        if (isStatusBarImmersive) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = Color.TRANSPARENT
        }
        if (!hasToolbar()) supportActionBar?.hide()
        val loadingView = ProgressBar(this).apply { visibility = View.GONE }
        // addContentView stacks the indicator on top of the binding root instead of replacing it,
        // centred by the FrameLayout gravity.
        addContentView(loadingView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // Observed with the activity as owner, so updates stop once it is destroyed. viewModel
        // must therefore be usable here, before initView runs.
        viewModel.loadingVisible.observe(this) { loadingView.isVisible = it }
        initView(savedInstanceState)
    }

    /** Runs [action] at once with access; without it, after the interstitial ad. */
    fun runWithAccess(action: () -> Unit) {
        // With access the action runs synchronously on this call. Otherwise it is handed to the
        // interstitial helper wrapped in FunctionHandler.
        if (AccessUtils.hasAccess()) action() else InterstitialAdHelper(this).show(FunctionHandler(action))
    }
}
