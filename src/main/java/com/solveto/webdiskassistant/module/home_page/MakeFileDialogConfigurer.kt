/*
 * Sets up a CommonBindDialog for creating a folder from the home page: its layout, a 20f margin,
 * cancelable(false), and a bindAction that wires the close icon, the clear icon and the confirm
 * button. Confirm passes control to CreateFolderClickListener in mode 0 with parentFolderId, so
 * the new folder is always requested under "0".
 */
package com.solveto.webdiskassistant.module.home_page

import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.databinding.DialogMakeFileBinding
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref

class MakeFileDialogConfigurer(
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogMakeFileBinding>>,
    private val fragment: HomePageFragment
) : (CommonBindDialog<DialogMakeFileBinding>) -> Unit {

    private val parentFolderId = "0" // 初始化父文件夹 ID 为 "0"

    override fun invoke(dialog: CommonBindDialog<DialogMakeFileBinding>) {
        dialog.apply {
            layoutId = R.layout.dialog_make_file
            margin(20f)
            cancelable(false)
            // Inside apply, this is the dialog being configured, and the listener uses it to show
            // its validation messages.
            bindAction = { binding, _ ->
                binding.imgX.setOnClickListener { view ->
                    bindDialog.element?.dismiss()
                }

                binding.imgClear.setOnClickListener { view ->
                    binding.etTitle.setText("")
                }

                binding.tvSure.setOnClickListener(
                    CreateFolderClickListener(binding, this, bindDialog, fragment, parentFolderId, 0)
                )
            }
        }
    }

}
