/*
 * Checks and submits a rename from the rename dialog. Folders and files take separate branches,
 * each with its own length limit, server action and handlers. Each branch follows the same order:
 * it closes the rename dialog and the more-actions dialog, maps the activity's order type to three
 * sort values, and runs the rename in the view model's coroutine.
 */
package com.solveto.webdiskassistant.module.filelist

import android.text.TextUtils
import android.view.View
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogRenameFileBinding
import com.solveto.webdiskassistant.util.FileNameUtil
import com.rainy.dialog.CommonBindDialog
import message.DialogMessageHelper
import kotlin.jvm.internal.Ref

class RenameClickListener(
    private val fileBean: HomeFileListBean,
    private val binding: DialogRenameFileBinding,
    private val dialog: CommonBindDialog<DialogRenameFileBinding>,
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>>,
    private val activity: DiskFileListActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        // A folder is marked by the string "1"; any other value, null included, takes the file
        // branch.
        if (fileBean.isFolder == "1") {
            if (TextUtils.isEmpty(binding.etTitle.text)) {
                DialogMessageHelper.showMessage(dialog, "请输入文件夹名称")
            } else if (binding.etTitle.text.length > 40) {
                DialogMessageHelper.showMessage(dialog, "文件夹名称最大长度40个字符")
            } else {
                // Both dialogs close only after the input passes the checks; a failed check shows
                // a message and leaves the dialog open.
                bindDialog.element?.dismiss()
                activity.moreDialog?.dismiss()
                val model = activity.viewModel
                val userId = activity.userId
                val newName = binding.etTitle.text.toString()
                // This throws if the bean has no id, and by then both dialogs are already closed.
                val fileId = fileBean.id!!
                val (n, t, z) = sortArgs(activity.orderType)
                val coroutine = model.execute {
                    RenameFolderAction(model, fileId, newName, userId, n, t, z)()
                }
                coroutine.onSuccess { RenameFolderResultHandler(model)(it) }
                coroutine.onError { FreeSpaceErrorLogger2()(it) }
            }
        } else {
            if (TextUtils.isEmpty(binding.etTitle.text)) {
                DialogMessageHelper.showMessage(dialog, "请输入文件名称")
            } else if (binding.etTitle.text.length > 100) {
                DialogMessageHelper.showMessage(dialog, "文件名称最大长度100个字符")
            } else {
                bindDialog.element?.dismiss()
                activity.moreDialog?.dismiss()
                val model = activity.viewModel
                val userId = activity.userId
                // Only the base name is checked. The suffix is joined back with a dot, so "report"
                // and "pdf" give "report.pdf"; an empty suffix adds no dot.
                val newName = FileNameUtil.join(binding.etTitle.text, binding.etSuffix.text)
                val fileId = fileBean.id!!
                val (n, t, z) = sortArgs(activity.orderType)
                // Only the file branch shows loading before the call starts.
                model.showLoading()
                val coroutine = model.execute {
                    RenameFileAction(model, fileId, newName, userId, n, t, z)()
                }
                coroutine.onSuccess { RenameResultHandler(model)(it) }
                coroutine.onError { FreeSpaceErrorHandler2(model)(it) }
            }
        }
    }

    /**
     * Maps the order label to name, time and size sort values, with at most one set. For example,
     * "最大" gives ("", "", "asc"), which sorts by size ascending. An unknown label gives three
     * empty strings.
     */
    private fun sortArgs(screenType: String): Triple<String, String, String> = when (screenType) {
        "A-Z" -> Triple("asc", "", "")
        "Z-A" -> Triple("desc", "", "")
        "最大" -> Triple("", "", "asc")
        "最小" -> Triple("", "", "desc")
        "更新" -> Triple("", "asc", "")
        "更早" -> Triple("", "desc", "")
        else -> Triple("", "", "")
    }
}
