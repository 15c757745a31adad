package com.solveto.webdiskassistant.module.filelist

import androidx.lifecycle.Observer

import com.welsalia.base.arch.list.BaseListActivity

class ListObserver(
    private val target: Any,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(args: Any?) {
        when (type) {
            // Types 0 to 3 call target as a function; other types need a BaseListActivity and a
            // List, which is submitted as a mutable copy.
            0 -> (target as (Any?) -> Unit)(args)
            1 -> (target as (Any?) -> Unit)(args)
            2 -> (target as (Any?) -> Unit)(args)
            3 -> (target as (Any?) -> Unit)(args)
            else -> (target as BaseListActivity)
                .E()
                .submitList(
                    (args as List<Any?>).toMutableList()
                )
        }
    }
}
