/*
 * Same flow as ShowFileActionDialog: builds the action sheet for the tapped file, saves it to
 * moreDialog, then shows it over the fragment.
 */
package com.solveto.webdiskassistant.module.middle_page

import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.rainy.dialog.bottomDialog

class ShowFileMoreDialog(
    private val fragment: MiddlePageFragment
) : Function1<HomeFileListBean, Unit> {

    override fun invoke(bean: HomeFileListBean) {
        val bdb = bottomDialog(
            FileActionSheetSetup(bean, fragment)
        )

        fragment.moreDialog = bdb
        bdb.show(fragment)
    }


}
