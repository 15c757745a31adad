/*
 * Sets up a file's "more" bottom sheet: it sets the layout and a 20f corner radius, then attaches
 * a binder built for this file and fragment.
 */
package com.solveto.webdiskassistant.module.middle_page

import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogFileMoreBinding
import com.rainy.dialog.buttom.CommonBottomDialog

class FileActionSheetSetup(
    private val fileBean: HomeFileListBean,
    private val fragment: MiddlePageFragment
) : (CommonBottomDialog<DialogFileMoreBinding>) -> Unit {

    override fun invoke(dialog: CommonBottomDialog<DialogFileMoreBinding>) = dialog.run {
        layoutId = R.layout.dialog_file_more
        cornerRadius(20f)
        // `this` is the dialog being configured, so the binder acts on this same sheet.
        bindAction = FileMoreDialogBinder(fileBean, fragment, this)
    }

}
