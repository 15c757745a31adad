package com.solveto.webdiskassistant.module.middle_page

import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.databinding.DialogAddFileFolderBinding
import com.solveto.webdiskassistant.databinding.DialogMakeFileBinding
import com.solveto.webdiskassistant.module.filelist.FileItemClickListener
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.DialogFactory
import com.rainy.dialog.buttom.CommonBottomDialog
import kotlin.jvm.internal.Ref

/**
 * Every row listener gets the same bindDialog, so all of them act on one shared dialog reference.
 */
class AddFileDialogConfigurer(
    val fragment: MiddlePageFragment,
    val bindDialog: Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>>
) : (CommonBottomDialog<DialogAddFileFolderBinding>) -> Unit {
    override fun invoke(dialog: CommonBottomDialog<DialogAddFileFolderBinding>) {
        dialog.layoutId = R.layout.dialog_add_file_folder
        dialog.cornerRadius(0f)
        // Each of the four rows gets its own listener. The image, video and word listeners ask for
        // the camera and storage permissions first.
        dialog.bindAction = { binding, _ ->
            binding.llImg.setOnClickListener(
                FileItemClickListener(dialog, fragment, bindDialog)
            )
            binding.llVideo.setOnClickListener(
                VideoOptionClickListener(
                    dialog,
                    fragment,
                    DismissDialogAndRefreshAction(fragment, bindDialog)
                )
            )
            binding.llWord.setOnClickListener(
                VideoOptionClickListener(
                    dialog,
                    fragment,
                    DismissDialogAndRequestPermissionAction(bindDialog, dialog)
                )
            )
            // 新建文件夹：关闭底部弹窗，在当前文件夹下新建
            binding.llMakeDir.setOnClickListener {
                bindDialog.element?.dismiss()
                val makeDialog = Ref.ObjectRef<CommonBindDialog<DialogMakeFileBinding>>()
                makeDialog.element = DialogFactory.create(MakeFileDialogConfigurer(makeDialog, fragment, fragment.parentId))
                makeDialog.element.show(fragment)
            }
        }
    }
}
