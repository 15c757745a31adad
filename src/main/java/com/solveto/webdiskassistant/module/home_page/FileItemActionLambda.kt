package com.solveto.webdiskassistant.module.home_page

import android.os.Handler
import com.welsalia.common.util.AccessUtils
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.module.collect.DismissAndOpenRunnable

class FileItemActionLambda(
    private val fileBean: HomeFileListBean, private val fragment: HomePageFragment
) : () -> Unit {
    override fun invoke() {
        // selectedFile is set before fetchOssToken, so the file is known once the token arrives.
        if (AccessUtils.hasAccess()) {
            fragment.moreDialog?.dismiss()
            HomePageFragment.showUploadDialog(fragment)
            fragment.selectedFile = fileBean
            fragment.viewModel.fetchOssToken()
        } else {
            // Without access, the work waits for the runWithAccess callback.
            // DismissAndOpenRunnable then runs 800 ms later on the current thread's Looper, which
            // Handler() requires.
            fragment.runWithAccess {
                Handler().postDelayed(
                    DismissAndOpenRunnable(fragment, fileBean, 1),
                    800L
                )
            }
        }
    }
}
