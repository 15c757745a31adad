/*
 * Collects one file from the more dialog through the view model's execute chain. The request, the
 * result handler and the error handler are separate objects.
 */
package com.solveto.webdiskassistant.module.middle_page

import android.view.View
import com.solveto.webdiskassistant.data.bean.HomeFileListBean

/**
 * 收藏：关闭更多对话框后收藏该文件
 */
class CollectClickListener(
    private val fileBean: HomeFileListBean,
    private val fragment: MiddlePageFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.moreDialog?.dismiss()
        val model = fragment.viewModel
        // The more dialog is closed before the request starts, so the collect runs after the sheet
        // is gone.
        model.execute { CollectFileRequest(model, fileBean.id, fragment.userId).execute() }
            .onSuccess { CollectResultHandler(model).handle(it) }
            .onError(FreeSpaceErrorHandler())
    }
}
