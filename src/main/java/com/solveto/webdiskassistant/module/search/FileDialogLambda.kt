/*
 * Creates a bottom dialog for the tapped bean with FileMoreDialogBuilder, stores it in the
 * activity's moreDialog, then shows it on that activity.
 */
package com.solveto.webdiskassistant.module.search

import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.rainy.dialog.bottomDialog

/**
 * 为选中的条目创建并显示操作对话框
 */
class FileDialogLambda(private val activity: SearchResultActivity) :
    (HomeFileListBean) -> Unit {
    override fun invoke(bean: HomeFileListBean) {
        activity.apply {
            val dialog = bottomDialog(FileMoreDialogBuilder(bean, activity))
            // This overwrites whatever dialog moreDialog held before.
            moreDialog = dialog
            dialog.show(activity)
        }

    }
}
