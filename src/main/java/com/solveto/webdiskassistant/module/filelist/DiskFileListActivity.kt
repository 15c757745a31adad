/*
 * Shows a signed-in user's disk files of one category, picked by an int type passed in the launch
 * intent, as a pull-to-refresh list or a two-column grid. Both adapters share one fileList, so a
 * single update serves whichever layout is showing. Loads start on open, on pull, on load-more, on
 * a sort choice, on view-model signals and on an EventBus RefreshEvent. All results return through
 * refreshingLiveData, and needRefresh decides whether they replace or extend the list. Download
 * progress and token signals drive a progress dialog created by showUploadDialog.
 */
package com.solveto.webdiskassistant.module.filelist

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.welsalia.base.util.IntentStarter
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.ActivityDiskFileListBinding
import com.solveto.webdiskassistant.databinding.DialogFileMoreBinding
import com.solveto.webdiskassistant.databinding.DialogUploadFileProgerssBinding
import com.solveto.webdiskassistant.module.base.MYBaseActivity
import com.solveto.webdiskassistant.module.home_page.HomePageFragment
import com.solveto.webdiskassistant.widget.FilterPopupWindow
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.DialogFactory
import com.rainy.dialog.buttom.CommonBottomDialog
import event.RefreshEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import message.DialogMessageHelper

class DiskFileListActivity : MYBaseActivity<ActivityDiskFileListBinding, DiskFileListViewModel>() {
    var linearAdapter: DiskFileLinearAdapter? = null
    var gridAdapter: DiskFileGridAdapter? = null
    /**
     * The one list instance given to both adapters; it is filled only by the refreshingLiveData
     * observer.
     */
    var fileList: ArrayList<HomeFileListBean>? = null
    var fileListType: Int? = null
    var isGridLayout = false


    var progressBar: ProgressBar?=null
    var progressText: TextView?=null
    /**
     * File whose name and path build the download object name once a token arrives; it must be set
     * before tokenReadyLiveData fires, or the non-null assertion there throws.
     */
    var selectedFile: HomeFileListBean? = null
    val permissions = arrayOf(
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    override fun initView(savedInstanceState: Bundle?) {
        // Registered here and unregistered in onDestroy, so RefreshEvents reach only a live
        // screen.
        EventBus.getDefault().register(this)
        with(binding){
            page = this@DiskFileListActivity
        }
        val user = AhzyGlobalLiveData.oAhzyUserLiveData.value
        userId = user?.id.toString()
        intent?.let { it ->
            fileListType = it.getIntExtra("intent_file_list_type", 1)
        }
        // Types 1 to 4 each get their own title; 6, 7 and any other value share the last one.
        when (fileListType) {
            1 -> {
                binding.tvTitle.text = "视频"
            }
            2 ->{
                binding.tvTitle.text = "音频"
            }
            3 ->{
                binding.tvTitle.text = "相册"
            }
            4 ->{
                binding.tvTitle.text = "文档"
            }
            else ->{
                binding.tvTitle.text = "其他"
            }
        }
        fileList = arrayListOf()
        // Both adapters get the same list, so switching layouts needs no copying.
        linearAdapter = DiskFileLinearAdapter(this,fileList!!)
        gridAdapter = DiskFileGridAdapter(this,fileList!!)
        linearAdapter?.onItemClick = FileItemDialogAction(this)
        gridAdapter?.onItemClick = ShowDialogLambda(this)
        linearAdapter?.onMoreClick = FileItemClickHandler(this)
        gridAdapter?.onMoreClick = FileItemTapHandler(this)
        if (isGridLayout) {
            binding.recyclerView.adapter = gridAdapter
            binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
            gridAdapter?.notifyDataSetChanged()
        } else {
            binding.recyclerView.adapter = linearAdapter
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            linearAdapter?.notifyDataSetChanged()
        }

        // A pull sets needRefresh, so the observer clears the old rows before adding the new ones.
        binding.refreshLayout.setOnRefreshListener {
            needRefresh = true
            when (type) {
                6 -> viewModel.loadFolders(userId, orderType)
                7 -> viewModel.loadOtherFiles(userId, orderType)
                else -> viewModel.loadFiles(userId,fileListType.toString(),needRefresh,orderType)
            }
        }
        // Load-more passes false, so the new batch is appended after the rows already shown.
        binding.refreshLayout.setOnLoadMoreListener {
            needRefresh = false
            viewModel.loadFiles(userId,fileListType.toString(),needRefresh,orderType)
        }
        // Both finish calls run, since only one of refresh or load-more was active and finishing
        // the other does nothing here.
        viewModel.refreshingLiveData.observe(this){
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            if (it){
                if (needRefresh){
                    fileList!!.clear()
                }
                fileList!!.addAll(viewModel.files)
                if (isGridLayout){
                    gridAdapter?.notifyDataSetChanged()
                }else{
                    linearAdapter?.notifyDataSetChanged()
                }
                // Only a full batch hints at more rows: 10 results keep load-more on for types
                // other than 6 and 7, while 4 results turn it off.
                if (viewModel.files.size >= 10){
                    // Types 6 and 7 load everything at once, so they never load more.
                    binding.refreshLayout.setEnableLoadMore(type != 6 && type != 7)
                }else{
                    binding.refreshLayout.setEnableLoadMore(false)
                }
                // The empty view is judged only on a refresh, so an empty load-more batch leaves
                // the existing rows visible.
                if (needRefresh){
                    binding.recyclerView.visibility = if (viewModel.files.size > 0) View.VISIBLE else View.GONE
                    binding.llNoneData.visibility = if (viewModel.files.size > 0) View.GONE else View.VISIBLE
                }
            }
        }
        // First load; needRefresh starts true, so this result fills the list from empty.
        when (fileListType) {
            6 -> {
                viewModel.loadFolders(userId, orderType)
                binding.refreshLayout.setEnableLoadMore(false)
            }
            7 -> {
                viewModel.loadOtherFiles(userId, orderType)
                binding.refreshLayout.setEnableLoadMore(false)
            }
            else -> {
                viewModel.loadFiles(userId,fileListType.toString(),needRefresh,orderType)
            }
        }
        binding.imgGrid.setBackgroundResource(R.mipmap.ic_buju)
        filterPopup = FilterPopupWindow(this)
        // Each choice from 1 to 6 sets both the label and the order sent to the view model; any
        // other value keeps the previous order but still reloads from the start.
        filterPopup!!.onFilterSelectedListener = object : FilterPopupWindow.OnFilterSelectedListener {
            override fun onFilterSelected(filterType: Int?) {
                needRefresh = true
                when (filterType) {
                    1 -> {
                        binding.tvScreen.text = "A-Z"
                        orderType = "A-Z"
                    }
                    2 -> {
                        binding.tvScreen.text = "Z-A"
                        orderType = "Z-A"
                    }
                    3 -> {
                        binding.tvScreen.text = "更新"
                        orderType = "更新"
                    }
                    4 -> {
                        binding.tvScreen.text = "更早"
                        orderType = "更早"
                    }
                    5 -> {
                        binding.tvScreen.text = "最大"
                        orderType = "最大"
                    }
                    6 -> {
                        orderType = "最小"
                        binding.tvScreen.text = "最小"
                    }
                }
                when (type) {
                    6 -> viewModel.loadFolders(userId, orderType)
                    7 -> viewModel.loadOtherFiles(userId, orderType)
                    else -> viewModel.loadFiles(userId,type.toString(),needRefresh,orderType)
                }
            }
        }
        // A true value from the view model reloads from the start with the current order.
        viewModel.loadingMoreLiveData.observe(this) {
            if (it){
                needRefresh = true
                when (type) {
                    6 -> viewModel.loadFolders(userId, orderType)
                    7 -> viewModel.loadOtherFiles(userId, orderType)
                    else -> viewModel.loadFiles(userId,type.toString(),needRefresh,orderType)
                }
            }
        }
        viewModel.emptyLiveData.observe(this) {
            if (it) {
                needRefresh = true
                when (type) {
                    6 -> viewModel.loadFolders(userId, orderType)
                    7 -> viewModel.loadOtherFiles(userId, orderType)
                    else -> viewModel.loadFiles(userId,type.toString(),needRefresh,orderType)
                }
            }
        }
        viewModel.errorLiveData.observe(this) {
            if (it){
                DialogMessageHelper.showMessage(this, "收藏成功")
            }
        }
        viewModel.tokenFailLiveData.observe(this) {
            if (it) {
                uploadDialog?.dismiss()
            }
        }
        // Fires as download progress moves; spaceLiveData must already hold a value, because it is
        // read with a non-null assertion. At 40 the text reads "40%" and the bar moves to 40.
        viewModel.folderLiveData.observe(this) {
            if (it) {
                progressText?.text = "${viewModel.spaceLiveData.value}%"
                progressBar?.progress = viewModel.spaceLiveData.value!!.toInt()
                // The whole file has arrived: the progress dialog closes.
                if (viewModel.spaceLiveData.value == 100) {
                    uploadDialog?.dismiss()
                }
            }
        }
        viewModel.tokenReadyLiveData.observe(this) {
            if (it) {
                // Object name is path and name joined directly: filePath "docs/" with name "a.pdf"
                // gives "docs/a.pdf".
                val response = viewModel.tokenResponse!!
                val objectName = "${selectedFile?.filePath}${selectedFile?.name}"
                val fileName = selectedFile?.name!!
                viewModel.startDownload(
                    this,
                    response,
                    objectName,
                    fileName
                )
            }
        }
    }
    var userId: String = ""
    var orderType = ""
    /**
     * True means the next result replaces the list, false means it is appended; it starts true so
     * the first load is a replace.
     */
    private var needRefresh: Boolean = true
    var moreDialog: CommonBottomDialog<DialogFileMoreBinding>? = null
    /**
     * Set only by showUploadDialog, and dismissed on token failure or at 100 percent progress.
     */
    private var uploadDialog: CommonBindDialog<DialogUploadFileProgerssBinding>? = null
    private var filterPopup: FilterPopupWindow? = null
    fun onBack(view:View){
        onBackPressed()
    }
    /**
     * Back just closes this screen, with no extra state handling.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Mirrors fileListType, so branches on type and on fileListType choose the same loader.
     */
    val type: Int?
        get() = fileListType

    override val viewModel: DiskFileListViewModel by viewModel()

    override val isStatusBarImmersive = true

    companion object {
        const val DEFAULT_TYPE = 0

        /**
         * Stores the new dialog on the activity so the progress and token observers can update or
         * close it later; the companion can write the private field.
         */
        fun showUploadDialog(activity: DiskFileListActivity) {
            activity.uploadDialog = DialogFactory.create(ProgressDialogConfigAction(activity))
            activity.uploadDialog?.show(activity)

        }
    }
    /**
     * Hands the current order to the popup before showing it under the sort label.
     */
    fun onClickScreen(view: View){
        filterPopup!!.setOrderType(orderType)
        filterPopup!!.show(binding.tvScreen)
    }

    /**
     * Each tap flips the mode and swaps both adapter and layout manager. The icon shows the list
     * image while the grid is on, and the grid image while the list is on.
     */
    fun onChangeLayout(view:View){
        isGridLayout = !isGridLayout
        if (isGridLayout){
            binding.imgGrid.setBackgroundResource(R.mipmap.ic_buju_line)
            binding.recyclerView.adapter = gridAdapter
            binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
            gridAdapter?.notifyDataSetChanged()
        }else{
            binding.recyclerView.adapter = linearAdapter
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            linearAdapter?.notifyDataSetChanged()
            binding.imgGrid.setBackgroundResource(R.mipmap.ic_buju)
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Any RefreshEvent, whatever its contents, reloads this category from the start on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshEvent?) {
        needRefresh = true
        when (fileListType) {
            6 -> viewModel.loadFolders(userId, orderType)
            7 -> viewModel.loadOtherFiles(userId, orderType)
            else -> viewModel.loadFiles(userId,fileListType.toString(),needRefresh,orderType)
        }
    }

    /**
     * Opens this screen from the home page fragment, passing the type that initView reads back
     * under the same extra key.
     */
    object Launcher {
        fun launch(fileListType: Int, any: HomePageFragment) {
            val launcher = IntentStarter(any)
            launcher.with("intent_file_list_type", fileListType)
            launcher.startActivity(DiskFileListActivity::class.java)
        }
    }
}
