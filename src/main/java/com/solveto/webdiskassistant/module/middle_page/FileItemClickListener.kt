/*
 * Handles a tap on a list entry. A folder becomes the fragment's new current parent: its contents
 * are loaded and a breadcrumb level is appended. Any other entry asks the view model for its info
 * and shows a fixed message. Without access, the same branch runs only inside the callback passed
 * to MiddlePageFragment.showInterstitialAd. Both paths write parentId, filePath and fileLevelList,
 * which BreadcrumbClickAction later trims and reads back.
 */
package com.solveto.webdiskassistant.module.middle_page

import android.view.View
import com.welsalia.common.util.AccessUtils
import com.welsalia.common.util.ClickDebounceUtil
import com.solveto.webdiskassistant.data.bean.FileLevelBean
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import message.DialogMessageHelper

/**
 * File item click handler: folder→drill down, file→load its children and show a notice.
 */
class FileItemClickListener(private val fragment: MiddlePageFragment) : (HomeFileListBean, View) -> Unit {
    override fun invoke(bean: HomeFileListBean, view: View) {
        // When isValidClick returns false, the tap is dropped entirely, including the ad path.
        if (ClickDebounceUtil.isValidClick(view)) {
            if (!AccessUtils.hasAccess()) {
                MiddlePageFragment.showInterstitialAd(fragment) {
                    // isFolder is a string flag: only exactly "1" counts as a folder, so null or
                    // any other value takes the file branch.
                    if (bean.isFolder == "1") {
                        fragment.parentId = bean.id.toString()
                        fragment.filePath = bean.filePath.toString()
                        // parentId is assigned first, so the load request and the new breadcrumb
                        // entry use the same id.
                        fragment.viewModel.loadFolderFiles(fragment.parentId, fragment.sortType)
                        // fileLevelList must be non-null here.
                        fragment.fileLevelList!!.add(FileLevelBean(bean.name.toString(), fragment.parentId))
                        fragment.fileLevelAdapter?.notifyDataSetChanged()
                    } else {
                        fragment.viewModel.loadFileInfo(fragment.userId, bean.id.toString())
                        DialogMessageHelper.showMessage(fragment, "已经是最末级文件")
                    }
                }
                // Without this return, the branch below would also run at once, before the ad
                // callback.
                return
            }
            // Same steps as in the callback, run immediately when access is already held.
            if (bean.isFolder == "1") {
                fragment.parentId = bean.id.toString()
                fragment.filePath = bean.filePath.toString()
                fragment.viewModel.loadFolderFiles(fragment.parentId, fragment.sortType)
                fragment.fileLevelList!!.add(FileLevelBean(bean.name.toString(), fragment.parentId))
                fragment.fileLevelAdapter?.notifyDataSetChanged()
            } else {
                fragment.viewModel.loadFileInfo(fragment.userId, bean.id.toString())
                DialogMessageHelper.showMessage(fragment, "已经是最末级文件")
            }
        }
    }
}
