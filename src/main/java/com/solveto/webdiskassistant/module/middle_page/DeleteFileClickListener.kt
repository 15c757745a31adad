/*
 * Handles the delete button. It closes the confirmation dialog and decides from the name whether
 * the target is a file or a folder. It then sets one sort field from the fragment's current sort
 * type and launches the matching removal through the view model. A successful result goes to
 * SuccessFlagCollector, and each branch registers its own error handler.
 */
package com.solveto.webdiskassistant.module.middle_page

import android.view.View
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogDeleteFileBinding
import com.rainy.dialog.CommonBindDialog
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

internal class DeleteFileClickListener(
    /**
     * 目标文件
     */
    private val fileBean: HomeFileListBean,
    private val fragment: MiddlePageFragment,
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogDeleteFileBinding>>

) : View.OnClickListener {
    override fun onClick(view: View) {
        // Dismissed first, so the dialog closes before the request starts; if the Ref holds no
        // dialog yet, nothing is dismissed.
        bindDialog.element?.dismiss()
        // Throws if the file has no id; the request always carries exactly one id.
        val fileListIds = mutableListOf(fileBean.id!!)
        // The whole name must match: "report.pdf" counts as a file, while "photos" or "my
        // report.pdf" (which contains whitespace) take the folder path.
        var matches = Pattern.matches("[^\\s]+\\.[^\\s]+", fileBean.name)
        if (matches) {
            //删除文件
            val viewModel = fragment.viewModel
            val userId = fragment.userId
            val screenType = fragment.sortType
            var nameSort = ""
            var timeSort = ""
            var sizeSort = ""
            // 按当前筛选方式决定排序字段，其余字段留空
            when (screenType) {
                "A-Z" -> nameSort = "asc"
                "Z-A" -> nameSort = "desc"
                "最大" -> sizeSort = "asc"
                "最小" -> sizeSort = "desc"
                "更新" -> timeSort = "asc"
                "更早" -> timeSort = "desc"
            }
            val coroutine = viewModel.execute(
                RemoveFileRequest(viewModel, userId, fileListIds, nameSort, timeSort, sizeSort)
            )
            coroutine.onSuccess { SuccessFlagCollector(viewModel).handle(it) }
            coroutine.onError(FreeSpaceErrorHandler())
        } else {
            //删除文件夹
            val viewModel = fragment.viewModel
            val userId = fragment.userId
            val screenType = fragment.sortType
            var nameSort = ""
            var timeSort = ""
            var sizeSort = ""
            // 按当前筛选方式决定排序字段，其余字段留空
            when (screenType) {
                "A-Z" -> nameSort = "asc"
                "Z-A" -> nameSort = "desc"
                "最大" -> sizeSort = "asc"
                "最小" -> sizeSort = "desc"
                "更新" -> timeSort = "asc"
                "更早" -> timeSort = "desc"
            }
            // Unlike the file branch, the folder request is built and invoked inside the lambda
            // that execute runs.
            val coroutine = viewModel.execute {
                RemoveFolderCoroutine(viewModel, userId, fileListIds, nameSort, timeSort, sizeSort)()
            }
            coroutine.onSuccess { SuccessFlagCollector(viewModel).handle(it) }
            coroutine.onError(FreeSpaceErrorLogger())
        }
    }
}
