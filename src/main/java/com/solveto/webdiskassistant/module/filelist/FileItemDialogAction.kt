/*
 * Builds a bottom dialog from FileActionDialogConfig for the item and stores it in
 * activity.moreDialog before showing it, so the activity keeps a handle to the open dialog.
 */
package com.solveto.webdiskassistant.module.filelist

import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.rainy.dialog.bottomDialog

/**
 * 为文件项弹出操作弹窗，并保存到 activity 的 moreDialog。
 */
internal class FileItemDialogAction(
    private val activity: DiskFileListActivity,
) : (HomeFileListBean) -> Unit {
    override fun invoke(data: HomeFileListBean) {
        val dialog = bottomDialog(FileActionDialogConfig(data, activity))
        activity.moreDialog = dialog
        dialog.show(activity)
    }
}
