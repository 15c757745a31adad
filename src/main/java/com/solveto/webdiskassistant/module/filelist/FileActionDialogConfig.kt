package com.solveto.webdiskassistant.module.filelist

import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.rainy.dialog.buttom.CommonBottomDialog

class FileActionDialogConfig(
    private val fileBean: HomeFileListBean,
    private val activity: DiskFileListActivity
) {
    /**
     * Each call builds a fresh binder holding this file and activity, so actions apply to the file
     * the dialog opened for.
     */
    operator fun invoke(dialog: CommonBottomDialog) {
        dialog.g(R.layout.dialog_file_action)
        dialog.c(20f)
        dialog.y = FileMoreDialogBindLambda(fileBean, dialog, activity)
    }
}
