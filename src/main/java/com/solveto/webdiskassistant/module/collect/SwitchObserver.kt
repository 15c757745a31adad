/*
 * Adapts a plain function to a LiveData Observer, handing each emitted value, null included,
 * straight to handler.
 */
package com.solveto.webdiskassistant.module.collect

import androidx.lifecycle.Observer

// index: 0 CollectFileListActivity, 1 DiskFileListActivity, 2 MiddlePageFragment,
// 3 MoveCopyFileActivity, 4 RecycleListActivity, 5 SearchResultActivity, else WorkAccessibilityService
class SwitchObserver(private val index: Int,private val handler: (Any?) -> Unit):
    Observer<Any?> {
    override fun onChanged(arg: Any?) {
        // Every branch and the else make the same call, so the result is the same for any index,
        // and a new index needs no case.
        when (index) {
            0 -> {
                handler.invoke(arg)
            }
            1 -> {
                handler.invoke(arg)
            }
            2 -> {
                handler.invoke(arg)
            }
            3 -> {
                handler.invoke(arg)
            }
            4 -> {
                handler.invoke(arg)
            }
            5 -> {
                handler.invoke(arg)
            }
            else -> {
                handler.invoke(arg)
            }

        }


    }
}
