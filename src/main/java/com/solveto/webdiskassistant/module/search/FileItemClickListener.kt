/*
 * Handles a debounced tap on a search result. It records the item as a recent scan only when its
 * name looks like a file name, running at once if access is held and otherwise through the
 * activity's access flow.
 */
package com.solveto.webdiskassistant.module.search

import android.view.View
import com.welsalia.common.util.AccessUtils
import com.welsalia.common.util.ClickDebounceUtil
import com.solveto.webdiskassistant.data.bean.HomeFileListBean

class FileItemClickListener(private val activity: SearchResultActivity) :
    (HomeFileListBean, View) -> Unit {
    override fun invoke(it: HomeFileListBean, view: View) {
        if (!ClickDebounceUtil.isValidClick(view)) return
        fun action() {
            // The whole name must be non-space text, a dot, then non-space text: "a.txt" matches,
            // while "notes" and "my file.txt" do not.
            if (Regex("[^\\s]+\\.[^\\s]+").matches(it.name)) {
                activity.viewModel.recordRecentScan(activity.userId, it.id.toString())
            }
        }
        if (AccessUtils.hasAccess()) { action(); return }
        activity.runWithAccess { action() }
    }
}
