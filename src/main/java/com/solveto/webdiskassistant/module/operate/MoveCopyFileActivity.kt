/*
 * The screen keeps currentFolderId as the level shown and the move or copy target, along with a
 * breadcrumb list that starts at the root. Grid and breadcrumb clicks go to separate action
 * objects. Loads come back through loadingState, which refreshes the grid and the empty view. A
 * made folder comes back through successState, which loads the current level again. A finished
 * move or copy comes back through refreshState, which broadcasts refresh events and closes the
 * screen.
 */
package com.solveto.webdiskassistant.module.operate

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.DialogFactory
import com.rainy.dialog.buttom.CommonBottomDialog
import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.data.bean.FileLevelBean
import com.solveto.webdiskassistant.databinding.ActivityMoveCopyFileBinding
import com.solveto.webdiskassistant.databinding.DialogMakeFileBinding
import com.solveto.webdiskassistant.module.base.MYBaseActivity
import com.solveto.webdiskassistant.module.middle_page.FileLevelAdapter
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import event.RefreshEvent
import event.RefreshFileListEvent
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.jvm.internal.Ref

/**
 * 移动/复制文件：选择目标文件夹（面包屑 + 文件夹网格，可新建文件夹），确定后移动（op 1）或复制（op 2）
 * 文件或文件夹到当前文件夹，成功后通知列表刷新并关闭。
 */
class MoveCopyFileActivity : MYBaseActivity<ActivityMoveCopyFileBinding, MoveCopyFileViewModel>() {

    override val viewModel: MoveCopyFileViewModel by viewModel()

    var userId = ""
    /** The folder shown, "0" = root; the move/copy target. */
    var currentFolderId = "0"
    /** Sort label as in the lists ("A-Z", "更新", ...); empty = the server's order. */
    var screenType = ""
    var levelList: ArrayList<FileLevelBean>? = null
    var levelAdapter: FileLevelAdapter? = null
    private var fileId = ""
    private var op = 1

    override fun initView(savedInstanceState: Bundle?) {
        binding.page = this
        // With no user loaded, the nullable id's toString gives the text "null".
        userId = AhzyGlobalLiveData.oAhzyUserLiveData.value?.id.toString()
        fileId = intent.getStringExtra(EXTRA_FILE_ID).orEmpty()
        // Without the extra, the screen moves rather than copies.
        op = intent.getIntExtra(EXTRA_OP, 1)

        // The adapter holds viewModel.levels itself, so the view model changes that list in place
        // and the grid is redrawn through loadingState.
        val gridAdapter = OperateFileGridAdapter(this, viewModel.levels)
        gridAdapter.onItemClickListener = FileItemClickAction(this)
        binding.recyclerView.adapter = gridAdapter
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)

        // The root entry uses id "0", the same id currentFolderId starts with.
        levelList = arrayListOf(FileLevelBean("我的文件", "0"))
        levelAdapter = FileLevelAdapter(this, levelList!!)
        levelAdapter?.onItemClickListener = BreadcrumbLevelSelectAction(this)
        binding.recyclerViewHorizontal.adapter = levelAdapter
        binding.recyclerViewHorizontal.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        viewModel.loadingState.observe(this) {
            gridAdapter.notifyDataSetChanged()
            // The empty view follows the list on every load, so it shows when a level has no
            // folders.
            binding.llNoneData.visibility = if (viewModel.levels.isEmpty()) View.VISIBLE else View.GONE
        }
        // A folder was made here: show the level again with it.
        viewModel.successState.observe(this) {
            // The root is loaded by user id, and any other level by its folder id, with the
            // current sort in both cases.
            if (currentFolderId != "0") {
                viewModel.loadFolderSorted(currentFolderId, screenType)
            } else {
                viewModel.loadRootSorted(userId, screenType)
            }
        }
        // Moved or copied: the lists that show the item reload, this screen closes.
        viewModel.refreshState.observe(this) {
            EventBus.getDefault().post(RefreshEvent())
            EventBus.getDefault().post(RefreshFileListEvent())
            finish()
        }
        // The first load shows the root with the initial empty sort, so the server's order
        // applies.
        viewModel.loadRootSorted(userId, screenType)
    }

    fun onBack(view: View) {
        finish()
    }

    /** 新建文件夹 in the current folder. */
    fun onNewFolder(view: View) {
        // The initializer gets the ref before the dialog exists so it can dismiss it later. The
        // element is set as soon as create returns, before show.
        val bindDialog = Ref.ObjectRef<CommonBindDialog<DialogMakeFileBinding>>()
        bindDialog.element = DialogFactory.create<DialogMakeFileBinding> {
            layoutId = R.layout.dialog_make_file
            margin(20f)
            cancelable(false)
            bindAction = MakeFileDialogInitializer(bindDialog, this, this@MoveCopyFileActivity, currentFolderId)
        }
        bindDialog.element.show(this)
    }

    /** 确定: move or copy into the current folder. */
    fun onSure(view: View) {
        // The target is whatever level is shown when 确定 is tapped.
        viewModel.moveOrCopy(op, userId, fileId, currentFolderId)
    }

    companion object {
        const val EXTRA_FILE_ID = "fileId"
        const val EXTRA_OP = "op"
        const val EXTRA_KIND = "kind"

        /** op 1 move, 2 copy; kind 1 file, 2 folder. [sheet] is the row sheet it is started from. */
        fun start(fileId: String, op: Int, kind: Int, sheet: CommonBottomDialog<*>) {
            // The intent is started from the sheet's activity, and the sheet stays open.
            val activity = sheet.requireActivity()
            activity.startActivity(
                Intent(activity, MoveCopyFileActivity::class.java)
                    .putExtra(EXTRA_FILE_ID, fileId)
                    .putExtra(EXTRA_OP, op)
                    .putExtra(EXTRA_KIND, kind)
            )
        }
    }

    object MoveCopyLauncher {
        fun launch(fileId: String, op: Int, kind: Int, sheet: CommonBottomDialog<*>) = start(fileId, op, kind, sheet)
    }
}
