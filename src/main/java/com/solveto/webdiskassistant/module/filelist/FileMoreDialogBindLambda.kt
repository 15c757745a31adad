/*
 * Fills the bottom more-menu dialog for one file. It picks an icon from the folder flag or the
 * name's suffix, shows the name, size and creation time, and attaches a click listener to each
 * menu row. Image and video files load their URL through Glide with a placeholder. Folders hide
 * the collect, move and download rows.
 */
package com.solveto.webdiskassistant.module.filelist

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.data.adapter.FileCollectClickListener
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogFileMoreBinding
import com.solveto.webdiskassistant.module.collect.BottomMenuClickListener
import listener.FileCopyClickListener
import listener.FileMoveClickListener
import com.rainy.dialog.buttom.CommonBottomDialog

// 判断文件名是否以指定后缀结尾
private fun HomeFileListBean.endsWith(suffix: String): Boolean = name?.endsWith(suffix) == true

/**
 * Dialog 绑定回调 Lambda
 */
internal class FileMoreDialogBindLambda(
    private val fileBean: HomeFileListBean,
    private val bottomDialog: CommonBottomDialog<DialogFileMoreBinding>,
    private val activity: DiskFileListActivity
) : (DialogFileMoreBinding, Dialog?) -> Unit {
    /**
     * The if-else chain stops at the first match, so a folder named "a.pdf" still gets the folder
     * icon. Suffix matching is case-sensitive, so "A.PDF" falls through to the unknown icon, and a
     * null name matches no suffix.
     */
    override fun invoke(dialogRewardBinding: DialogFileMoreBinding, dialog: Dialog?) {
        if ("1" == fileBean.isFolder) {
            dialogRewardBinding.imgLogo.setImageResource(R.mipmap.icon_file_folder)
        } else if (fileBean.endsWith(".txt") || fileBean.endsWith(".doc") || fileBean.endsWith(".docx")) {
            dialogRewardBinding.imgLogo.setImageResource(R.mipmap.icon_file_doc)
        } else if (fileBean.endsWith(".xls") || fileBean.endsWith(".xlsx")) {
            dialogRewardBinding.imgLogo.setImageResource(R.mipmap.icon_file_excel)
        } else if (fileBean.endsWith(".pdf")) {
            dialogRewardBinding.imgLogo.setImageResource(R.mipmap.icon_file_pdf)
        } else if (fileBean.endsWith(".ppt")) {
            dialogRewardBinding.imgLogo.setImageResource(R.mipmap.icon_file_ppt)
        } else if (fileBean.endsWith(".jpg") || fileBean.endsWith(".png")
            || fileBean.endsWith(".jpeg") || fileBean.endsWith(".img")
        ) {
            // Glide runs only for a non-empty URL and is bound to bottomDialog's lifecycle. A null
            // or empty URL sets the image placeholder directly.
            if (fileBean.fileUrlString != null && fileBean.fileUrlString!!.length > 0) {
                Glide.with(bottomDialog).load(fileBean.fileUrlString)
                    .placeholder(R.mipmap.icon_file_img_place)
                    .into(dialogRewardBinding.imgLogo)
            } else {
                dialogRewardBinding.imgLogo.setImageResource(R.mipmap.icon_file_img_place)
            }
        } else if (fileBean.endsWith(".mp4") || fileBean.endsWith(".avi")
            || fileBean.endsWith(".rmvb") || fileBean.endsWith(".mov")
        ) {
            // Videos follow the same rule as images: a non-empty URL loads through Glide, and
            // anything else shows the video placeholder.
            if (fileBean.fileUrlString != null && fileBean.fileUrlString!!.length > 0) {
                Glide.with(bottomDialog).load(fileBean.fileUrlString)
                    .placeholder(R.mipmap.icon_file_video_place)
                    .into(dialogRewardBinding.imgLogo)
            } else {
                dialogRewardBinding.imgLogo.setImageResource(R.mipmap.icon_file_video_place)
            }
        } else if (fileBean.endsWith(".mp3") || fileBean.endsWith(".wma") || fileBean.endsWith(".aac")) {
            dialogRewardBinding.imgLogo.setImageResource(R.mipmap.icon_file_mp3)
        } else {
            dialogRewardBinding.imgLogo.setImageResource(R.mipmap.icon_file_unknown)
        }
        dialogRewardBinding.tvName.text = fileBean.name
        // TextUtils.isEmpty treats null and "" alike, so either one hides the size row rather than
        // showing a blank line.
        if (!TextUtils.isEmpty(fileBean.sizeMb)) {
            dialogRewardBinding.tvSize.text = fileBean.sizeMb
            dialogRewardBinding.tvSize.visibility = View.VISIBLE
        } else {
            dialogRewardBinding.tvSize.visibility = View.GONE
        }
        dialogRewardBinding.tvTime.text = fileBean.createTime
        // Only folders change row visibility here. They keep copy, rename and delete, and nothing
        // is made visible again, so files keep the layout's default visibility for collect, move
        // and download.
        if ("1" == fileBean.isFolder) {
            dialogRewardBinding.tvCollect.visibility = View.GONE
            dialogRewardBinding.tvMove.visibility = View.GONE
            dialogRewardBinding.tvDownlaod.visibility = View.GONE
        }
        // Each listener gets the integer, activity and file exactly as written here. Move and copy
        // also receive bottomDialog, but collect and rename do not.
        dialogRewardBinding.tvCollect.setOnClickListener(
            FileCollectClickListener(
                1,
                activity,
                fileBean
            )
        )
        dialogRewardBinding.tvMove.setOnClickListener(
            FileMoveClickListener(
                3,
                activity,
                fileBean,
                bottomDialog
            )
        )
        dialogRewardBinding.tvCopy.setOnClickListener(
            FileCopyClickListener(
                2,
                activity,
                fileBean,
                bottomDialog
            )
        )
        dialogRewardBinding.tvRename.setOnClickListener(
            FileRenameClickListener(
                1,
                activity,
                fileBean
            )
        )
        // The download row uses BottomMenuClickListener, which takes the file, the dialog and the
        // activity but no integer.
        dialogRewardBinding.tvDownlaod.setOnClickListener(
            BottomMenuClickListener(
                fileBean,
                bottomDialog,
                activity
            )
        )
        // Delete takes its integer last rather than first, unlike the collect, move, copy and
        // rename listeners.
        dialogRewardBinding.tvDelete.setOnClickListener(
            FileDeleteClickListener(
                activity,
                fileBean,
                2
            )
        )
    }
}
