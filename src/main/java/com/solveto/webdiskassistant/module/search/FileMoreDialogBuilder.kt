/*
 * Configures the per-file bottom dialog with its layout and a 20f corner radius, then passes the
 * dialog itself, the file bean and the result activity to FileMoreDialogAction for binding.
 */
package com.solveto.webdiskassistant.module.search

import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogFileMoreBinding
import com.rainy.dialog.buttom.CommonBottomDialog

class FileMoreDialogBuilder(private val fileBean: HomeFileListBean, private val activity: SearchResultActivity) : Function1<CommonBottomDialog<DialogFileMoreBinding>, kotlin.Unit> {
    override fun invoke(p1: CommonBottomDialog<DialogFileMoreBinding>) {
        p1.layoutId = R.layout.dialog_file_more
        p1.cornerRadius(20f)
        p1.bindAction = FileMoreDialogAction(fileBean,activity,p1)
    }

}
