/*
 * Closes the more dialog and shows progress, then stores the file in selectedFile before calling
 * the argument-less openFile on the view model.
 */
package com.solveto.webdiskassistant.module.middle_page

import com.solveto.webdiskassistant.data.bean.HomeFileListBean

class OpenFileRunnable(
    private val fileBean: HomeFileListBean,
    private val fragment: MiddlePageFragment
) :  Runnable {

    override fun run() {
        fragment.moreDialog?.dismiss()
        MiddlePageFragment.showProgressDialog(fragment)
        fragment.selectedFile = fileBean
        fragment.viewModel.openFile()
    }
}
