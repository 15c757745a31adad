/*
 * Passes a click on a recent-file row to the adapter's itemClickListener with the captured item.
 * If no listener is set, nothing happens.
 */
package com.solveto.webdiskassistant.module.home_page

import android.view.View
import com.solveto.webdiskassistant.data.bean.HomeFileListBean

class RecentFileClickLambda(
    private val adapter: HomeRecentlyFileAdapter,
    private val item: HomeFileListBean
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.itemClickListener?.invoke(item)
    }
}
