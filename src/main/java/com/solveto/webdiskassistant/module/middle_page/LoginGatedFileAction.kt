package com.solveto.webdiskassistant.module.middle_page

import android.os.Handler
import com.welsalia.common.util.AccessUtils
import com.solveto.webdiskassistant.data.bean.HomeFileListBean

/**
 * Starts the download of the file once the storage permission is granted. Without access, the
 * action goes through [MiddlePageFragment.runWithAccess] and the download is posted after 800 ms.
 */
class LoginGatedFileAction(
    private val fragment: MiddlePageFragment,
    private val fileBean: HomeFileListBean
) : () -> Unit {
    override fun invoke() {
        if (!AccessUtils.hasAccess()) {
            // Without access, nothing below runs on this call; once runWithAccess calls back,
            // OpenFileRunnable is posted 800 ms later.
            fragment.runWithAccess {
                Handler().postDelayed(
                    OpenFileRunnable(fileBean, fragment),
                    800
                )
            }
            return
        }
        fragment.moreDialog?.dismiss()
        MiddlePageFragment.showProgressDialog(fragment)
        // The dialog is dismissed and progress shown before the download starts.
        fragment.selectedFile = fileBean
        fragment.viewModel.openFile()
    }
}
