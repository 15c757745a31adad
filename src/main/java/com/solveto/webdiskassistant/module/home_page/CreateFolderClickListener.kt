/*
 * Validates a folder name typed into the make-file dialog and, once it passes, closes the dialog
 * and starts a folder-creation request on a view model. The mode field picks the owner: 0 reads
 * viewModel and userId from a HomePageFragment, and any other value reads them from a
 * MoveCopyFileActivity. Each branch attaches its own success and error handlers to the coroutine
 * that execute returns.
 */
package com.solveto.webdiskassistant.module.home_page

import android.text.TextUtils
import android.view.View
import com.solveto.webdiskassistant.databinding.DialogMakeFileBinding
import com.solveto.webdiskassistant.module.operate.MoveCopyCreateFolderErrorHandler
import com.solveto.webdiskassistant.module.operate.MoveCopyCreateFolderRequest
import com.solveto.webdiskassistant.module.operate.MoveCopyCreateFolderSuccessHandler
import com.solveto.webdiskassistant.module.operate.MoveCopyFileActivity
import com.rainy.dialog.CommonBindDialog
import message.DialogMessageHelper
import kotlin.jvm.internal.Ref

/**
 * target must match mode, because each branch casts it without a check and a mismatch throws
 * ClassCastException. parentFolderId is passed to the request unchanged.
 */
class CreateFolderClickListener(
    private val binding: DialogMakeFileBinding,
    private val dialog: CommonBindDialog<DialogMakeFileBinding>,
    private val dialogRef: Ref.ObjectRef<CommonBindDialog<DialogMakeFileBinding>>,
    private val target: Any,
    private val parentFolderId: String,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val fragment = target as HomePageFragment
                v.let {
                    // isEmpty catches a null or zero-length title. The prompt appears inside the
                    // dialog, which stays open, and the click ends here.
                    if (TextUtils.isEmpty(binding.etTitle.text)) {
                        DialogMessageHelper.showMessage(dialog, "请输入文件夹名称")
                        return
                    }
                    // The limit is inclusive: a 40-character name passes and a 41-character name
                    // is rejected.
                    if (binding.etTitle.text.length > 40) {
                        DialogMessageHelper.showMessage(dialog, "文件夹名称最大长度40个字符")
                        return
                    }

                    // 使用安全调用操作符确保 dialog 不为空
                    dialogRef.element?.dismiss()

                    val model = fragment.viewModel
                    val userId = fragment.userId
                    val folderName = binding.etTitle.text.toString()
                    // The lambda invokes a new MakeFileDirSuspendLambda, and the three trailing
                    // empty strings are passed as given.
                    val coroutine = model.execute {
                        MakeFileDirSuspendLambda(model, folderName, parentFolderId, userId, "", "", "")()
                    }
                    // A successful result goes to OperationSuccessHandler, while failures are only
                    // logged by FileSpaceErrorHandler.
                    coroutine.onSuccess { OperationSuccessHandler(model)(it) }
                    coroutine.onError(FileSpaceErrorHandler())
                }
            }
            else -> {
                val activity = target as MoveCopyFileActivity
                v.let {
                    if (TextUtils.isEmpty(binding.etTitle.text)) {
                        DialogMessageHelper.showMessage(dialog, "请输入文件夹名称")
                        return
                    }
                    if (binding.etTitle.text.length > 40) {
                        DialogMessageHelper.showMessage(dialog, "文件夹名称最大长度40个字符")
                        return
                    }

                    // 使用安全调用操作符确保 dialog 不为空
                    dialogRef.element?.dismiss()

                    val model = activity.viewModel
                    val userId = activity.userId
                    val folderName = binding.etTitle.text.toString()
                    // Unlike the mode 0 branch, this one passes execute a request object directly
                    // instead of wrapping it in a lambda.
                    val coroutine = model.execute(
                        MoveCopyCreateFolderRequest(model, folderName, parentFolderId, userId, "", "", "")
                    )
                    coroutine.onSuccess(MoveCopyCreateFolderSuccessHandler(model))
                    coroutine.onError(MoveCopyCreateFolderErrorHandler())
                }
            }
        }
    }

}
