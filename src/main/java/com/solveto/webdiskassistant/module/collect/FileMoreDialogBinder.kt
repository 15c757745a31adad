/*
 * Fills the file-more bottom sheet for one collected file and wires its actions. The icon comes
 * from the folder flag and then the file extension, and images and videos load a Glide thumbnail
 * when the file URL is set. The name, an optional size and the creation time follow. The collect
 * label becomes 取消收藏 and delete is hidden. Each option gets its own listener. Rename builds its
 * dialog through a Ref so the dialog's configurer holds the same holder the dialog is stored in.
 */
package com.solveto.webdiskassistant.module.collect

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.data.adapter.AddFileOptionClickListener
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogFileMoreBinding
import com.solveto.webdiskassistant.databinding.DialogRenameFileBinding
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.DialogFactory
import com.rainy.dialog.buttom.CommonBottomDialog
import kotlin.jvm.internal.Ref

class FileMoreDialogBinder(
    private val fileBean: HomeFileListBean,
    private val bottomDialog: CommonBottomDialog<DialogFileMoreBinding>,
    private val activity: CollectFileListActivity
) : Function2<DialogFileMoreBinding, Dialog, Unit> {
    override fun invoke(binding: DialogFileMoreBinding, dialog: Dialog) {
        // The folder flag is checked before any extension, so a folder always gets the folder icon
        // whatever its name ends with.
        if (fileBean.isFolder == "1") {
            binding.imgLogo.setImageResource(R.drawable.icon_folder)
        } else if (fileBean.endWith(".txt") || fileBean.endWith(".doc") || fileBean.endWith(".docx")) {
            binding.imgLogo.setImageResource(R.drawable.icon_file_word)
        } else if (fileBean.endWith(".xls") || fileBean.endWith(".xlsx")) {
            binding.imgLogo.setImageResource(R.drawable.icon_file_xls)
        } else if (fileBean.endWith(".pdf")) {
            binding.imgLogo.setImageResource(R.drawable.icon_file_pdf)
        } else if (fileBean.endWith(".ppt")) {
            binding.imgLogo.setImageResource(R.drawable.icon_file_ppt)
        } else if (fileBean.endWith(".jpg") || fileBean.endWith(".png") || fileBean.endWith(".jpg") || fileBean.endWith(".jpeg") || fileBean.endWith(".img")) {
            // Loads a thumbnail from the URL only when the URL is non-null and the URL length is
            // positive; otherwise the static image icon is shown.
            if (fileBean.fileUrlString != null && fileBean.fileUrlString.length > 0) {
                // The Glide request is started from the bottom dialog, and the image icon stays as
                // a placeholder until the thumbnail arrives.
                Glide.with(bottomDialog).load(fileBean.fileUrlString)
                    .placeholder(R.drawable.icon_file_image).into(binding.imgLogo)
            } else {
                binding.imgLogo.setImageResource(R.drawable.icon_file_image)
            }
        } else if (fileBean.endWith(".mp4") || fileBean.endWith(".avi") || fileBean.endWith(".rmvb")
            || fileBean.endWith(".mov")
        ) {
            // Same rule as images: no URL or a non-positive URL length means the static video
            // icon.
            if (fileBean.fileUrlString != null && fileBean.fileUrlString.length > 0) {
                Glide.with(bottomDialog).load(fileBean.fileUrlString)
                    .placeholder(R.drawable.icon_file_video).into(binding.imgLogo)
            } else {
                binding.imgLogo.setImageResource(R.drawable.icon_file_video)
            }
        } else if (fileBean.endWith(".mp3") || fileBean.endWith(".wma") || fileBean.endWith(".aac")) {
            binding.imgLogo.setImageResource(R.drawable.icon_file_audio)
        } else {
            // Any name matching none of the listed extensions gets the generic file icon.
            binding.imgLogo.setImageResource(R.drawable.icon_file_other)
        }
        binding.tvName.text = fileBean.name
        // TextUtils.isEmpty is true for both null and empty, so either hides the size row instead
        // of showing blank text.
        if (!TextUtils.isEmpty(fileBean.sizeMb)) {
            binding.tvSize.text = fileBean.sizeMb
            binding.tvSize.visibility = View.VISIBLE
        } else {
            binding.tvSize.visibility = View.GONE
        }
        binding.tvTime.text = fileBean.createTime
        binding.tvCollect.text = "取消收藏"
        // Delete is hidden on this sheet, so the listener set on it further down cannot be reached
        // by tapping.
        binding.tvDelete.visibility = View.GONE
        // Each listener gets this file's bean, so every action works on the file the sheet was
        // opened for.
        // 取消收藏: the list reloads through listUpdated.
        binding.tvCollect.setOnClickListener {
            // The sheet closes before the uncollect request starts; success goes to
            // CollectResultHandler and failures to FreeSpaceErrorLogger.
            bottomDialog.dismiss()
            val viewModel = activity.viewModel
            viewModel.execute(UnCollectFileSuspendLambda(viewModel, fileBean.id, activity.userId))
                .onSuccess(CollectResultHandler(viewModel))
                .onError(FreeSpaceErrorLogger())
        }
        // Move reuses the shared add-file listener with option 1, this file and this sheet.
        binding.tvMove.setOnClickListener(
            AddFileOptionClickListener(
                1,
                activity,
                fileBean,
                bottomDialog
            )
        )
        binding.tvCopy.setOnClickListener(BottomMenuClickListener(0, fileBean, bottomDialog, activity))
        binding.tvRename.setOnClickListener {
            // The holder starts empty and is passed into RenameDialogConfigurer; it only holds the
            // dialog once DialogFactory.create has returned on the next line.
            val dialogRef = Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>?>()
            dialogRef.element = DialogFactory.create(RenameDialogConfigurer(fileBean, activity, dialogRef))
            // element was assigned just above, so the non-null assertion holds here; the rename
            // dialog is shown over the activity.
            dialogRef.element!!.show(activity)
        }
        // Download, like copy above, passes kind 0 together with this file, the sheet and the
        // activity.
        binding.tvDownlaod.setOnClickListener(FileActionClickListener(0, fileBean, bottomDialog, activity))
        binding.tvDelete.setOnClickListener(FileMenuClickListener(activity, fileBean, 0))
    }
}
