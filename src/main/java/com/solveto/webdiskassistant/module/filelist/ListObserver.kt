/*
 * An observer of nullable values that casts target to a one-argument function and calls it with
 * each changed value.
 */
package com.solveto.webdiskassistant.module.filelist

import androidx.lifecycle.Observer

class ListObserver(
    private val target: Any,
    private val type: Int
) : Observer<Any?> {
    /**
     * Because the observer type is Observer<Any?>, null values arrive here too and are passed to
     * target unchanged.
     */
    override fun onChanged(args: Any?) {
        when (type) {
            // Every type calls target as a function.
            0 -> (target as (Any?) -> Unit)(args)
            1 -> (target as (Any?) -> Unit)(args)
            2 -> (target as (Any?) -> Unit)(args)
            3 -> (target as (Any?) -> Unit)(args)
            else -> (target as (Any?) -> Unit)(args)
        }
    }
}
