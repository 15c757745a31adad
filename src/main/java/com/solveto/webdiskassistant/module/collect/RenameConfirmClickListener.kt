/*
 * Checks the name typed into the rename dialog and, if it is valid, closes the dialogs and starts
 * a rename request on the owner's view model. onClick branches first on mode (0 for
 * CollectFileListActivity, anything else for HomePageFragment) and then on whether fileBean is a
 * folder, which gives four near-identical paths. Each path rejects an empty etTitle at once and
 * limits its length to 40 for folders or 100 for files. Success and error handlers are attached to
 * the returned coroutine right after execute.
 */
package com.solveto.webdiskassistant.module.collect

import android.text.TextUtils
import android.view.View
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogRenameFileBinding
import com.solveto.webdiskassistant.util.FileNameUtil
import com.solveto.webdiskassistant.module.home_page.FileSpaceErrorHandlerAlt
import com.solveto.webdiskassistant.module.home_page.HomePageFragment
import com.solveto.webdiskassistant.module.home_page.RenameFileRequest
import com.solveto.webdiskassistant.module.home_page.RenameResultCollector
import com.solveto.webdiskassistant.module.home_page.RenameResultHandler
import com.solveto.webdiskassistant.module.home_page.renameFolderCoroutine
import com.rainy.dialog.CommonBindDialog
import message.DialogMessageHelper
import kotlin.jvm.internal.Ref

/**
 * owner is cast without a check, so it must be a CollectFileListActivity when mode is 0 and a
 * HomePageFragment otherwise, or onClick throws ClassCastException. Validation messages go to
 * dialog, while dialogRef is what gets dismissed on success; its element may be null, which the
 * safe call allows.
 */
class RenameConfirmClickListener(
    private val fileBean: HomeFileListBean,
    private val dialogBinding: DialogRenameFileBinding,
    private val dialog: CommonBindDialog<DialogRenameFileBinding>,
    private val dialogRef: Ref.ObjectRef<out CommonBindDialog<DialogRenameFileBinding>?>,
    private val owner: Any,
    private val mode: Int // 0 = collect file list, any other value = home page
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // CollectFileListActivity logic
                val activity = owner as CollectFileListActivity
                // Set only on the over-length paths. Empty names show their own message and
                // return, and valid names return after starting the request, so the shared call
                // after the if/else runs only for a name that is too long.
                var message = ""
                // A folder is marked by the string "1"; any other value, including null, takes the
                // file path, which also sends a suffix.
                if (fileBean.isFolder == "1") {
                    if (TextUtils.isEmpty(dialogBinding.etTitle.text)) {
                        message = "请输入文件夹名称"
                        DialogMessageHelper.showMessage(dialog, message)
                        return
                    } else {
                        // Counts characters in etTitle, so a 40-character folder name passes and a
                        // 41-character one is rejected.
                        if (dialogBinding.etTitle.text.length <= 40) {
                            // The rename dialog and the owner's moreDialog both close before the
                            // request starts, so any failure goes through the error handler, not
                            // this dialog.
                            dialogRef.element?.dismiss()
                            activity.moreDialog?.dismiss()
                            val viewModel = activity.viewModel
                            // The three trailing arguments each map orderType to a direction for
                            // one sort key, and at most one of them is non-empty. For "Z-A" they
                            // are "desc", "", "", and for "最小" they are "", "", "desc"; an unknown
                            // type gives three empty strings. fileBean.id!! throws if the id is
                            // null.
                            val coroutine = viewModel.execute(CollectRenameFolderCoroutine(
                                viewModel,
                                fileBean.id!!,
                                dialogBinding.etTitle.text.toString(),
                                activity.userId,
                                when (activity.orderType) {
                                    "A-Z" -> "asc"
                                    "Z-A" -> "desc"
                                    else -> ""
                                },
                                when (activity.orderType) {
                                    "更新" -> "asc"
                                    "更早" -> "desc"
                                    else -> ""
                                },
                                when (activity.orderType) {
                                    "最大" -> "asc"
                                    "最小" -> "desc"
                                    else -> ""
                                },
                            ))
                            coroutine.onSuccess(CollectResultHandler(viewModel))
                            coroutine.onError(FreeSpaceErrorLogger())
                            return
                        } else {
                            message = "文件夹名称最大长度40个字符"
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(dialogBinding.etTitle.text)) {
                        message = "请输入文件名称"
                        DialogMessageHelper.showMessage(dialog, message)
                        return
                    } else {
                        // Only the base-name field is measured; the suffix is joined on later and
                        // does not count toward the 100-character limit.
                        if (dialogBinding.etTitle.text.length <= 100) {
                            dialogRef.element?.dismiss()
                            activity.moreDialog?.dismiss()
                            val viewModel = activity.viewModel
                            // The name sent is FileNameUtil.join of the title and suffix fields,
                            // so unlike the folder path this sends the extension too.
                            val coroutine = viewModel.execute(CollectRenameFileRequest(
                                viewModel,
                                fileBean.id!!,
                                FileNameUtil.join(dialogBinding.etTitle.text, dialogBinding.etSuffix.text),
                                activity.userId,
                                when (activity.orderType) {
                                    "A-Z" -> "asc"
                                    "Z-A" -> "desc"
                                    else -> ""
                                },
                                when (activity.orderType) {
                                    "更新" -> "asc"
                                    "更早" -> "desc"
                                    else -> ""
                                },
                                when (activity.orderType) {
                                    "最大" -> "asc"
                                    "最小" -> "desc"
                                    else -> ""
                                },
                            ))
                            coroutine.onSuccess(CollectResultHandler(viewModel))
                            coroutine.onError(FreeSpaceErrorLogger())
                            return
                        } else {
                            message = "文件名称最大长度100个字符"
                        }
                    }
                }
                DialogMessageHelper.showMessage(dialog, message)
            }
            else -> {
                // HomePageFragment logic
                val fragment = owner as HomePageFragment
                var message = ""
                // The home page paths use the same checks but pass three empty sort strings
                // instead of mapping an order type.
                if (fileBean.isFolder == "1") {
                    if (TextUtils.isEmpty(dialogBinding.etTitle.text)) {
                        message = "请输入文件夹名称"
                        DialogMessageHelper.showMessage(dialog, message)
                        return
                    } else {
                        if (dialogBinding.etTitle.text.length <= 40) {
                            dialogRef.element?.dismiss()
                            fragment.moreDialog?.dismiss()
                            val viewModel = fragment.viewModel
                            // The folder rename goes through a lambda that calls
                            // renameFolderCoroutine, and its result is given to
                            // RenameResultCollector.collect. The file rename below uses
                            // RenameFileRequest and RenameResultHandler objects instead.
                            val coroutine = viewModel.execute { renameFolderCoroutine(
                                viewModel,
                                fileBean.id!!,
                                dialogBinding.etTitle.text.toString(),
                                fragment.userId,
                                "",
                                "",
                                ""
                            ) }
                            coroutine.onSuccess { RenameResultCollector(viewModel).collect(it) }
                            coroutine.onError(FileSpaceErrorHandlerAlt())
                            return
                        } else {
                            message = "文件夹名称最大长度40个字符"
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(dialogBinding.etTitle.text)) {
                        message = "请输入文件名称"
                        DialogMessageHelper.showMessage(dialog, message)
                        return
                    } else {
                        if (dialogBinding.etTitle.text.length <= 100) {
                            dialogRef.element?.dismiss()
                            fragment.moreDialog?.dismiss()
                            val viewModel = fragment.viewModel
                            val coroutine = viewModel.execute(RenameFileRequest(
                                viewModel,
                                fileBean.id!!,
                                FileNameUtil.join(dialogBinding.etTitle.text, dialogBinding.etSuffix.text),
                                fragment.userId,
                                "",
                                "",
                                ""
                            ))
                            coroutine.onSuccess(RenameResultHandler(viewModel))
                            coroutine.onError(FileSpaceErrorHandlerAlt())
                            return
                        } else {
                            message = "文件名称最大长度100个字符"
                        }
                    }
                }
                DialogMessageHelper.showMessage(dialog, message)
            }
        }
    }
}
