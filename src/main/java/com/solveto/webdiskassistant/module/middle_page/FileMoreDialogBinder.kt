package com.solveto.webdiskassistant.module.middle_page

import android.app.Dialog
import android.support.v4.media.e_2
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.core.motion.a_2
import androidx.navigation.ui.b_2
import com.welsalia.common.module.main.FileCopyClickListener
import com.bumptech.glide.Glide
import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.data.adapter.FileCollectClickListener
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogFileMoreBinding
import com.solveto.webdiskassistant.module.filelist.FileDownloadClickListener
import com.rainy.dialog.buttom.CommonBottomDialog

/**
 * File more dialog binder: icon display, name/size/time info,
 * collect/move/copy/rename/download/delete action clicks.
 */
class FileMoreDialogBinder(
    private val fileBean: HomeFileListBean,
    private val fragment: MiddlePageFragment,
    private val bottomDialog: CommonBottomDialog<DialogFileMoreBinding>
) : (DialogFileMoreBinding, Dialog) -> Unit {
    override fun invoke(binding: DialogFileMoreBinding, dialog: Dialog) {
        // File type icon; null when the preview is loaded through Glide
        val iconRes: Int? = when {
            // Branches are tried in order, so a folder gets the folder icon whatever its name ends
            // with.
            fileBean.isFolder == "1" -> R.drawable.def_file_folder
            a_2.e(fileBean, ".txt") || a_2.e(fileBean, ".doc") || a_2.e(fileBean, ".docx") -> R.drawable.word_icon
            a_2.e(fileBean, ".xls") || a_2.e(fileBean, ".xlsx") -> R.drawable.excel_icon
            a_2.e(fileBean, ".pdf") -> R.drawable.pdf_icon
            a_2.e(fileBean, ".ppt") -> R.drawable.ppt_icon
            a_2.e(fileBean, ".jpg") || a_2.e(fileBean, ".png") || a_2.e(fileBean, ".jpg") || a_2.e(fileBean, ".jpeg") || a_2.e(fileBean, ".img") -> {
                // The Glide preview is used only when a URL exists and e_2.a(fileBean) is
                // positive. Otherwise the static image icon is used. Returning null marks that
                // Glide fills imgLogo.
                if (fileBean.fileUrlString != null && e_2.a(fileBean) > 0) {
                    Glide.with(bottomDialog).load(fileBean.fileUrlString).placeholder(R.drawable.file_img).into(binding.imgLogo)
                    null
                } else R.drawable.file_img
            }
            // Same rule as images, with def_video as placeholder and fallback.
            a_2.e(fileBean, ".mp4") || a_2.e(fileBean, ".avi") || a_2.e(fileBean, ".rmvb") || a_2.e(fileBean, ".mov") -> {
                if (fileBean.fileUrlString != null && e_2.a(fileBean) > 0) {
                    Glide.with(bottomDialog).load(fileBean.fileUrlString).placeholder(R.drawable.def_video).into(binding.imgLogo)
                    null
                } else R.drawable.def_video
            }
            a_2.e(fileBean, ".mp3") || a_2.e(fileBean, ".wma") || a_2.e(fileBean, ".aac") -> R.drawable.def_voice
            else -> R.drawable.def_page
        }
        // Skipped on null so a static icon never overwrites the Glide load.
        if (iconRes != null) binding.imgLogo.setImageResource(iconRes)

        // File name
        binding.tvName.text = fileBean.name

        // File size
        if (!TextUtils.isEmpty(fileBean.sizeMb)) {
            // The size row is hidden when sizeMb is null or empty.
            binding.tvSize.text = fileBean.sizeMb
            binding.tvSize.visibility = View.VISIBLE
        } else binding.tvSize.visibility = View.GONE

        // File time
        binding.tvTime.text = fileBean.createTime

        // Folder hides some operations
        if (fileBean.isFolder == "1") {
            // Only collect, move and download are hidden for folders. Copy, rename and delete stay
            // available.
            binding.tvCollect.visibility = View.GONE
            binding.tvMove.visibility = View.GONE
            binding.tvDownlaod.visibility = View.GONE
        }

        // Bind click events
        binding.tvCollect.setOnClickListener(CollectClickListener(fileBean, fragment))
        binding.tvMove.setOnClickListener(MoveFileClickListener(fileBean, fragment, bottomDialog))
        binding.tvCopy.setOnClickListener(FileCopyClickListener(1, fragment, fileBean, bottomDialog))
        binding.tvRename.setOnClickListener(b_2(2, fragment, fileBean))
        binding.tvDownlaod.setOnClickListener(FileDownloadClickListener(fileBean, fragment, bottomDialog))
        // The first integer argument differs between the copy (1), rename (2) and delete (2)
        // listeners.
        binding.tvDelete.setOnClickListener(FileCollectClickListener(2, fragment, fileBean))
    }
}
