/*
 * Fills the bottom sheet for one entry and wires its action buttons. The when block picks an icon
 * from the folder flag first and then from the file extension, and the first matching branch wins.
 * For images and videos with a non-empty fileUrlString, it starts a Glide load into imgLogo and
 * yields null, so setImageResource is skipped. Name, size and time come straight from the bean,
 * and folders lose collect, move and download. Each button gets its own listener built from the
 * same bean and fragment.
 */
package com.solveto.webdiskassistant.module.middle_page

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.data.adapter.FileCollectClickListener
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogFileMoreBinding
import com.solveto.webdiskassistant.databinding.DialogRenameFileBinding
import com.solveto.webdiskassistant.module.filelist.FileItemClickListener as FileDownloadClickListener
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.DialogFactory
import com.rainy.dialog.buttom.CommonBottomDialog
import kotlin.jvm.internal.Ref
import listener.FileCopyClickListener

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
            // The folder test comes first, so a folder whose name would match an extension below
            // still gets the folder icon.
            fileBean.isFolder == "1" -> R.drawable.def_file_folder
            // .txt shares the word icon with .doc and .docx.
            fileBean.endWith(".txt") || fileBean.endWith(".doc") || fileBean.endWith(".docx") -> R.drawable.word_icon
            fileBean.endWith(".xls") || fileBean.endWith(".xlsx") -> R.drawable.excel_icon
            fileBean.endWith(".pdf") -> R.drawable.pdf_icon
            fileBean.endWith(".ppt") -> R.drawable.ppt_icon
            fileBean.endWith(".jpg") || fileBean.endWith(".png") || fileBean.endWith(".jpg") || fileBean.endWith(".jpeg") || fileBean.endWith(".img") -> {
                // The Glide preview is used only when a URL exists and the URL is not
                // empty. Otherwise the static image icon is used. Returning null marks that
                // Glide fills imgLogo.
                if (fileBean.fileUrlString != null && fileBean.fileUrlString.length > 0) {
                    // The placeholder is the same drawable the no-URL case uses, so the view shows
                    // that icon until the image arrives.
                    Glide.with(bottomDialog).load(fileBean.fileUrlString).placeholder(R.drawable.file_img).into(binding.imgLogo)
                    null
                } else R.drawable.file_img
            }
            fileBean.endWith(".mp4") || fileBean.endWith(".avi") || fileBean.endWith(".rmvb") || fileBean.endWith(".mov") -> {
                // Uses the same non-empty URL rule as images; def_video serves as both placeholder
                // and fallback.
                if (fileBean.fileUrlString != null && fileBean.fileUrlString.length > 0) {
                    Glide.with(bottomDialog).load(fileBean.fileUrlString).placeholder(R.drawable.def_video).into(binding.imgLogo)
                    null
                } else R.drawable.def_video
            }
            // Audio ignores fileUrlString and always gets the static icon.
            fileBean.endWith(".mp3") || fileBean.endWith(".wma") || fileBean.endWith(".aac") -> R.drawable.def_voice
            else -> R.drawable.def_page
        }
        // Skipped when null, so a static resource does not overwrite the image Glide is loading.
        if (iconRes != null) binding.imgLogo.setImageResource(iconRes)

        // File name
        binding.tvName.text = fileBean.name

        // File size
        if (!TextUtils.isEmpty(fileBean.sizeMb)) {
            // sizeMb is shown as given; a null or empty value hides the view with GONE, which also
            // removes its space.
            binding.tvSize.text = fileBean.sizeMb
            binding.tvSize.visibility = View.VISIBLE
        } else binding.tvSize.visibility = View.GONE

        // File time
        binding.tvTime.text = fileBean.createTime

        // Folder hides some operations
        if (fileBean.isFolder == "1") {
            // Nothing here sets these back to VISIBLE for files, so files keep the layout's own
            // visibility.
            binding.tvCollect.visibility = View.GONE
            binding.tvMove.visibility = View.GONE
            binding.tvDownlaod.visibility = View.GONE
        }

        // Bind click events
        binding.tvCollect.setOnClickListener(CollectClickListener(fileBean, fragment))
        // Move and download also receive bottomDialog, while collect and delete are given only the
        // bean and fragment.
        binding.tvMove.setOnClickListener(MoveFileClickListener(fileBean, fragment, bottomDialog))
        binding.tvCopy.setOnClickListener(FileCopyClickListener(1, fragment, fileBean, bottomDialog))
        binding.tvRename.setOnClickListener {
            // The holder's element stays null until DialogFactory.create returns, so
            // RenameDialogInit can reach the dialog only after construction.
            val bindDialog = Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>>()
            bindDialog.element = DialogFactory.create(RenameDialogInit(fileBean, fragment, bindDialog))
            // A new rename dialog is built on every tap.
            bindDialog.element.show(fragment)
        }
        // This is the filelist package's FileItemClickListener, imported under the alias
        // FileDownloadClickListener so it does not clash with this package's class of the same
        // name.
        binding.tvDownlaod.setOnClickListener(FileDownloadClickListener(fileBean, fragment, bottomDialog))
        // Delete reuses FileCollectClickListener with 2 as its first argument, while collect has
        // its own CollectClickListener.
        binding.tvDelete.setOnClickListener(FileCollectClickListener(2, fragment, fileBean))
    }
}
