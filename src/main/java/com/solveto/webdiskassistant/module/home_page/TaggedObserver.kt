package com.solveto.webdiskassistant.module.home_page

import androidx.lifecycle.Observer
import com.welsalia.base.arch.BaseVMActivity
import com.welsalia.base.arch.ViewState

/**
 * Forwards changes to a function (tags 0 and 1) or to an activity's state handler.
 */
class TaggedObserver(private val listener: Any?, private val tag: Int) : Observer<Any?> {
    /**
     * Tags 0 and 1 both call the listener as a function. Any other tag requires a BaseVMActivity
     * and a ViewState, or the casts throw ClassCastException.
     */
    override fun onChanged(data: Any?) {
        when (tag) {
            0 -> (listener as ((Any?) -> Unit)).invoke(data)
            1 -> (listener as Function1<Any?, Unit>).invoke(data)
            else -> (listener as BaseVMActivity<*>).handleViewState(data as ViewState)
        }
    }
}
