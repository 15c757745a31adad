/*
 * Handles a tap on a list item after debouncing: with access, it records a recent open for
 * file-like names; without access, it passes a FileOpenAction to the activity's runWithAccess.
 */
package com.solveto.webdiskassistant.module.filelist

import android.view.View

import com.welsalia.common.util.AccessUtils
import com.welsalia.common.util.ClickDebounceUtil
import com.solveto.webdiskassistant.data.bean.HomeFileListBean

import java.util.regex.Pattern

/**
 * 文件项单击处理，未通过 [AccessUtils] 校验时交给 [FileOpenAction]。
 */
internal class FileItemClickHandler(
    private val activity: DiskFileListActivity,
) : (HomeFileListBean, View) -> Unit {
    override fun invoke(data: HomeFileListBean, view: View) {
        // 入口防抖：快速多次点击仅触发一次。
        if (!ClickDebounceUtil.isValidClick(view)) return
        if (AccessUtils.hasAccess()) {
            // 如果是文件，则触发记录文件打开记录，否则不触发。
            if (Pattern.matches("[^\\s]+\\.[^\\s]+", data.name)) {
                activity.viewModel.recordRecentScan(activity.userId, data.id.toString())
            }
        } else {
            activity.runWithAccess(FileOpenAction(data, activity))
        }
    }
}
