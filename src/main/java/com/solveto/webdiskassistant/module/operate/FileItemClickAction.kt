/*
 * Handles taps on rows of the move/copy list. A folder row (isFolder exactly "1") becomes
 * currentFolderId, and its contents are requested with the activity's current screenType. A
 * breadcrumb entry holding its name and ID is then appended to levelList, and the breadcrumb
 * adapter is refreshed. The fetch is asynchronous, so the file list changes later. Any other row
 * only shows a toast.
 */
package com.solveto.webdiskassistant.module.operate

import com.solveto.webdiskassistant.data.bean.FileLevelBean
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import toast.ToastHelper

/**
 * 移动复制文件的点击事件实现
 *
 * @param baseActivity 传递的 MoveCopyFileActivity 引用
 */
class FileItemClickAction(private val baseActivity: MoveCopyFileActivity): (HomeFileListBean) -> Unit {

    /*
     * 点击列表项的处理逻辑
     *
     * @param fileListBean 被点击的文件列表项
     */
    override fun invoke(fileListBean: HomeFileListBean) {

        // 判断点击对象是否是文件夹
        if (fileListBean.isFolder == "1") {
            // 记录所点击的文件夹的 ID
            baseActivity.currentFolderId = fileListBean.id.toString()

            // 调用 ViewModel 的方法加载子文件夹内容，并基于当前选定的排序规则进行处理
            baseActivity
                .viewModel.loadFolderSorted(userId = baseActivity.currentFolderId, baseActivity.screenType)

            // 记录当前文件夹层级信息（包含文件夹名称和父层级 ID）
            baseActivity.levelList!!
                .add(FileLevelBean(fileListBean.name.toString(),baseActivity.currentFolderId))

            // 如果存在适配器，通知数据改变

            baseActivity.levelAdapter?.notifyDataSetChanged()

        } else {
            // 如果不是文件夹，提示用户
            ToastHelper.show("已经是最末级文件")
            // For a file row, neither the activity's folder, levelList nor the adapter is touched.
            return
        }
    }
}
