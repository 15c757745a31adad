package com.solveto.webdiskassistant.module.filelist

import com.solveto.webdiskassistant.data.bean.HomeFileListBean

import com.rainy.dialog.b_2

internal class ShowDialogLambda(
    private val act: DiskFileListActivity
) : (HomeFileListBean) -> Unit {
    override fun invoke(data: HomeFileListBean) {
        // Each call overwrites moreDialog with the new dialog before e(act) is called on it.
        val dialog = b_2.b(FileActionDialogConfig(data, act))
        act.moreDialog = dialog
        dialog.e(act)
    }
}
