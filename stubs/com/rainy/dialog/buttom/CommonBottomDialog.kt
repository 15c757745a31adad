// Stand-in for com.rainy.dialog.buttom.CommonBottomDialog of the dialog library com.rainy.dialog (not served by any registry).
package com.rainy.dialog.buttom

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rainy.dialog.bindingFor

/**
 * A bottom sheet showing the layout [layoutId]; once the layout is inflated, [bindAction] runs with its
 * binding (see [bindingFor]) and the shown dialog.
 */
class CommonBottomDialog<VB> : BottomSheetDialogFragment() {

    var layoutId: Int = 0
    var bindAction: ((VB, Dialog) -> Unit)? = null

    private var radiusDp = 0f
    private var dimAmount: Float? = null

    /** Radius in dp of the sheet's top corners. */
    fun cornerRadius(dp: Float) {
        radiusDp = dp
    }

    /** How dark the screen behind the sheet gets, 0 (not at all) to 1. */
    fun setDimAmount(amount: Float) {
        dimAmount = amount
    }

    fun show(activity: FragmentActivity) {
        if (!isAdded) show(activity.supportFragmentManager, null)
    }

    fun show(fragment: Fragment) {
        if (!isAdded) show(fragment.childFragmentManager, null)
    }

    /** Closing a sheet that is not shown does nothing. */
    override fun dismiss() {
        if (isAdded) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindAction?.invoke(bindingFor(view, layoutId), requireDialog())
    }

    override fun onStart() {
        super.onStart()
        dimAmount?.let { dialog?.window?.setDimAmount(it) }
        // The sheet container is the parent of this dialog's view.
        val radius = radiusDp * resources.displayMetrics.density
        (requireView().parent as? View)?.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        }
    }
}
