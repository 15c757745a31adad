/*
 * Deletes one home-page entry when clicked. It closes the open dialog, wraps the entry id in a
 * one-item list and sends it to deleteFiles or deleteFolders, chosen by the name. Both paths share
 * a success handler, which sets deleting on a 200 reply.
 */
package com.solveto.webdiskassistant.module.home_page

import android.view.View
import androidx.fragment.app.DialogFragment
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import java.util.ArrayList
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

class FileOperationClickListener(
    private val fileBean: HomeFileListBean,
    private val fragment: HomePageFragment,
    private val bindDialog: Ref.ObjectRef<out DialogFragment?>
) : View.OnClickListener {

    override fun onClick(view: View) {
        bindDialog.element?.dismiss()
        val arrayList = ArrayList<String>()
        // The bean's id must be set here.
        arrayList.add(fileBean.id!!)
        // A name with an extension is handled as a file, anything else as a folder.
        if (Pattern.matches("[^\\s]+\\.[^\\s]+", fileBean.name)) {
            fragment.viewModel.deleteFiles(fragment.userId, arrayList)
                .onSuccess { OperationSuccessHandler(fragment.viewModel)(it) }
                .onError(FileSpaceErrorHandler())
        } else {
            fragment.viewModel.deleteFolders(fragment.userId, arrayList)
                .onSuccess { OperationSuccessHandler(fragment.viewModel)(it) }
                .onError(FileSpaceErrorHandler())
        }
    }
}
