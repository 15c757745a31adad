package com.solveto.webdiskassistant.module.collect

import android.app.Dialog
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
import com.rainy.dialog.buttom.CommonBottomDialog

class FileMoreDialogBinder(
    private val fileBean: HomeFileListBean,
    private val bottomDialog: CommonBottomDialog<DialogFileMoreBinding>,
    private val activity: CollectFileListActivity
) : Function2<DialogFileMoreBinding, Dialog, Unit> {
    /**
     * Fills the file-more sheet for one collected file and wires its buttons. The icon branches
     * are tested in order and the first match wins. A folder ("1") is tested before any extension,
     * so a folder whose name has an extension still gets the folder icon.
     */
    override fun invoke(binding: DialogFileMoreBinding, dialog: Dialog) {
        if (fileBean.isFolder == "1") {
            binding.imgLogo.setImageResource(R.drawable.icon_folder)
        } else if (a_2.e(fileBean, ".txt") || a_2.e(fileBean, ".doc") || a_2.e(fileBean, ".docx")) {
            binding.imgLogo.setImageResource(R.drawable.icon_file_word)
        } else if (a_2.e(fileBean, ".xls") || a_2.e(fileBean, ".xlsx")) {
            binding.imgLogo.setImageResource(R.drawable.icon_file_xls)
        } else if (a_2.e(fileBean, ".pdf")) {
            binding.imgLogo.setImageResource(R.drawable.icon_file_pdf)
        } else if (a_2.e(fileBean, ".ppt")) {
            binding.imgLogo.setImageResource(R.drawable.icon_file_ppt)
        } else if (a_2.e(fileBean, ".jpg") || a_2.e(fileBean, ".png") || a_2.e(fileBean, ".jpg") || a_2.e(fileBean, ".jpeg") || a_2.e(fileBean, ".img")) {
            // Loads a thumbnail from the URL only when the URL is non-null and e_2.a(fileBean) is
            // positive; otherwise the static image icon is shown.
            if (fileBean.fileUrlString != null && e_2.a(fileBean) > 0) {
                Glide.with(bottomDialog).load(fileBean.fileUrlString)
                    .g(R.drawable.icon_file_image).into(binding.imgLogo)
            } else {
                binding.imgLogo.setImageResource(R.drawable.icon_file_image)
            }
        } else if (a_2.e(fileBean, ".mp4") || a_2.e(fileBean, ".avi") || a_2.e(fileBean, ".rmvb")
            || a_2.e(fileBean, ".mov")
        ) {
            // Same rule as images: no URL or a non-positive e_2.a value means the static video
            // icon.
            if (fileBean.fileUrlString != null && e_2.a(fileBean) > 0) {
                Glide.with(bottomDialog).load(fileBean.fileUrlString)
                    .g(R.drawable.icon_file_video).into(binding.imgLogo)
            } else {
                binding.imgLogo.setImageResource(R.drawable.icon_file_video)
            }
        } else if (a_2.e(fileBean, ".mp3") || a_2.e(fileBean, ".wma") || a_2.e(fileBean, ".aac")) {
            binding.imgLogo.setImageResource(R.drawable.icon_file_audio)
        } else {
            // Any extension not listed above, including a name with none, falls through to the
            // generic icon.
            binding.imgLogo.setImageResource(R.drawable.icon_file_other)
        }
        binding.tvName.text = fileBean.name
        // A null or empty sizeMb hides the size row instead of leaving a blank label.
        if (!TextUtils.isEmpty(fileBean.sizeMb)) {
            binding.tvSize.text = fileBean.sizeMb
            binding.tvSize.visibility = View.VISIBLE
        } else {
            binding.tvSize.visibility = View.GONE
        }
        binding.tvTime.text = fileBean.createTime
        binding.tvCollect.text = "取消收藏"
        // Delete stays hidden in this sheet, even though a listener is attached to it below.
        binding.tvDelete.visibility = View.GONE
        // Each listener gets this file's bean, so every action works on the file the sheet was
        // opened for.
        binding.tvCollect.setOnClickListener(MakeDirClickListener(1, activity, fileBean))
        binding.tvMove.setOnClickListener(
            AddFileOptionClickListener(
                1,
                activity,
                fileBean,
                bottomDialog
            )
        )
        binding.tvCopy.setOnClickListener(BottomMenuClickListener(0, fileBean, bottomDialog, activity))
        binding.tvRename.setOnClickListener(FileDeleteClickListener(activity, fileBean, 1))
        binding.tvDownlaod.setOnClickListener(FileActionClickListener(0, fileBean, bottomDialog, activity))
        binding.tvDelete.setOnClickListener(FileMenuClickListener(activity, fileBean, 0))
    }
}
