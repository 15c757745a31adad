package com.solveto.webdiskassistant.module.middle_page

import android.os.Handler
import androidx.constraintlayout.motion.widget.a_2
import com.welsalia.common.util.AccessUtils
import com.solveto.webdiskassistant.data.bean.HomeFileListBean

/**
 * Handles the file delete action. When not logged in, the action goes through
 * [MiddlePageFragment.requireLogin] and a follow-up is posted after 800 ms.
 */
class LoginGatedFileAction(
    private val fragment: MiddlePageFragment,
    private val fileBean: HomeFileListBean
) : () -> Unit {
    override fun invoke() {
        if (!AccessUtils.isLoggedIn()) {
            // When logged out, nothing below runs on this call; once requireLogin calls back, a_2
            // is posted 800 ms later.
            fragment.requireLogin {
                Handler().postDelayed(
                    a_2(2, fragment, fileBean),
                    800
                )
            }
            return
        }
        fragment.moreDialog?.dismiss()
        MiddlePageFragment.showProgressDialog(fragment)
        // The dialog is dismissed and progress shown before the delete request starts.
        fragment.selectedFile = fileBean
        fragment.viewModel.deleteSelected()
    }
}
