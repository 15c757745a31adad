/*
 * Builds a drop-down list of the six sort labels in code, as TextViews in a vertical LinearLayout.
 * A tap closes the popup and reports the label's position plus one. setOrderType colours the
 * current label, and show places the list under its anchor.
 */
package com.solveto.webdiskassistant.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/** 排序筛选弹窗：A-Z、Z-A、更新、更早、最大、最小，选中后回调序号 1..6 */
class FilterPopupWindow(context: Context) : PopupWindow(context) {

    fun interface OnFilterSelectedListener {
        fun onFilterSelected(filterType: Int?)
    }

    var onFilterSelectedListener: OnFilterSelectedListener? = null

    /**
     * This order fixes the numbers that listeners receive: "更新" is 3 and "最小" is 6.
     */
    private val options = listOf("A-Z", "Z-A", "更新", "更早", "最大", "最小")
    private val optionViews: List<TextView>

    init {
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        optionViews = options.mapIndexed { index, label ->
            TextView(context).apply {
                text = label
                gravity = Gravity.CENTER
                setPadding(padding * 2, padding, padding * 2, padding)
                setOnClickListener {
                    // The popup closes before the callback runs, so a listener that reopens it is
                    // not closed again by this tap.
                    dismiss()
                    onFilterSelectedListener?.onFilterSelected(index + 1)
                }
                list.addView(this)
            }
        }
        contentView = list
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable, so the popup takes key input and a touch outside closes it.
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
    }

    /** Marks the option whose label is [orderType] ("" marks none). */
    fun setOrderType(orderType: String) {
        optionViews.forEach { it.setTextColor(if (it.text == orderType) SELECTED_COLOR else Color.BLACK) }
    }

    /** Shows the options under [anchor]. */
    fun show(anchor: View) {
        showAsDropDown(anchor)
    }

    private companion object {
        val SELECTED_COLOR = Color.parseColor("#2F7BFF")
    }
}
