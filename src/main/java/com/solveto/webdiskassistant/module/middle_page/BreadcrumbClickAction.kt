package com.solveto.webdiskassistant.module.middle_page

/**
 * Breadcrumb navigation click handler, navigate to the selected breadcrumb folder.
 */
class BreadcrumbClickAction(private val fragment: MiddlePageFragment) : (Int) -> Unit {
    override fun invoke(intValue: Int) {
        // intValue must be a valid index into fileLevelList.
        val parentFolderId = fragment.fileLevelList!![intValue].parentFolderId
        fragment.parentId = parentFolderId
        val iterator = fragment.fileLevelList!!.iterator()
        while (iterator.hasNext()) {
            // Ids must parse as Int. Clicking id 5 removes entries 7 and 12 but keeps 3 and 5.
            if (iterator.next().parentFolderId.toInt() > fragment.parentId.toInt()) iterator.remove()
        }
        fragment.fileLevelAdapter!!.notifyDataSetChanged()
        // "0" is the root, which loadRootFiles loads instead.
        if (fragment.parentId != "0") {
            fragment.viewModel.loadFileList(fragment.parentId, fragment.sortType)
        } else {
            fragment.viewModel.loadRootFiles(fragment.userId, fragment.sortType)
        }
    }
}
