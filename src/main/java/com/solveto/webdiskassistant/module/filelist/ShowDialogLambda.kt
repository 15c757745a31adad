package com.solveto.webdiskassistant.module.filelist

import com.solveto.webdiskassistant.data.bean.HomeFileListBean

import com.rainy.dialog.bottomDialog

internal class ShowDialogLambda(
    private val act: DiskFileListActivity
) : (HomeFileListBean) -> Unit {
    override fun invoke(data: HomeFileListBean) {
        // Each call overwrites moreDialog with the new dialog before it is shown.
        val dialog = bottomDialog(FileActionDialogConfig(data, act))
        act.moreDialog = dialog
        dialog.show(act)
    }
}
