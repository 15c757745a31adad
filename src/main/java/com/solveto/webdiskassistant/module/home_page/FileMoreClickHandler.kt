package com.solveto.webdiskassistant.module.home_page

import android.support.v4.media.e_2
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.core.motion.a_2
import com.welsalia.common.module.mine.httplog.MakeDirClickListener
import com.welsalia.common.module.wechatlogin.FileDeleteClickListener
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
     * Builds the bottom dialog for one file and stores it in moreDialog before d is called on it.
     */
    override fun invoke(fileBean: HomeFileListBean) {
        fragment.moreDialog = bottomDialog<DialogFileMoreBinding> {
            g(R.layout.dialog_file_more)
            c(20f)
            y = lambda@{ mBinding, dialog ->
                // Icon by file type; images and videos load a thumbnail instead when one is available
                var logoResId = 0
                // Set once Glide has been given imgLogo, so the static icon set below does not
                // replace the thumbnail load.
                var placeholderSet = false
                // Folders skip every extension check; isFolder is compared with the string "1".
                if (fileBean.isFolder() == "1") {
                    logoResId = 2131231392
                } else {
                    // Branches are tried in order; the first matching extension wins, and anything
                    // unmatched gets the fallback icon.
                    when {
                        a_2.e(fileBean, ".txt") || a_2.e(fileBean, ".doc") || a_2.e(fileBean, ".docx") -> logoResId =
                            2131231399

                        a_2.e(fileBean, ".xls") || a_2.e(fileBean, ".xlsx") -> logoResId = 2131231391
                        a_2.e(fileBean, ".pdf") -> logoResId = 2131231396
                        a_2.e(fileBean, ".ppt") -> logoResId = 2131231397
                        a_2.e(fileBean, ".jpg") || a_2.e(fileBean, ".png") || a_2.e(fileBean, ".jpg") || a_2.e(
                            fileBean, ".jpeg"
                        ) || a_2.e(
                            fileBean, ".img"
                        ) -> {
                            logoResId = 2131231393
                            // With no URL, or when e_2.a is not above zero, only the static icon
                            // is shown.
                            if (fileBean.fileUrlString != null && e_2.a(fileBean) > 0) {
                                Glide.with(this@bottomDialog).load(fileBean.fileUrlString).g(logoResId)
                                    .into(mBinding.imgLogo)
                                placeholderSet = true
                            }
                        }

                        a_2.e(fileBean, ".mp4") || a_2.e(fileBean, ".avi") || a_2.e(fileBean, ".rmvb") || a_2.e(
                            fileBean, ".mov"
                        ) -> {
                            logoResId = 2131231398
                            if (fileBean.fileUrlString != null && e_2.a(fileBean) > 0) {
                                Glide.with(this@bottomDialog).load(fileBean.fileUrlString).g(logoResId)
                                    .into(mBinding.imgLogo)
                                placeholderSet = true
                            }
                        }

                        a_2.e(fileBean, ".mp3") || a_2.e(fileBean, ".wma") || a_2.e(fileBean, ".aac") -> logoResId =
                            2131231395

                        else -> logoResId = 2131231366
                    }
                }
                // Skipped whenever a thumbnail load was started for imgLogo.
                if (!placeholderSet) {
                    mBinding.imgLogo.setImageResource(logoResId)
                }
                mBinding.tvName.text = fileBean.name
                // A null or empty sizeMb hides the size row instead of leaving a blank line.
                if (!TextUtils.isEmpty(fileBean.sizeMb)) {
                    mBinding.tvSize.text = fileBean.sizeMb
                    mBinding.tvSize.visibility = View.VISIBLE
                } else {
                    mBinding.tvSize.visibility = View.GONE
                }
                mBinding.tvTime.text = fileBean.createTime
                // Folders keep the copy, rename and delete rows; collect, move and download are
                // hidden.
                if (fileBean.isFolder() == "1") {
                    mBinding.tvCollect.visibility = View.GONE
                    mBinding.tvMove.visibility = View.GONE
                    mBinding.tvDownlaod.visibility = View.GONE
                }
                // Listeners are attached to every row, hidden ones included; a hidden row cannot
                // be tapped.
                mBinding.tvCollect.setOnClickListener(MakeDirClickListener(2, fragment, fileBean))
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
                    FileDeleteClickListener(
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
        // Runs after the builder returns, so moreDialog already holds the new dialog.
        fragment.moreDialog?.d(fragment)
    }
}
