/*
 * Shows the rename dialog for a search result and checks the name locally before sending it.
 * Folders are edited as one name. Files are split into a base name and a suffix, and only the base
 * name is limited. On success the rename runs through the view model, with a folder or file
 * request chosen by isFolder.
 */
package com.solveto.webdiskassistant.module.search

import android.text.TextUtils
import android.view.View
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.DialogFactory
import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogRenameFileBinding
import com.solveto.webdiskassistant.util.FileNameUtil
import message.DialogMessageHelper

/**
 * 重命名：文件夹名最多 40 个字符，文件名（不含后缀）最多 100 个字符
 */
class RenameClickListener(
    private val activity: SearchResultActivity,
    private val fileBean: HomeFileListBean
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.moreDialog?.dismiss()
        // isFolder "1" marks a folder. Any other value is handled as a file.
        val isFolder = fileBean.isFolder == "1"
        // Declared before create so the bind action's buttons can capture it. It holds the dialog
        // once create returns.
        var dialog: CommonBindDialog<DialogRenameFileBinding>? = null
        dialog = DialogFactory.create {
            layoutId = R.layout.dialog_rename_file
            margin(20f)
            cancelable(false)
            bindAction = { binding, _ ->
                binding.tvTitle.text = "重命名"
                if (isFolder) {
                    // Folders have no suffix, so the dot and suffix field are hidden and the full
                    // name is edited.
                    binding.tvPoint.visibility = View.GONE
                    binding.etSuffix.visibility = View.GONE
                    binding.etTitle.setText(fileBean.name)
                } else {
                    // Files show the base name and suffix apart, so only the base name is edited
                    // and checked.
                    binding.etTitle.setText(FileNameUtil.baseName(fileBean.name))
                    binding.etSuffix.setText(FileNameUtil.suffix(fileBean.name))
                }
                binding.imgX.setOnClickListener { dialog?.dismiss() }
                binding.tvSure.setOnClickListener {
                    val name = binding.etTitle.text.toString()
                    // Emptiness is checked first, then the limit for the kind. Example: a
                    // 101-character file base name gets the 100-character message, and the suffix
                    // is never counted.
                    val message = when {
                        TextUtils.isEmpty(name) -> if (isFolder) "请输入文件夹名称" else "请输入文件名称"
                        isFolder && name.length > 40 -> "文件夹名称最大长度40个字符"
                        // length counts UTF-16 units, so characters outside the BMP count twice.
                        !isFolder && name.length > 100 -> "文件名称最大长度100个字符"
                        else -> null
                    }
                    if (message != null) {
                        DialogMessageHelper.showMessage(this@RenameClickListener.activity, message)
                    } else {
                        dialog?.dismiss()
                        // A file's new name is the edited base joined with the suffix field, which
                        // the user may also have changed.
                        rename(if (isFolder) name else FileNameUtil.join(name, binding.etSuffix.text))
                    }
                }
            }
        }
        dialog.show(activity)
    }

    private fun rename(newName: String) {
        val viewModel = activity.viewModel
        val coroutine = viewModel.execute {
            if (fileBean.isFolder == "1") {
                // Empty sort strings, since this screen has no sort choice.
                RenameFolderSuspend(viewModel, fileBean.id, newName, activity.userId, "", "", "")()
            } else {
                RenameFileSuspend(viewModel, fileBean.id, newName, activity.userId, "", "", "")()
            }
        }
        // Both handlers are attached after execute returns, one for success and one for failure.
        coroutine.onSuccess { RenameResultHandler(viewModel)(it) }
        coroutine.onError { FreeSpaceErrorLogger()(it) }
    }
}
