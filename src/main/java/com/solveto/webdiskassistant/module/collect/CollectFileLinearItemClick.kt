/*
 * Relays a list row click to the adapter's item listener with the bound bean, and does nothing
 * while no listener is set.
 */
package com.solveto.webdiskassistant.module.collect

import android.view.View
import com.solveto.webdiskassistant.data.bean.HomeFileListBean

class CollectFileLinearItemClick(private val adapter: CollectFileLinearAdapter, private val item: HomeFileListBean)  : Function1<View, Unit> {
    override fun invoke(view: View) {
        adapter.onItemClickListener?.invoke(item)
    }
}
