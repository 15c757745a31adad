package com.solveto.webdiskassistant.module.collect

import android.view.View
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.base.coroutine.Coroutine
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.module.home_page.HomeFileDialogBuilder
import com.solveto.webdiskassistant.module.home_page.HomePageFragment
import com.solveto.webdiskassistant.module.search.FileActionErrorLambda
import com.solveto.webdiskassistant.module.search.FileActionLambda
import com.solveto.webdiskassistant.module.search.FileActionSuccessLambda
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
                // The more-menu closes before the confirmation dialog opens.
                activity.moreDialog?.dismiss()
                // The Ref starts empty so the builder can hold it before the dialog exists.
                // Builder code must not read element while building, because it is set only after
                // bindDialog returns.
                val ref = Ref.ObjectRef<BaseDialog>()
                val dialog = DialogFactory.bindDialog(FileDialogBuilder(fileBean, activity, ref))
                ref.element = dialog
                dialog.showInActivity(activity)
            }
            1 -> {
                val fragment = target as HomePageFragment
                fragment.moreDialog?.dismiss()
                val ref = Ref.ObjectRef<BaseDialog>()
                val dialog = DialogFactory.bindDialog(HomeFileDialogBuilder(fileBean, fragment, ref))
                ref.element = dialog
                dialog.showInFragment(fragment)
            }
            else -> {
                val activity = target as SearchResultActivity
                activity.moreDialog?.dismiss()
                val model = activity.viewModel
                val userId = activity.userId
                // A null id throws before the request is launched.
                val id = fileBean.id!!
                // Type 2 skips the confirmation dialog and sends the request at once.
                val coroutine = BaseViewModel.launch(model, FileActionLambda(model, id, userId, null))
                Coroutine.onSuccess(coroutine, FileActionSuccessLambda(model, null))
                Coroutine.onError(coroutine, FileActionErrorLambda(null))
            }
        }
    }
}
