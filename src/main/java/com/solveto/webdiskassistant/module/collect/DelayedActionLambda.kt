/*
 * When invoked, posts FileActionRunnable type 0 to the calling thread's Looper, running the
 * collect-list download steps 800 ms later.
 */
package com.solveto.webdiskassistant.module.collect

import android.os.Handler
import com.solveto.webdiskassistant.data.bean.HomeFileListBean

/** 延迟 800ms 后执行收藏列表的下载操作 */
class DelayedActionLambda(
    private val fileBean: HomeFileListBean,
    private val activity: CollectFileListActivity
) : () -> Unit {
    override fun invoke() {
        Handler().postDelayed(FileActionRunnable(activity, fileBean, 0), 800)
    }
}
