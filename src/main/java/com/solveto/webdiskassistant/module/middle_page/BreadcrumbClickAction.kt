package com.solveto.webdiskassistant.module.middle_page

/**
 * Breadcrumb navigation click handler, navigate to the selected breadcrumb folder.
 */
class BreadcrumbClickAction(private val fragment: MiddlePageFragment) : (Int) -> Unit {
    override fun invoke(intValue: Int) {
        // intValue must be a valid index into fileLevelList.
        val parentFolderId = fragment.fileLevelList!![intValue].parentFolderId
        fragment.parentId = parentFolderId
        // The levels after the clicked one are dropped.
        fragment.fileLevelList!!.subList(intValue + 1, fragment.fileLevelList!!.size).clear()
        fragment.fileLevelAdapter!!.notifyDataSetChanged()
        // "0" is the root, which loadUserFiles loads instead.
        if (fragment.parentId != "0") {
            fragment.viewModel.loadFolderFiles(fragment.parentId, fragment.sortType)
        } else {
            fragment.viewModel.loadUserFiles(fragment.userId, fragment.sortType)
        }
    }
}
