/*
 * Callback that dismisses whatever bottom dialog the shared Ref holds, then asks HomePageFragment
 * to open the video picker for this fragment.
 */
package com.solveto.webdiskassistant.module.home_page

import com.solveto.webdiskassistant.databinding.DialogAddFileFolderBinding
import com.rainy.dialog.buttom.CommonBottomDialog
import kotlin.jvm.internal.Ref

/**
 * 关闭对话框，然后交给主页面片段继续处理。
 *
 * @property fragment 主页面片段对象。
 * @property bindDialog 绑定的对话框对象。
 */
class DismissDialogAndRefresh(
    private val fragment: HomePageFragment,
    private val bindDialog: Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>?>
) : () -> Unit {
    override fun invoke() {
        // 关闭底部弹出式对话框。
        bindDialog.element?.dismiss()
        // Runs even when the Ref holds no dialog.
        HomePageFragment.openVideoPicker(fragment)
    }
}
