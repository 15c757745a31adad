package com.solveto.webdiskassistant.module.operate

/**
 * 面包屑层级的点击事件实现，用于选择特定文件夹层级
 *
 * @param baseActivity 对 MoveCopyFileActivity 的引用
 */
class BreadcrumbLevelSelectAction(private val baseActivity: MoveCopyFileActivity) : (Int) -> Unit {

    /*
     * 处理文件夹层级的点击事件
     *
     * @param position 被点击层级项的索引（从 0 开始）
     */
    override fun invoke(position: Int) {

        // 设置当前选中的父文件夹 ID 为点击层级对应的记录值
        baseActivity
            .currentFolderId = baseActivity.levelList!![position].parentFolderId

        // 移除所点击层级之后的层级数据
        baseActivity
            .levelList!!.subList(position + 1, baseActivity.levelList!!.size).clear()

        // 通知适配器更新数据
        baseActivity.levelAdapter!!.notifyDataSetChanged()

        // ID "0" marks the root, which is reloaded by the user ID and clears the model's levels;
        // any other ID reloads that folder. Both keep the current screenType.
        baseActivity
            .viewModel.run {
                // 如果点击的不是根目录（ID 不为 "0"），则加载子文件夹内容
                if (baseActivity.currentFolderId != "0") {
                    loadFolderSorted(
                        userId = baseActivity.currentFolderId,      // 文件夹 ID
                        screenType = baseActivity.screenType // 基于排序规则加载内容
                    )
                } else {
                    // 如果点击的是根目录，加载根目录内容
                    loadRootSorted(
                        userId = baseActivity.userId, // 用户 ID
                        screenType = baseActivity.screenType   // 基于排序规则加载根目录内容
                    )
                }
            }
    }
}
