/*
 * Sets up a bottom dialog for adding files or folders by giving it its layout and square corners,
 * then wiring each option row to its own click listener. The shared Ref holder lets those
 * listeners reach the dialog later, so it must be filled before any of them fire.
 */
package com.solveto.webdiskassistant.module.middle_page

import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.databinding.DialogAddFileFolderBinding
import com.solveto.webdiskassistant.module.filelist.FileItemClickListener
import com.rainy.dialog.buttom.CommonBottomDialog
import kotlin.jvm.internal.Ref

class AddFileDialogConfigurer(
    val fragment: MiddlePageFragment,
    val bindDialog: Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>>
) {
    operator fun invoke(dialog: CommonBottomDialog<DialogAddFileFolderBinding>) {
        dialog.layoutId = R.layout.dialog_add_file_folder
        dialog.cornerRadius(0f)
        // This runs once the layout's binding exists. The video and word rows use the same
        // listener type and differ only in the follow-up action passed to it.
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
            binding.llMakeDir.setOnClickListener(
                MakeDirClickListener(bindDialog, fragment)
            )
        }
    }
}
