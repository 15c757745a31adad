package com.solveto.webdiskassistant.module.search

import android.app.Dialog
import android.support.v4.media.e_2
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.core.motion.a_2
import com.welsalia.common.module.main.FileCopyClickListener
import com.welsalia.common.widget.ItemActionClickListener
import com.bumptech.glide.Glide
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogFileMoreBinding
import com.solveto.webdiskassistant.module.collect.FileMenuClickListener
import com.solveto.webdiskassistant.module.home_page.BottomDialogClickListener
import com.solveto.webdiskassistant.module.home_page.BottomDialogOptionClickListener
import com.rainy.dialog.buttom.CommonBottomDialog

class FileMoreDialogAction(private val fileBean: HomeFileListBean, private val activity: SearchResultActivity, private val bottomDialog: CommonBottomDialog<DialogFileMoreBinding>) : Function2<DialogFileMoreBinding, Dialog?, kotlin.Unit> {
    override fun invoke(p1: DialogFileMoreBinding, p2: Dialog?) {
        when {
            // Branches are tried in order and the first match wins, so a folder always gets the
            // folder icon whatever its name, and no later type check runs for it.
            fileBean.isFolder() == "1" -> p1.imgLogo.setImageResource(2131231392)
            a_2.e(fileBean, ".txt") || a_2.e(fileBean, ".doc") || a_2.e(fileBean, ".docx") -> p1.imgLogo.setImageResource(
                2131231399
            )
            a_2.e(fileBean, ".xls") || a_2.e(fileBean, ".xlsx") -> p1.imgLogo.setImageResource(2131231391)
            a_2.e(fileBean, ".pdf") -> p1.imgLogo.setImageResource(2131231396)
            a_2.e(fileBean, ".ppt") -> p1.imgLogo.setImageResource(2131231397)
            a_2.e(fileBean, ".jpg") || a_2.e(fileBean, ".png") || a_2.e(fileBean, ".jpg") || a_2.e(fileBean, ".jpeg") || a_2.e(
                fileBean, ".img"
            ) ->
                if (fileBean.fileUrlString != null && e_2.a(fileBean) > 0) {
                    Glide.with(bottomDialog).load(fileBean.fileUrlString).placeholder(2131231393)
                        .into(p1.imgLogo)
                } else {
                    p1.imgLogo.setImageResource(2131231393)
                }
            a_2.e(fileBean, ".mp4") || a_2.e(fileBean, ".avi") || a_2.e(fileBean, ".rmvb") || a_2.e(fileBean, ".mov") ->
                if (fileBean.fileUrlString != null && e_2.a(fileBean) > 0) {
                    Glide.with(bottomDialog).load(fileBean.fileUrlString).placeholder(2131231398)
                        .into(p1.imgLogo)
                } else {
                    p1.imgLogo.setImageResource(2131231398)
                }
            a_2.e(fileBean, ".mp3") || a_2.e(fileBean, ".wma") || a_2.e(fileBean, ".aac") -> p1.imgLogo.setImageResource(
                2131231395
            )
            else -> p1.imgLogo.setImageResource(2131231366)
        }
        p1.tvName.text = fileBean.name
        // A null or empty size hides the size field instead of showing a blank line.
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
        p1.tvRename.setOnClickListener(ItemActionClickListener(2, activity, fileBean))
        p1.tvDownlaod.setOnClickListener(FileCopyClickListener(2, fileBean, bottomDialog, activity))
        p1.tvDelete.setOnClickListener(androidx.navigation.ui.b_2(3, activity, fileBean))
    }

}
