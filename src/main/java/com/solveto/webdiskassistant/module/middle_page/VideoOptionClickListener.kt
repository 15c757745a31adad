package com.solveto.webdiskassistant.module.middle_page

import android.view.View
import com.solveto.webdiskassistant.data.adapter.AddFileOptionClickListener
import com.solveto.webdiskassistant.databinding.DialogAddFileFolderBinding
import com.rainy.dialog.buttom.CommonBottomDialog
import kotlin.jvm.internal.Ref

class VideoOptionClickListener(
    private val binding: DialogAddFileFolderBinding,
    private val bottomDialog: CommonBottomDialog<DialogAddFileFolderBinding>,
    private val fragment: MiddlePageFragment,
    private val bindDialog: Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>>
) : View.OnClickListener {

    /**
     * Clicking this view does not start the video action. It only attaches the option-3 listener
     * to llVideo, which then acts on its own clicks.
     */
    override fun onClick(v: View?) {
        val b = binding
            val videoBottomClicker = AddFileOptionClickListener(3, bottomDialog, fragment, bindDialog)
            b.llVideo.setOnClickListener(videoBottomClicker)
    }

}
