/*
 * Shows a confirm dialog naming one bin row. On confirm it runs the restore through the activity's
 * access gate, so the request is sent only once access is granted.
 */
package com.solveto.webdiskassistant.module.recycle

import com.rainy.dialog.DialogFactory
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.welsalia.common.data.bean.AhzyGlobalLiveData

/** Asks to restore one bin row ([bean], contentType "-1"), then restores it through the access gate. */
class RestoreDialog(private val bean: HomeFileListBean) {

    fun show(activity: RecycleListActivity) {
        DialogFactory.confirm {
            content = "确定要还原“" + bean.name + "”吗？"
            cancel = "取消"
            confirm = "还原"
            onConfirm = {
                activity.runWithAccess {
                    // The user id is read when the restore runs, not when the dialog opens.
                    val userId = AhzyGlobalLiveData.oAhzyUserLiveData.value?.id.toString()
                    activity.viewModel.restores(userId, ArrayList(), arrayListOf(bean.id))
                }
            }
        }.show(activity)
    }
}
