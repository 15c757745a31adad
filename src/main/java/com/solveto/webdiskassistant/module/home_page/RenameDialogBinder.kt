/*
 * Fills the rename dialog for one file: it sets the title and confirm text, splits the name into
 * an editable base and suffix, and wires up the close and confirm buttons. Folders hide the dot
 * and suffix fields and put the full name in etTitle.
 */
package com.solveto.webdiskassistant.module.home_page

import android.app.Dialog
import android.view.View
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogRenameFileBinding
import com.solveto.webdiskassistant.module.collect.BindDialogDismissListener
import com.solveto.webdiskassistant.module.collect.RenameConfirmClickListener
import com.solveto.webdiskassistant.util.FileNameUtil
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref

class RenameDialogBinder(
    private val fileBean: HomeFileListBean,
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>>,
    private val commonDialog: CommonBindDialog<DialogRenameFileBinding>,
    private val fragment: HomePageFragment,
) : (DialogRenameFileBinding, Dialog) -> Unit {
    override fun invoke(mBinding: DialogRenameFileBinding, dialog: Dialog) {
        mBinding.tvTitle.text = "重命名"
        mBinding.tvSure.text = "确认"
        if (fileBean.isFolder() == "1") {
            mBinding.tvPoint.visibility = View.GONE
            mBinding.etSuffix.visibility = View.GONE
        } else {
            mBinding.tvPoint.visibility = View.VISIBLE
            mBinding.etSuffix.visibility = View.VISIBLE
        }
        // name!! throws when name is null; this runs for folders too, before the folder override
        // below replaces etTitle.
        mBinding.etTitle.setText(FileNameUtil.baseName(fileBean.name!!))
        mBinding.etSuffix.setText(FileNameUtil.suffix(fileBean.name!!))
        // A folder's whole name is edited, dots included: only etTitle is sent for it.
        if (fileBean.isFolder() == "1") mBinding.etTitle.setText(fileBean.name)
        // Close and confirm share the same bindDialog holder, so each acts on whatever dialog it
        // holds when tapped.
        mBinding.imgX.setOnClickListener(BindDialogDismissListener(bindDialog, 1))
        mBinding.tvSure.setOnClickListener(
            RenameConfirmClickListener(
                fileBean,
                mBinding,
                commonDialog,
                bindDialog,
                fragment,
                1
            )
        )
    }
}
