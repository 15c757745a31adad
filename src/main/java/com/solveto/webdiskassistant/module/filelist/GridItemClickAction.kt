/*
 * A click listener for one grid cell; it passes its bound item to the adapter's onItemClick.
 */
package com.solveto.webdiskassistant.module.filelist

import android.view.View
import com.solveto.webdiskassistant.data.bean.HomeFileListBean

class GridItemClickAction(
    private val adapter: DiskFileGridAdapter,
    private val item: HomeFileListBean
) : Function1<View, Unit> {
    /**
     * onItemClick is read when the click happens, and if it is null the click is ignored.
     */
    override fun invoke(view: View) {
        adapter.onItemClick?.invoke(item)
    }
}
