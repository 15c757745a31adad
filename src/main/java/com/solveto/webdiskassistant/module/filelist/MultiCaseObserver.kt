package com.solveto.webdiskassistant.module.filelist

import androidx.lifecycle.Observer

import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.arch.i_2

class MultiCaseObserver(
    private val target: Any, private val type: Int
) : Observer<Any> {
    override fun onChanged(args: Any?) {
        when (type) {
            // Types 0 to 4 call target as a function; any other type needs a BaseVMFragment and an
            // i_2 value, or the cast throws.
            0 -> (target as (Any?) -> Unit)(args)
            1 -> (target as (Any?) -> Unit)(args)
            2 -> (target as (Any?) -> Unit)(args)
            3 -> (target as (Any?) -> Unit)(args)
            4 -> (target as (Any?) -> Unit)(args)
            else -> (target as BaseVMFragment<*>).r(args as i_2)
        }
    }
}
