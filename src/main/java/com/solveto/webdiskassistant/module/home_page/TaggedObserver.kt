package com.solveto.webdiskassistant.module.home_page

import androidx.lifecycle.Observer

/**
 * Forwards changes to a function.
 */
class TaggedObserver(private val listener: Any?, private val tag: Int) : Observer<Any?> {
    /**
     * Every tag calls the listener as a function.
     */
    override fun onChanged(data: Any?) {
        when (tag) {
            0 -> (listener as ((Any?) -> Unit)).invoke(data)
            1 -> (listener as Function1<Any?, Unit>).invoke(data)
            else -> (listener as (Any?) -> Unit).invoke(data)
        }
    }
}
