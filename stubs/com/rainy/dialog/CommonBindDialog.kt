// Stand-in for com.rainy.dialog.CommonBindDialog of the dialog library com.rainy.dialog (not served by any registry).
package com.rainy.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * A dialog showing the layout [layoutId]; once the layout is inflated, [bindAction] runs with its binding
 * (see [bindingFor]) and the shown dialog.
 */
class CommonBindDialog<VB> : BaseDialog() {

    var layoutId: Int = 0
    var bindAction: ((VB, Dialog) -> Unit)? = null

    private var marginDp = 0f
    private var radiusDp = 0f
    private var widthRatio = 0f

    /** Space in dp between the dialog and the left and right screen edges. */
    fun margin(dp: Float) {
        marginDp = dp
    }

    /** Corner radius in dp of the dialog's background. */
    fun roundRect(dp: Float) {
        radiusDp = dp
    }

    /** Dialog width as a share of the screen width (0.8f = 80%); replaces [margin]. */
    fun widthRatio(ratio: Float) {
        widthRatio = ratio
    }

    /** false: neither back nor a touch outside closes the dialog. */
    fun cancelable(cancelable: Boolean) {
        isCancelable = cancelable
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindAction?.invoke(bindingFor(view, layoutId), requireDialog())
    }

    override fun onStart() {
        super.onStart()
        val window = requireDialog().window ?: return
        val metrics = resources.displayMetrics
        val width = if (widthRatio > 0f) {
            (metrics.widthPixels * widthRatio).toInt()
        } else {
            metrics.widthPixels - (2 * marginDp * metrics.density).toInt()
        }
        window.setBackgroundDrawable(GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = radiusDp * metrics.density
        })
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
