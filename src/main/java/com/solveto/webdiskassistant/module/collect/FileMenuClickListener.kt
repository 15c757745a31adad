/*
 * Handles taps in a file's more menu on three screens, with actionType choosing the screen. For
 * the collect list and the home page, it closes that screen's more dialog and shows a new dialog
 * from FileDialogBuilder or HomeFileDialogBuilder, built for the file. For search results, it
 * closes the more dialog and immediately runs FileActionLambda through the view model with the
 * file id and user id.
 */
package com.solveto.webdiskassistant.module.collect

import android.view.View
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.module.home_page.HomeFileDialogBuilder
import com.solveto.webdiskassistant.module.home_page.HomePageFragment
import com.solveto.webdiskassistant.module.search.CollectResultLambda
import com.solveto.webdiskassistant.module.search.FileActionLambda
import com.solveto.webdiskassistant.module.search.FreeSpaceErrorLogLambda
import com.solveto.webdiskassistant.module.search.SearchResultActivity
import com.rainy.dialog.BaseDialog
import com.rainy.dialog.DialogFactory
import kotlin.jvm.internal.Ref

/**
 * 文件菜单点击，actionType 区分：
 *   0 = 收藏列表（弹出确认弹窗）
 *   1 = 首页（弹出确认弹窗）
 *   2 = 搜索结果（直接发起请求）
 */
class FileMenuClickListener(
    val target: Any,
    val fileBean: HomeFileListBean,
    val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                val activity = target as CollectFileListActivity
                activity.moreDialog?.dismiss()
                // The Ref starts empty so the builder can hold it before the dialog exists.
                // Builder code must not read element while building, because it is set only after
                // create returns.
                val ref = Ref.ObjectRef<BaseDialog>()
                val dialog = DialogFactory.create(FileDialogBuilder(fileBean, activity, ref))
                ref.element = dialog
                dialog.show(activity)
            }
            1 -> {
                val fragment = target as HomePageFragment
                fragment.moreDialog?.dismiss()
                // This uses the same Ref pattern as branch 0, so HomeFileDialogBuilder sees the
                // dialog only after create returns.
                val ref = Ref.ObjectRef<BaseDialog>()
                val dialog = DialogFactory.create(HomeFileDialogBuilder(fileBean, fragment, ref))
                ref.element = dialog
                dialog.show(fragment)
            }
            else -> {
                val activity = target as SearchResultActivity
                activity.moreDialog?.dismiss()
                val model = activity.viewModel
                val userId = activity.userId
                // id must be non-null. The !! throws after the more dialog has already closed and
                // before any request starts.
                val id = fileBean.id!!
                val coroutine = model.execute(FileActionLambda(model, id, userId))
                // Success goes to CollectResultLambda and errors go to FreeSpaceErrorLogLambda;
                // both are registered on the handle that execute returns.
                coroutine.onSuccess(CollectResultLambda(model))
                coroutine.onError(FreeSpaceErrorLogLambda())
            }
        }
    }
}
