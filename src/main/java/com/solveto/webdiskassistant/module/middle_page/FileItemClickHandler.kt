/*
 * Handles a tap on a file-list row: a folder tap opens that folder, and any other tap requests the
 * file's info and shows a message. Taps are debounced first. Without access, an interstitial ad is
 * shown and the same branch runs in its callback. Navigation state lives on the fragment as
 * parentId, the fileLevelList breadcrumb and its adapter.
 */
package com.solveto.webdiskassistant.module.middle_page

import android.view.View
import com.welsalia.common.util.AccessUtils
import com.welsalia.common.util.ClickDebounceUtil
import com.solveto.webdiskassistant.data.bean.FileLevelBean
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import message.DialogMessageHelper

class FileItemClickHandler(
    private val fragment: MiddlePageFragment
) : (HomeFileListBean, View) -> Unit {

    override fun invoke(bean: HomeFileListBean, view: View) {
        if (ClickDebounceUtil.isValidClick(view)) {
            if (AccessUtils.hasAccess()) {
                // isFolder is compared with the string "1"; any other value, null included, takes
                // the file branch.
                if (bean.isFolder == "1") {
                    // parentId is set first because both the folder load and the new breadcrumb
                    // entry read it.
                    fragment.parentId = bean.id.toString()
                    val path = bean.filePath.toString()
                    fragment.viewModel.loadFolderFiles(fragment.parentId, fragment.sortType)
                    val fileLevelBean = FileLevelBean(bean.name.toString(), fragment.parentId)
                    // Throws if fileLevelList is null; the breadcrumb grows by one entry per
                    // folder entered.
                    fragment.fileLevelList!!.add(fileLevelBean)
                    fragment.fileLevelAdapter?.notifyDataSetChanged()
                } else {
                    fragment.viewModel.loadFileInfo(fragment.userId, bean.id.toString())
                    DialogMessageHelper.showMessage(fragment, "已经是最末级文件")
                }
            } else {
                // Without access, the same navigation is deferred into the ad's completion
                // callback.
                MiddlePageFragment.showInterstitialAd(
                    fragment,
                    ){
                    if (bean.isFolder == "1") {
                        fragment.parentId = bean.id.toString()
                        val path = bean.filePath.toString()
                        fragment.viewModel.loadFolderFiles(fragment.parentId, fragment.sortType)
                        val fileLevelBean = FileLevelBean(bean.name.toString(), fragment.parentId)
                        fragment.fileLevelList!!.add(fileLevelBean)
                        fragment.fileLevelAdapter?.notifyDataSetChanged()
                    } else {
                        fragment.viewModel.loadFileInfo(fragment.userId, bean.id.toString())
                        DialogMessageHelper.showMessage(fragment, "已经是最末级文件")
                    }
                }
            }
        }
    }

}
