/*
 * Sets the file-more bottom sheet's layout and its 20f corner radius. It then installs
 * FileMoreDialogBinder as the bind action, which fills in the sheet's views for this file.
 */
package com.solveto.webdiskassistant.module.collect

import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogFileMoreBinding
import com.rainy.dialog.buttom.CommonBottomDialog

class FileMoreDialogConfigurer(
    private val fileBean: HomeFileListBean,
    private val activity: CollectFileListActivity
) : Function1<CommonBottomDialog<DialogFileMoreBinding>, Unit> {

    override fun invoke(it: CommonBottomDialog<DialogFileMoreBinding>) {
        it.layoutId = R.layout.dialog_file_more
        it.cornerRadius(20f)
        it.bindAction =
            FileMoreDialogBinder(fileBean, it, activity)
    }
}
