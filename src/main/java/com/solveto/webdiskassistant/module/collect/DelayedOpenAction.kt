/*
 * Posts DismissAndOpenRunnable kind 0 for this file on the calling thread's looper, delayed 800
 * ms, so the upload flow starts afterwards.
 */
package com.solveto.webdiskassistant.module.collect

import android.os.Handler
import com.solveto.webdiskassistant.data.bean.HomeFileListBean

class DelayedOpenAction(
    private val fileBean: HomeFileListBean,
    private val activity: CollectFileListActivity
) : Function0<Unit> {
    override fun invoke() {
        Handler().postDelayed(DismissAndOpenRunnable(activity, fileBean, 0), 800L)
    }
}
