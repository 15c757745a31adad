/*
 * Handles the confirm tap in the create-folder dialog: it checks the typed name and either shows a
 * message on the dialog or dismisses it and asks the view model to create the folder. The
 * fragment's current sort label is turned into a (nameSort, timeSort, sizeSort) triple that goes
 * with the request. On success the result goes to UploadSuccessNotifier; on failure the error is
 * only logged.
 */
package com.solveto.webdiskassistant.module.middle_page

import android.text.TextUtils
import android.view.View
import com.solveto.webdiskassistant.databinding.DialogMakeFileBinding
import com.rainy.dialog.CommonBindDialog
import message.DialogMessageHelper
import kotlin.jvm.internal.Ref

class MakeFolderClickListener(
    private val binding: DialogMakeFileBinding,
    private val dialog: CommonBindDialog<DialogMakeFileBinding>,
    private val bindDialogRef: Ref.ObjectRef<CommonBindDialog<DialogMakeFileBinding>>,
    private val fragment: MiddlePageFragment,
    private val parentFolderId: String,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only the two failing checks produce a message for showMessage below; the valid branch
        // returns before reaching it.
        val str = if (TextUtils.isEmpty(binding.etTitle.text)) {
            "请输入文件夹名称"
        } else if (binding.etTitle.text.length > 40) {
            "文件夹名称最大长度40个字符"
        } else {
            // Dismissed before the request starts, so a failed request leaves no dialog open.
            bindDialogRef.element?.dismiss()
            val model = fragment.viewModel
            val userId = fragment.userId
            val etTitle = binding.etTitle.text.toString()
            val pid = parentFolderId
            val sortType = fragment.sortType
            // Example: the label "Z-A" gives ("desc", "", ""); any other label falls to all-empty
            // values.
            val triple = when (sortType) {
                "A-Z" -> TRIPLE_NAME_ASC
                "Z-A" -> TRIPLE_NAME_DESC
                "最大" -> TRIPLE_ASC
                "最小" -> TRIPLE_DESC
                "更新" -> TRIPLE_UPDATE
                "更早" -> TRIPLE_EARLY
                else -> NULL_TRIPLE
            }
            model.execute {
                model.CreateFolderAction(etTitle, pid, userId, triple.first, triple.second, triple.third)
            }.onSuccess { model.UploadSuccessNotifier(it) }
                .onError(FreeSpaceErrorHandler())
            // Returns so a valid name never reaches the message call.
            return
        }
        DialogMessageHelper.showMessage(dialog, str)
    }

    companion object {
        // Sort orders passed on as (nameSort, timeSort, sizeSort); an empty value means unsorted.
        private val TRIPLE_NAME_ASC: Triple<String, String, String> = Triple("asc", "", "")
        private val TRIPLE_NAME_DESC: Triple<String, String, String> = Triple("desc", "", "")
        private val TRIPLE_ASC: Triple<String, String, String> = Triple("", "", "asc")
        private val TRIPLE_DESC: Triple<String, String, String> = Triple("", "", "desc")
        private val TRIPLE_UPDATE: Triple<String, String, String> = Triple("", "asc", "")
        private val TRIPLE_EARLY: Triple<String, String, String> = Triple("", "desc", "")
        private val NULL_TRIPLE: Triple<String, String, String> = Triple("", "", "")
    }

}
