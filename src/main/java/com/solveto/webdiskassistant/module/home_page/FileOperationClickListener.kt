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
    private val bindDialog: Ref.ObjectRef<DialogFragment?>
) : View.OnClickListener {

    override fun onClick(view: View) {
        bindDialog.element?.dismiss()
        val arrayList = ArrayList<String>()
        // The bean must carry an id, because a null id throws here.
        arrayList.add(fileBean.id!!)
        // A name with an extension is handled as a file, anything else as a folder.
        if (Pattern.matches("[^\\s]+\\.[^\\s]+", fileBean.name)) {
            fragment.getViewModel().deleteFiles(fragment.getUserId(), arrayList)
                .onSuccess(com.solveto.webdiskassistant.module.home_page.FileActionSuccessHandler(fragment.getViewModel()))
                .onError(FileActionErrorHandler())
        } else {
            fragment.getViewModel().deleteFolders(fragment.getUserId(), arrayList)
                .onSuccess(com.solveto.webdiskassistant.module.home_page.FolderActionSuccessHandler(fragment.getViewModel()))
                .onError(FolderActionErrorHandler())
        }
    }
}
