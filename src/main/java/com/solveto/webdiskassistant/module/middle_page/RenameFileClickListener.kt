/*
 * Checks and submits a rename when the dialog's confirm button is pressed. If the name is empty or
 * too long, a message appears on the dialog and it stays open. Otherwise the rename dialog and the
 * fragment's more-options dialog are dismissed first, and then the fragment's view model is asked
 * to rename, using the user id, the item id and the current sort type.
 */
package com.solveto.webdiskassistant.module.middle_page

import android.text.TextUtils
import android.view.View
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogRenameFileBinding
import com.solveto.webdiskassistant.util.FileNameUtil
import com.rainy.dialog.CommonBindDialog
import message.DialogMessageHelper
import kotlin.jvm.internal.Ref

class RenameFileClickListener(
    private val fileBean: HomeFileListBean,
    private val binding: DialogRenameFileBinding,
    private val dialog: CommonBindDialog<DialogRenameFileBinding>,
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>>,
    private val fragment: MiddlePageFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Folder and file follow the same steps but have different limits and calls: 40 characters
        // with `renameFolder`, 100 with `renameFile`.
        if (fileBean.isFolder == "1") {
                if (TextUtils.isEmpty(binding.etTitle.text)) {
                    DialogMessageHelper.showMessage(dialog, "请输入文件夹名称")
                } else {
                    // Only the length of the title text counts, so 40 characters pass and 41 are
                    // rejected.
                    if (binding.etTitle.text.length > 40) {
                        DialogMessageHelper.showMessage(dialog, "文件夹名称最大长度40个字符")
                    } else {
                        bindDialog.element?.dismiss()
                        fragment.moreDialog?.dismiss()
                        val model = fragment.viewModel
                        with(model) {
                           // `fileBean.id` must be non-null, or `!!` throws after both dialogs are
                           // already closed.
                           renameFolder(
                                userId = fragment.userId,// 用户id
                                folderName = binding.etTitle.text.toString(),// 文件夹名称
                                fileId = fileBean.id!!,// 文件夹id
                                screenType = fragment.sortType
                            )
                        }
                    }
                }
            } else {
                // 更改文件名称,文件后缀名
                if (TextUtils.isEmpty(binding.etTitle.text)) {
                    DialogMessageHelper.showMessage(dialog, "请输入文件名称")
                } else {
                    // Only the base-name field is checked here, and the suffix field is not
                    // checked at all. So the name that is sent can be longer than 100 characters.
                    if (binding.etTitle.text.length > 100) {
                        DialogMessageHelper.showMessage(dialog, "文件名称最大长度100个字符")
                    } else {
                        bindDialog.element?.dismiss()
                        fragment.moreDialog?.dismiss()
                        // `folderName` receives the result of `FileNameUtil.join` on the title and
                        // suffix fields.
                        fragment.viewModel
                            .renameFile(
                                userId = fragment.userId,
                                folderName = FileNameUtil.join(binding.etTitle.text, binding.etSuffix.text),
                                fileId = fileBean.id!!,
                                screenType = fragment.sortType
                            )
                    }
                }
            }
        }
}
