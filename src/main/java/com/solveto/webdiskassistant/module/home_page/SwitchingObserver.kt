/*
 * Observer that forwards every observed value unchanged to handler, null included; kind chooses
 * between two branches, and each branch ends in the same handler call.
 */
package com.solveto.webdiskassistant.module.home_page

import androidx.lifecycle.Observer
import com.solveto.webdiskassistant.module.middle_page.MiddlePageFragment

class SwitchingObserver(
    private val kind: Int,
    private val handler: (Any?) -> Unit,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                HomePageFragment.DEFAULT_FLAG
                handler(value)
            }

            else -> {
                MiddlePageFragment.DEFAULT_CODE
                handler(value)
            }
        }
    }
}
