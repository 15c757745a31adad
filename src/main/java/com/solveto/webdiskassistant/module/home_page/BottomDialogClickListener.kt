/*
 * Click handler for two screens, selected by kind: the first public constructor fixes 0 with a
 * HomePageFragment and a dialog holder, the second fixes 1 with a SearchResultActivity and a file
 * entry. Kind 0 opens the video picker once camera and storage permissions are held, or requests
 * them first. Kind 1 closes the more dialog and may launch MoveCopyLauncher for the file.
 */
package com.solveto.webdiskassistant.module.home_page

import android.view.View
import com.welsalia.permission.PermissionRequester
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.module.operate.MoveCopyFileActivity
import com.solveto.webdiskassistant.module.search.SearchResultActivity
import com.solveto.webdiskassistant.databinding.DialogAddFileFolderBinding
import com.rainy.dialog.buttom.CommonBottomDialog
import permissions.PermissionChecker
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

class BottomDialogClickListener private constructor(
    private val payload: Any,
    private val dialog: Any,
    private val host: Any,
    private val kind: Int
) : View.OnClickListener {

    /**
     * The holder is stored instead of the dialog, so onClick reads element at click time and sees
     * a dialog assigned after this listener was built.
     */
    constructor(dialog: CommonBottomDialog<*>, fragment: HomePageFragment, bindDialog: Ref.ObjectRef<*>) :
            this(bindDialog, dialog, fragment, 0)

    constructor(fileBean: HomeFileListBean, activity: SearchResultActivity, dialog: CommonBottomDialog<*>) :
            this(fileBean, dialog, activity, 1)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // These unchecked casts hold only because each constructor pairs its kind with
                // fixed argument types, and `when` sends any non-zero kind to the search branch.
                val dialog = dialog as CommonBottomDialog<DialogAddFileFolderBinding>
                val fragment = host as HomePageFragment
                val bindDialog = payload as Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>?>

                if (PermissionChecker.hasPermissions(
                        dialog.requireActivity(),
                        *fragment.cameraAndStoragePermissions
                    )
                ) {
                    // 有权限，直接执行相关的功能
                    (bindDialog.element as CommonBottomDialog<*>?)?.dismiss()
                    HomePageFragment.openVideoPicker(fragment)
                } else {
                    // 没权限申请对应的权限
                    PermissionRequester.request(
                        dialog,
                        fragment.cameraAndStoragePermissions.toList(),
                        "为了保障新增文件功能正常使用需申请相机与储存权限",
                        PermissionDeniedToast(dialog),
                        DismissDialogAndRefresh(fragment, bindDialog),
                    )
                }
            }

            else -> {
                val activity = host as SearchResultActivity
                val fileBean = payload as HomeFileListBean
                val dialog = dialog as CommonBottomDialog<*>

                activity.moreDialog?.dismiss()

                // The whole name must match: "a.txt" launches, while "notes", ".env" and "my
                // file.txt" do not, and then the click only closes the more dialog.
                if (Pattern.matches("[^\\s]+\\.[^\\s]+", fileBean.name)) {
                    MoveCopyFileActivity.MoveCopyLauncher.launch(
                        fileBean.id!!,
                        1,
                        1,
                        dialog
                    )

                }
            }
        }
    }
}
