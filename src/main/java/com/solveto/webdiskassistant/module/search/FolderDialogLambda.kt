/*
 * Opens the same FileMoreDialogBuilder bottom dialog for the given bean, keeps it in the
 * activity's moreDialog and shows it.
 */
package com.solveto.webdiskassistant.module.search

import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.rainy.dialog.bottomDialog

/**
 * 为选中的条目创建并显示操作对话框
 */
class FolderDialogLambda(private val activity: SearchResultActivity) :
    (HomeFileListBean) -> Unit {
    override fun invoke(bean: HomeFileListBean) {
        activity.apply {
            val dialog = bottomDialog(FileMoreDialogBuilder(bean, activity))
            // Assigning here replaces any earlier dialog reference held by the activity.
            moreDialog = dialog
            dialog.show(activity)
        }
    }
}
