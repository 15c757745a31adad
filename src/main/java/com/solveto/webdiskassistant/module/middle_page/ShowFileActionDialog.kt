/*
 * Opens the per-file action sheet built by FileActionSheetSetup, storing it in moreDialog before
 * showing it so later handlers such as OpenFileRunnable can dismiss it.
 */
package com.solveto.webdiskassistant.module.middle_page

import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.rainy.dialog.bottomDialog

class ShowFileActionDialog(
    val fragment: MiddlePageFragment
) : Function1<HomeFileListBean, Unit> {

    override fun invoke(bean: HomeFileListBean): Unit {
        val bdb =
            bottomDialog(
                FileActionSheetSetup(
                    bean,
                    fragment,
                )
            )

        fragment.moreDialog = bdb
        bdb.show(fragment)
    }

}
