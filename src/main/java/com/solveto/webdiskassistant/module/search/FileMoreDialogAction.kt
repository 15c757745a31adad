/*
 * Fills the bottom sheet shown for one search result: it picks an icon or thumbnail from the file
 * type, shows the name, size and creation time, hides the actions that do not apply to folders,
 * and attaches a click handler to each action. Every handler receives the same file bean, and the
 * move, copy and download handlers also get the bottom dialog.
 */
package com.solveto.webdiskassistant.module.search

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogFileMoreBinding
import com.solveto.webdiskassistant.module.collect.FileMenuClickListener
import com.solveto.webdiskassistant.module.home_page.BottomDialogClickListener
import com.solveto.webdiskassistant.module.home_page.BottomDialogOptionClickListener
import com.rainy.dialog.buttom.CommonBottomDialog

class FileMoreDialogAction(private val fileBean: HomeFileListBean, private val activity: SearchResultActivity, private val bottomDialog: CommonBottomDialog<DialogFileMoreBinding>) : Function2<DialogFileMoreBinding, Dialog?, kotlin.Unit> {
    override fun invoke(p1: DialogFileMoreBinding, p2: Dialog?) {
        // Branches are tried in order, so the folder check wins over any extension; a folder whose
        // name ends in .pdf still gets the folder icon.
        when {
            fileBean.isFolder() == "1" -> p1.imgLogo.setImageResource(2131231392)
            fileBean.endWith(".txt") || fileBean.endWith(".doc") || fileBean.endWith(".docx") -> p1.imgLogo.setImageResource(
                2131231399
            )
            fileBean.endWith(".xls") || fileBean.endWith(".xlsx") -> p1.imgLogo.setImageResource(R.drawable.img_file_excel)
            fileBean.endWith(".pdf") -> p1.imgLogo.setImageResource(R.drawable.img_file_pdf)
            fileBean.endWith(".ppt") -> p1.imgLogo.setImageResource(R.drawable.img_file_ppt)
            fileBean.endWith(".jpg") || fileBean.endWith(".png") || fileBean.endWith(".jpg") || fileBean.endWith(".jpeg") || fileBean.endWith(
                ".img"
            ) ->
                if (fileBean.fileUrlString != null && fileBean.fileUrlString.length > 0) {
                    Glide.with(bottomDialog).load(fileBean.fileUrlString).placeholder(2131231393)
                        .into(p1.imgLogo)
                } else {
                    p1.imgLogo.setImageResource(2131231393)
                }
            // Videos follow the same URL-or-icon rule as images, with their own icon.
            fileBean.endWith(".mp4") || fileBean.endWith(".avi") || fileBean.endWith(".rmvb") || fileBean.endWith(".mov") ->
                if (fileBean.fileUrlString != null && fileBean.fileUrlString.length > 0) {
                    Glide.with(bottomDialog).load(fileBean.fileUrlString).placeholder(2131231398)
                        .into(p1.imgLogo)
                } else {
                    p1.imgLogo.setImageResource(2131231398)
                }
            fileBean.endWith(".mp3") || fileBean.endWith(".wma") || fileBean.endWith(".aac") -> p1.imgLogo.setImageResource(
                2131231395
            )
            else -> p1.imgLogo.setImageResource(2131231366)
        }
        p1.tvName.text = fileBean.name
        // TextUtils.isEmpty treats null and an empty string alike, so a missing size hides the
        // view instead of leaving a blank gap.
        if (!TextUtils.isEmpty(fileBean.sizeMb)) {
            p1.tvSize.text = fileBean.sizeMb
            p1.tvSize.visibility = View.VISIBLE
        } else {
            p1.tvSize.visibility = View.GONE
        }
        p1.tvTime.text = fileBean.createTime
        //是否是文件夹
        if (fileBean.isFolder() == "1") {
            p1.tvCollect.visibility = View.GONE
            p1.tvMove.visibility = View.GONE
            p1.tvDownlaod.visibility = View.GONE
        }

        p1.tvCollect.setOnClickListener(FileMenuClickListener(activity, fileBean, 2))
        p1.tvMove.setOnClickListener(BottomDialogClickListener(fileBean, activity, bottomDialog))
        p1.tvCopy.setOnClickListener(BottomDialogOptionClickListener(fileBean, activity, bottomDialog))
        p1.tvRename.setOnClickListener(RenameClickListener(activity, fileBean))
        p1.tvDownlaod.setOnClickListener(DownloadClickListener(fileBean, bottomDialog, activity))
        p1.tvDelete.setOnClickListener(DeleteClickListener(activity, fileBean))
    }

}
