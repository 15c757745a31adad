/*
 * Opens the per-file actions sheet on the home page. invoke builds a bottom dialog, stores it in
 * the fragment's moreDialog and then shows it. Its bindAction picks an icon by file extension or
 * loads a thumbnail, fills in the name, size and time, and attaches a listener to each action
 * button. Each listener gets the fragment and the file, and some also get the dialog and an
 * integer code. Folders lose the collect, move and download actions.
 */
package com.solveto.webdiskassistant.module.home_page

import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.data.adapter.AddFileOptionClickListener
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogFileMoreBinding
import com.solveto.webdiskassistant.module.collect.BottomMenuClickListener
import com.solveto.webdiskassistant.module.collect.FileActionClickListener
import com.solveto.webdiskassistant.module.collect.FileMenuClickListener
import com.rainy.dialog.bottomDialog

class FileMoreClickHandler(
    private val fragment: HomePageFragment,
) : (HomeFileListBean) -> Unit {
    /**
     * Builds the bottom dialog for one file and stores it in moreDialog before it is shown.
     */
    override fun invoke(fileBean: HomeFileListBean) {
        fragment.moreDialog = bottomDialog<DialogFileMoreBinding> {
            layoutId = R.layout.dialog_file_more
            cornerRadius(20f)
            bindAction = { mBinding, dialog ->
                // Icon by file type; images and videos load a thumbnail instead when one is available
                var logoResId = 0
                var placeholderSet = false
                if (fileBean.isFolder() == "1") {
                    logoResId = 2131231392
                } else {
                    // Branches are tried top to bottom and the first match wins; a name that
                    // matches none falls to else.
                    when {
                        fileBean.endWith(".txt") || fileBean.endWith(".doc") || fileBean.endWith(".docx") -> logoResId =
                            2131231399

                        fileBean.endWith(".xls") || fileBean.endWith(".xlsx") -> logoResId = R.drawable.img_file_excel
                        fileBean.endWith(".pdf") -> logoResId = R.drawable.img_file_pdf
                        fileBean.endWith(".ppt") -> logoResId = R.drawable.img_file_ppt
                        fileBean.endWith(".jpg") || fileBean.endWith(".png") || fileBean.endWith(".jpg") || fileBean.endWith(".jpeg") || fileBean.endWith(".img") -> {
                            logoResId = 2131231393
                            // With no URL, or an empty one, only the static icon
                            // is shown.
                            if (fileBean.fileUrlString != null && fileBean.fileUrlString.length > 0) {
                                // Glide shows logoResId as the placeholder while the thumbnail
                                // loads.
                                Glide.with(this@bottomDialog).load(fileBean.fileUrlString).placeholder(logoResId)
                                    .into(mBinding.imgLogo)
                                placeholderSet = true
                            }
                        }

                        fileBean.endWith(".mp4") || fileBean.endWith(".avi") || fileBean.endWith(".rmvb") || fileBean.endWith(".mov") -> {
                            logoResId = 2131231398
                            // Videos follow the image rule: a non-empty URL is loaded as the
                            // thumbnail, otherwise only the static icon shows.
                            if (fileBean.fileUrlString != null && fileBean.fileUrlString.length > 0) {
                                Glide.with(this@bottomDialog).load(fileBean.fileUrlString).placeholder(logoResId)
                                    .into(mBinding.imgLogo)
                                placeholderSet = true
                            }
                        }

                        fileBean.endWith(".mp3") || fileBean.endWith(".wma") || fileBean.endWith(".aac") -> logoResId =
                            2131231395

                        else -> logoResId = 2131231366
                    }
                }
                if (!placeholderSet) {
                    mBinding.imgLogo.setImageResource(logoResId)
                }
                mBinding.tvName.text = fileBean.name
                if (!TextUtils.isEmpty(fileBean.sizeMb)) {
                    mBinding.tvSize.text = fileBean.sizeMb
                    mBinding.tvSize.visibility = View.VISIBLE
                } else {
                    mBinding.tvSize.visibility = View.GONE
                }
                mBinding.tvTime.text = fileBean.createTime
                if (fileBean.isFolder() == "1") {
                    mBinding.tvCollect.visibility = View.GONE
                    mBinding.tvMove.visibility = View.GONE
                    mBinding.tvDownlaod.visibility = View.GONE
                }
                mBinding.tvCollect.setOnClickListener(CollectClickListener(fragment, fileBean))
                mBinding.tvMove.setOnClickListener(
                    AddFileOptionClickListener(
                        2, fragment, fileBean, this@bottomDialog
                    )
                )
                mBinding.tvCopy.setOnClickListener(
                    BottomMenuClickListener(
                        2, fileBean, this@bottomDialog, fragment
                    )
                )
                mBinding.tvRename.setOnClickListener(
                    RenameClickListener(
                        fragment, fileBean, 3
                    )
                )
                mBinding.tvDownlaod.setOnClickListener(
                    FileActionClickListener(
                        1, fileBean, this@bottomDialog, fragment
                    )
                )
                mBinding.tvDelete.setOnClickListener(
                    FileMenuClickListener(
                        fragment,
                        fileBean, 1
                    )
                )
            }
        }
        // Shows the dialog that was just stored, passing the fragment to show.
        fragment.moreDialog?.show(fragment)
    }
}
