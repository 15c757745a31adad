/*
 * Handles taps in a file's dialogs on three screens, with actionType choosing the screen. For the
 * collect list and the home page, it checks three things in turn: that the file has a path, that
 * storage permission is held, and that AccessUtils access is present. It then either runs the
 * download start steps at once or hands them off. For search results, it dismisses the dialog held
 * in a Ref. It then has the search view model remove the file or folder, passing along the
 * screen's current sort.
 */
package com.solveto.webdiskassistant.module.collect

import android.text.TextUtils
import android.view.View
import com.welsalia.common.util.AccessUtils
import com.welsalia.permission.PermissionRequester
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogFileMoreBinding
import com.solveto.webdiskassistant.module.home_page.DelayedRefreshAction
import com.solveto.webdiskassistant.module.home_page.FileItemActionLambda
import com.solveto.webdiskassistant.module.home_page.HomePageFragment
import com.solveto.webdiskassistant.module.home_page.NoPermissionAction
import com.solveto.webdiskassistant.module.search.FreeSpaceErrorLogLambda
import com.solveto.webdiskassistant.module.search.RemoveFileSuspendLambda
import com.solveto.webdiskassistant.module.search.RemoveFolderSuspendLambda
import com.solveto.webdiskassistant.module.search.SearchResultActivity
import com.solveto.webdiskassistant.module.search.SuccessResultLambda
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.buttom.CommonBottomDialog
import message.DialogMessageHelper
import permissions.PermissionChecker
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

/**
 * 文件操作点击，actionType 区分：
 *   0 = 收藏列表下载（捕获 CollectFileListActivity）
 *   1 = 首页下载（捕获 HomePageFragment）
 *   2 = 搜索结果弹窗确认（捕获 SearchResultActivity）
 */
class FileActionClickListener : View.OnClickListener {
    /**
     * The second constructor fixes actionType at 2. The first constructor accepts any value: 0 and
     * 1 get their own branches, and every other value falls into the search branch. That branch
     * casts target and owner to the second constructor's types, so a mismatched pair throws
     * ClassCastException on click.
     */
    val actionType: Int
    val fileBean: HomeFileListBean
    val target: Any
    val owner: Any

    constructor(actionType: Int, fileBean: HomeFileListBean, target: CommonBottomDialog<DialogFileMoreBinding>, owner: Any) {
        this.actionType = actionType
        this.fileBean = fileBean
        this.target = target
        this.owner = owner
    }

    /**
     * Here target is a Ref whose element is read only inside onClick, so the dialog can be stored
     * in it after this listener is built.
     */
    constructor(fileBean: HomeFileListBean, owner: SearchResultActivity, target: Ref.ObjectRef<*>) {
        actionType = 2
        this.target = target
        this.fileBean = fileBean
        this.owner = owner
    }

    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                val dialog = target as CommonBottomDialog<DialogFileMoreBinding>
                val activity = owner as CollectFileListActivity
                // TextUtils.isEmpty is true for both null and "", so either case shows the message
                // inside the dialog and stops.
                if (TextUtils.isEmpty(fileBean.filePath)) {
                    DialogMessageHelper.showMessage(dialog, "文件不存在")
                } else {
                    if (PermissionChecker.hasPermissions(activity, *activity.storagePermissions)) {
                        // When permission is held but access is not, runWithAccess receives
                        // DelayedActionLambda, which when invoked posts FileActionRunnable type 0
                        // after 800 ms.
                        if (!AccessUtils.hasAccess()) {
                            activity.runWithAccess(DelayedActionLambda(fileBean, activity))
                        } else {
                            // These are the same four steps, in the same order, as
                            // FileActionRunnable type 0, run here immediately with no delay.
                            activity.moreDialog?.dismiss()
                            CollectFileListActivity.showUploadDialog(activity)
                            activity.selectedFile = fileBean
                            activity.viewModel.fetchOssToken()
                        }
                    } else {
                        // Without storage permission, nothing starts here. PermissionRequester
                        // receives the dialog, the permission list, a rationale text and two
                        // callbacks built from this dialog, file and activity.
                        PermissionRequester.request(
                            dialog, activity.storagePermissions.toList(),
                            "为了保障文件下载功能正常使用需申请储存权限",
                            PermissionDeniedToast(dialog), CollectFileClickAction(fileBean, activity)
                        )
                    }
                }
            }
            1 -> {
                val dialog = target as CommonBottomDialog<DialogFileMoreBinding>
                val fragment = owner as HomePageFragment
                if (TextUtils.isEmpty(fileBean.filePath)) {
                    DialogMessageHelper.showMessage(dialog, "文件不存在")
                } else {
                    // Permissions are checked against the dialog's activity rather than the
                    // fragment. The rest mirrors branch 0, using HomePageFragment's members and
                    // DelayedRefreshAction.
                    val activity = dialog.requireActivity()
                    if (PermissionChecker.hasPermissions(activity, *fragment.storagePermissions)) {
                        if (!AccessUtils.hasAccess()) {
                            fragment.runWithAccess(DelayedRefreshAction(fileBean, fragment))
                        } else {
                            fragment.moreDialog?.dismiss()
                            HomePageFragment.showUploadDialog(fragment)
                            fragment.selectedFile = fileBean
                            fragment.viewModel.fetchOssToken()
                        }
                    } else {
                        PermissionRequester.request(
                            dialog, fragment.storagePermissions.toList(),
                            "为了保障文件下载功能正常使用需申请储存权限",
                            NoPermissionAction(dialog), FileItemActionLambda(fileBean, fragment)
                        )
                    }
                }
            }
            else -> {
                val bindDialog = target as Ref.ObjectRef<*>
                val activity = owner as SearchResultActivity
                (bindDialog.element as CommonBindDialog<*>?)?.dismiss()
                val list = ArrayList<String>()
                // id must be non-null. The !! throws after the bind dialog has already been
                // dismissed and before any request is sent.
                val id = fileBean.id!!
                list.add(id)
                // 名称带扩展名视为文件，否则视为文件夹
                val matches = Pattern.matches("[^\\s]+\\.[^\\s]+", fileBean.name)
                val model = activity.viewModel
                val userId = activity.userId
                val screenType = activity.orderType
                // 按筛选类型只填对应的排序字段，其余为空串
                var nameSort = ""
                var timeSort = ""
                var sizeSort = ""
                // For example, orderType "最小" leaves nameSort and timeSort empty and sets sizeSort
                // to "desc". Any unlisted value leaves all three empty.
                when (screenType) {
                    "A-Z" -> nameSort = "asc"
                    "Z-A" -> nameSort = "desc"
                    "最大" -> sizeSort = "asc"
                    "最小" -> sizeSort = "desc"
                    "更新" -> timeSort = "asc"
                    "更早" -> timeSort = "desc"
                }
                // Both branches remove the single id in list using the current sort fields and
                // attach the same success and error handlers; only the suspend lambda differs.
                if (matches) {
                    val coroutine = model.execute(RemoveFileSuspendLambda(model, userId, list, nameSort, timeSort, sizeSort))
                    coroutine.onSuccess(SuccessResultLambda(model))
                    coroutine.onError(FreeSpaceErrorLogLambda())
                } else {
                    val coroutine = model.execute(RemoveFolderSuspendLambda(model, userId, list, nameSort, timeSort, sizeSort))
                    coroutine.onSuccess(SuccessResultLambda(model))
                    coroutine.onError(FreeSpaceErrorLogLambda())
                }
            }
        }
    }
}
