/*
 * A click listener that forwards a view click to the adapter's onItemClick callback, with the item
 * it was built for.
 */
package com.solveto.webdiskassistant.module.filelist

import android.view.View

import com.solveto.webdiskassistant.data.bean.HomeFileListBean

/**
 * Item点击事件Lambda
 */
internal class ItemClickLambda(
    private val adapter: DiskFileLinearAdapter,
    private val item: HomeFileListBean
) : (View) -> Unit {
    /**
     * The clicked View is ignored. When onItemClick is null, the ?. call does nothing.
     */
    override fun invoke(it: View) {
        adapter.onItemClick?.invoke(item)
    }
}
