/*
 * Deferred step that FileItemTapHandler passes to runWithAccess; it repeats the same file-name
 * check before recording a recent open.
 */
package com.solveto.webdiskassistant.module.filelist

import com.solveto.webdiskassistant.data.bean.HomeFileListBean

import java.util.regex.Pattern

/**
 * 单击文件项后的回调，由 [FileItemTapHandler] 交给 activity 执行。
 */
internal class FileOpenRetryAction(
    private val bean: HomeFileListBean,
    private val activity: DiskFileListActivity,
) : () -> Unit {
    override fun invoke() {
        // 如果是文件，则触发记录文件打开记录，否则不触发。
        if (Pattern.matches("[^\\s]+\\.[^\\s]+", bean.name)) {
            // Only the bean is captured; userId is read from the activity when this runs, not when
            // it is built.
            activity.viewModel.recordRecentScan(activity.userId, bean.id.toString())
        }
    }
}
