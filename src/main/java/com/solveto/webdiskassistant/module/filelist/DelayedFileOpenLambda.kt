package com.solveto.webdiskassistant.module.filelist

import android.os.Handler
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.module.collect.FileActionRunnable

/**
 * 延迟 800ms 后处理文件
 */
internal class DelayedFileOpenLambda(
    private val fileBean: HomeFileListBean,
    private val activity: DiskFileListActivity
) : () -> Unit {
    override fun invoke() {
        // Starts the download 800 ms after invoke, on the invoking thread's looper.
        Handler().postDelayed(FileActionRunnable(activity, fileBean, 2), 800)
    }
}
