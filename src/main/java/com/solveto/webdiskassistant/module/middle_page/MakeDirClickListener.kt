/*
 * Handles the new-folder row of the add sheet on the files tab. It dismisses the sheet and opens
 * the make-folder dialog for the fragment's current folder.
 */
package com.solveto.webdiskassistant.module.middle_page

import android.view.View
import com.solveto.webdiskassistant.databinding.DialogAddFileFolderBinding
import com.solveto.webdiskassistant.databinding.DialogMakeFileBinding
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.DialogFactory
import com.rainy.dialog.buttom.CommonBottomDialog
import kotlin.jvm.internal.Ref

/**
 * 新建文件夹：关闭底部弹窗，在当前文件夹下新建
 */
class MakeDirClickListener(
    private val bindDialog: Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>>,
    private val fragment: MiddlePageFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // ?. skips the dismiss if the ref's element is null.
        bindDialog.element?.dismiss()
        val makeDialog = Ref.ObjectRef<CommonBindDialog<DialogMakeFileBinding>>()
        // fragment.parentId is read at click time, so the folder is made in the level shown at
        // that moment.
        makeDialog.element = DialogFactory.create(MakeFileDialogConfigurer(makeDialog, fragment, fragment.parentId))
        makeDialog.element.show(fragment)
    }
}
