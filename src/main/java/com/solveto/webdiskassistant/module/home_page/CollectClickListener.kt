/*
 * Closes the more sheet first, then starts the collect request for the file's id and the
 * fragment's user through the view model's execute. Success and error handlers are chained on its
 * result.
 */
package com.solveto.webdiskassistant.module.home_page

import android.view.View
import com.solveto.webdiskassistant.data.bean.HomeFileListBean

/** 收藏 in the more sheet: collects the file; the page shows "收藏成功" (see [CollectFileSuspendLambda]). */
class CollectClickListener(
    private val fragment: HomePageFragment,
    private val fileBean: HomeFileListBean
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.moreDialog?.dismiss()
        val model = fragment.viewModel
        model.execute { CollectFileRequest(model, fileBean.id, fragment.userId) }
            .onSuccess { CollectFileSuspendLambda(model)(it) }
            .onError(FileSpaceErrorHandler())
    }
}
