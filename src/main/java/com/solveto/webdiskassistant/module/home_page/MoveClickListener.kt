package com.solveto.webdiskassistant.module.home_page

import android.view.View
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.module.operate.MoveCopyFileActivity
import com.rainy.dialog.buttom.CommonBottomDialog
import java.util.regex.Pattern

/** 移动 in the more sheet: the move page (op 1), kind 1 for a name with an extension, else 2. */
class MoveClickListener(
    private val fragment: HomePageFragment,
    private val fileBean: HomeFileListBean,
    private val bottomDialog: CommonBottomDialog<*>
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.moreDialog?.dismiss()
        val kind = if (Pattern.matches("[^\\s]+\\.[^\\s]+", fileBean.name)) 1 else 2
        MoveCopyFileActivity.start(fileBean.id, 1, kind, bottomDialog)
    }
}
