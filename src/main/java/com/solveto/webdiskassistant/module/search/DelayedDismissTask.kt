/*
 * Invoking it schedules a DismissAndRefreshTask for the bean and activity to run 800 ms later on
 * the calling thread's looper.
 */
package com.solveto.webdiskassistant.module.search

import android.os.Handler
import com.solveto.webdiskassistant.data.bean.HomeFileListBean

class DelayedDismissTask(
    private val bean: HomeFileListBean,
    private val activity: SearchResultActivity
) : () -> Unit {

    override fun invoke() {
        val handler = Handler()
        handler.postDelayed(
            DismissAndRefreshTask(bean, activity),
            800L
        )
    }
}
