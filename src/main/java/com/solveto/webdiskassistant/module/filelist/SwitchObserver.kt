/*
 * A LiveData observer that forwards each new value to a callback. Every type value, known or
 * unknown, takes the same path.
 */
package com.solveto.webdiskassistant.module.filelist

import androidx.lifecycle.Observer

internal class SwitchObserver(
    private val type: Int, private val callback: (Any?) -> Unit
) : Observer<Any> {
    override fun onChanged(value: Any?) {
        // Every branch makes the same call with the same value, so the type does not change the
        // result.
        when (type) {
            0 -> callback(value)
            1 -> callback(value)
            2 -> callback(value)
            else -> callback(value)
        }
    }
}
