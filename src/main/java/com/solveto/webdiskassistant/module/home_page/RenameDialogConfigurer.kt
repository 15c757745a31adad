/*
 * Configures a rename CommonBindDialog passed to invoke: it sets the rename layout, a 20f margin
 * and cancelable(false), then installs RenameDialogBinder as its bind action.
 */
package com.solveto.webdiskassistant.module.home_page

import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogRenameFileBinding
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref

/** 文件重命名 */
class RenameDialogConfigurer(private val fileBean: HomeFileListBean,private val fragment: HomePageFragment,private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>>) :
(CommonBindDialog<DialogRenameFileBinding>) -> Unit {
    override fun invoke(it: CommonBindDialog<DialogRenameFileBinding>) {

        it.layoutId = R.layout.dialog_rename_file

        it.margin(20f)
        it.cancelable(false)
        // The binder receives both the holder and the dialog it configures, along with the file
        // entry and the fragment.
        it.bindAction = RenameDialogBinder(fileBean,bindDialog,it, fragment)


    }

}
