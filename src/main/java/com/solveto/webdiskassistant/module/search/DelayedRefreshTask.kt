/*
 * Posts a DismissAndRefreshTask for the file bean to run 800 ms after each invocation.
 */
package com.solveto.webdiskassistant.module.search

import android.os.Handler
import com.solveto.webdiskassistant.data.bean.HomeFileListBean

class DelayedRefreshTask(
    private val fileBean: HomeFileListBean,
    private val activity: SearchResultActivity
) : Function0<Unit> {

    override fun invoke() {
        // The no-argument Handler needs a looper on the calling thread.
        val handler = Handler()
        handler.postDelayed(
            DismissAndRefreshTask(fileBean, activity),
            800L
        )
    }
}
