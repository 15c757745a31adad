/*
 * Shows the files that match a keyword for the signed-in user, and lets the user page through
 * them, reorder them, switch between list and grid views and download a hit. The activity holds
 * the paging state: the keyword, the order and whether the next request starts a fresh search. It
 * sends every request through SearchResultViewModel.searchFiles, and the view model answers
 * through LiveData flags that initView observes. One shared result list backs both adapters. A
 * download runs in two steps: the view model reports that temporary credentials are ready, then
 * the activity starts a storage fetch whose progress and outcome come back through the view model.
 */
package com.solveto.webdiskassistant.module.search

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.data.Settings
import com.solveto.webdiskassistant.data.bean.FileLevelBean
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.ActivitySearchResultBinding
import com.solveto.webdiskassistant.databinding.DialogFileMoreBinding
import com.solveto.webdiskassistant.databinding.DialogUploadFileProgerssBinding
import com.solveto.webdiskassistant.module.base.MYBaseActivity
import com.solveto.webdiskassistant.module.filelist.DiskFileGridAdapter
import com.solveto.webdiskassistant.module.filelist.DiskFileLinearAdapter
import com.solveto.webdiskassistant.module.middle_page.FileLevelAdapter
import com.solveto.webdiskassistant.widget.FilterPopupWindow
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.DialogFactory
import com.rainy.dialog.buttom.CommonBottomDialog
import message.DialogMessageHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchResultActivity : MYBaseActivity<ActivitySearchResultBinding, SearchResultViewModel>() {
    var listAdapter: DiskFileLinearAdapter? = null
    var gridAdapter: DiskFileGridAdapter? = null
    /**
     * Both adapters are built on this same list instance, so the observer only has to mutate it
     * once and either view shows the same rows.
     */
    var fileList: ArrayList<HomeFileListBean>? = null
    var levelAdapter: FileLevelAdapter? = null
    var levelList: ArrayList<FileLevelBean>? = null
    /**
     * This starts as false, so the list view is the first one shown; onChangeLayout flips it and
     * the search observer reads it to decide which adapter to refresh.
     */
    var isGridLayout = false
    var progressBar: ProgressBar? = null
    var progressText: TextView? = null
    var selectedFile: HomeFileListBean? = null
    var moreDialog: CommonBottomDialog<DialogFileMoreBinding>? = null
    var uploadDialog: CommonBindDialog<DialogUploadFileProgerssBinding>? = null
    var filterWindow: FilterPopupWindow? = null
    val permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    private val mViewModel by viewModel<SearchResultViewModel>()
    var searchKeyword = ""
    /**
     * When true, the next result replaces the list and may toggle the empty-state view; when
     * false, the result is appended as a further page.
     */
    var isNewSearch = true
    /**
     * Empty means no order has been chosen; the filter popup sets one of six labels and passes it
     * unchanged to every later search.
     */
    var orderType = ""
    var userId = ""
    /**
     * The breadcrumb's root entry points at this folder id.
     */
    @JvmField
    var rootFolderId = "0"

    override fun initView(savedInstanceState: Bundle?) {
        binding.page = this
        val intent = intent
        if (intent != null) {
            // The first search below uses this extra, and the edit box is prefilled with it so the
            // user can refine it.
            searchKeyword = intent.getStringExtra("intent_search_file_name").toString()
        }
        userId = AhzyGlobalLiveData.oAhzyUserLiveData.value?.id.toString()
        binding.etSearch.setText(searchKeyword)
        viewModel.searchFiles(searchKeyword, userId, isNewSearch, orderType)
        fileList = ArrayList()
        listAdapter = DiskFileLinearAdapter(this, fileList!!)
        gridAdapter = DiskFileGridAdapter(this, fileList!!)
        // Taps on the more button and on the item body hand the bean to helper objects built
        // around this activity; the list and grid adapters are wired to different helper types.
        listAdapter?.onMoreClick = { bean, _ -> FileDialogLambda(this)(bean) }
        gridAdapter?.onMoreClick = { bean, _ -> FolderDialogLambda(this)(bean) }
        listAdapter?.onItemClick = { FileItemClickListener(this)(it, binding.recyclerView) }
        gridAdapter?.onItemClick = { FileItemTapListener(this)(it, binding.recyclerView) }
        if (isGridLayout) {
            binding.recyclerView.setAdapter(gridAdapter)
            binding.recyclerView.setLayoutManager(GridLayoutManager(this, 2))
            gridAdapter?.notifyDataSetChanged()
        } else {
            binding.recyclerView.setAdapter(listAdapter)
            binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
            listAdapter?.notifyDataSetChanged()
        }
        levelList = ArrayList()
        levelAdapter = FileLevelAdapter(this, levelList!!)
        binding.recyclerViewHorizontal.setAdapter(levelAdapter)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.setOrientation(RecyclerView.HORIZONTAL)
        binding.recyclerViewHorizontal.setLayoutManager(layoutManager)
        levelAdapter?.onItemClickListener = FolderNavigateAction(this)
        // The breadcrumb always starts with a single root entry, and taps on entries go to
        // FolderNavigateAction.
        levelList!!.add(FileLevelBean("我的文件", rootFolderId))
        levelAdapter?.notifyDataSetChanged()
        binding.refreshLayout.setOnRefreshListener(SearchCallbackWrapper(this))
        binding.refreshLayout.setOnLoadMoreListener {
            // The load-more indicator is closed on a fixed 1500 ms timer rather than when the page
            // actually arrives.
            it.finishLoadMore(1500)
            // Clearing the flag makes the observer append the next page instead of replacing the
            // list.
            isNewSearch = false
            viewModel.searchFiles(searchKeyword, userId, isNewSearch, orderType)
        }
        binding.etSearch.setOnEditorActionListener(SearchEditorActionListener(this))
        viewModel.searchSuccess.observe(this) { success: Boolean ->
            if (success) {
                if (isNewSearch) {
                    fileList!!.clear()
                }
                fileList!!.addAll(viewModel.searchResultList)
                if (isGridLayout) {
                    if (null != gridAdapter) {
                        // Only the adapter that is shown gets the new keyword; onChangeLayout
                        // updates the other one when the user switches to it.
                        gridAdapter!!.keyword = searchKeyword
                        gridAdapter!!.notifyDataSetChanged()
                    }
                } else {
                    if (null != listAdapter) {
                        listAdapter!!.keyword = searchKeyword
                        listAdapter!!.notifyDataSetChanged()
                    }
                }
                // A short page is taken as the last one; for example, 10 hits keep load-more on,
                // while 7 hits switch it off until a new search.
                if (viewModel.searchResultList.size >= 10) {
                    binding.refreshLayout.setEnableLoadMore(true)
                } else {
                    binding.refreshLayout.setEnableLoadMore(false)
                }
                // Visibility changes only on a fresh search, so an empty appended page never hides
                // rows already shown. For example, a fresh search with 0 hits hides the list and
                // shows the empty view.
                if (isNewSearch) {
                    binding.recyclerView.setVisibility(if (viewModel.searchResultList.size > 0) View.VISIBLE else View.GONE)
                    binding.llNoneData.setVisibility(if (viewModel.searchResultList.size > 0) View.GONE else View.VISIBLE)
                }
            }
        }
        binding.imgGrid.setBackgroundResource(R.drawable.icon_grid)
        filterWindow = FilterPopupWindow(this)
        filterWindow!!.onFilterSelectedListener =
            object : FilterPopupWindow.OnFilterSelectedListener {
                override fun onFilterSelected(filterType: Int?) {
                    isNewSearch = true
                    // A filterType outside 1 to 6, or null, leaves orderType unchanged, but the
                    // search below still restarts from the first page.
                    when (filterType) {
                        1 -> {
                            binding.tvScreen.setText("A-Z")
                            orderType = "A-Z"
                        }

                        2 -> {
                            binding.tvScreen.setText("Z-A")
                            orderType = "Z-A"
                        }

                        3 -> {
                            binding.tvScreen.setText("更新")
                            orderType = "更新"
                        }

                        4 -> {
                            binding.tvScreen.setText("更早")
                            orderType = "更早"
                        }

                        5 -> {
                            binding.tvScreen.setText("最大")
                            orderType = "最大"
                        }

                        6 -> {
                            binding.tvScreen.setText("最小")
                            orderType = "最小"
                        }
                    }
                    viewModel.searchFiles(searchKeyword, userId, isNewSearch, orderType)
                }
            }
        // A removal or a rename restarts from the first page with the current keyword and order.
        viewModel.removeResult.observe(this) { success: Boolean ->
            if (success) {
                isNewSearch = true
                viewModel.searchFiles(searchKeyword, userId, isNewSearch, orderType)
            }
        }
        viewModel.renameSuccess.observe(this) { success: Boolean ->
            if (success) {
                isNewSearch = true
                viewModel.searchFiles(searchKeyword, userId, isNewSearch, orderType)
            }
        }
        viewModel.collectSuccess.observe(this) { aBoolean: Boolean ->
            if (aBoolean) {
                DialogMessageHelper.showMessage(this, "收藏成功")
            }
        }
        viewModel.progressFinished.observe(this) { flag: Boolean ->
            if (flag) {
                // A finished download and a failed download both only close the progress dialog
                // here.
                uploadDialog?.dismiss()
            }
        }
        viewModel.downloadFailed.observe(this) { flag: Boolean ->
            if (flag) {
                uploadDialog?.dismiss()
            }
        }
        viewModel.progressChanged.observe(this) { flag: Boolean ->
            if (flag) {
                // Both views read the same progress value, which must be non-null whenever the
                // changed flag is true.
                progressText?.text = viewModel.progress.getValue().toString() + "%"
                progressBar?.setProgress(viewModel.progress.getValue()!!.toInt())
            }
        }
        viewModel.tokenReady.observe(this) { flag: Boolean ->
            if (flag) {
                // download the selected file with the temporary STS credentials
                val response = viewModel.tokenResponse!!
                // The path and name are joined with no separator, so filePath must already end
                // with one; for example, "docs/" plus "a.pdf" gives "docs/a.pdf".
                val objectPath = selectedFile?.filePath + selectedFile?.name
                val endpoint = Settings.ossEndpoint
                val bucketName = Settings.ossBucket
                // The file name is passed to the download callback, and this throws if no file was
                // selected before the credentials arrived.
                val tempKey = selectedFile?.name!!
                val provider = OSSStsTokenCredentialProvider(
                    response.getAccessKeyId(),
                    response.getAccessKeySecret(),
                    response.getSecurityToken()
                )
                val conf = ClientConfiguration()
                val oss = OSSClient(getApplicationContext(), endpoint, provider)
                val get = GetObjectRequest(bucketName, objectPath)
                // The progress listener reports to the view model, which turns the byte counts
                // into the progress LiveData observed above.
                get.setProgressListener(SearchCallbackWrapper(viewModel))
                // runs in the background; the callback writes the file and reports the result
                val task = oss.asyncGetObject(get, FileDownloadCallback(tempKey, viewModel))
            }
        }
    }

    fun onBack(view: View) {
        onBackPressed()
    }

    fun onChangeLayout(view: View) {
        // Both adapters already hold the current rows, so switching views needs no new search;
        // setting the adapter again makes the view rebind them.
        isGridLayout = !isGridLayout
        if (isGridLayout) {
            binding.imgGrid.setBackgroundResource(R.drawable.icon_list)
            binding.recyclerView.setAdapter(gridAdapter)
            binding.recyclerView.setLayoutManager(GridLayoutManager(this, 2))
            if (null != gridAdapter) {
                gridAdapter!!.keyword = searchKeyword
            }
        } else {
            binding.recyclerView.setAdapter(listAdapter)
            binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
            if (null != listAdapter) {
                listAdapter!!.keyword = searchKeyword
            }
            binding.imgGrid.setBackgroundResource(R.drawable.icon_grid)
        }
    }

    override val viewModel: SearchResultViewModel
        get() = mViewModel

    fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            binding.etSearch.getWindowToken(),
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

    /**
     * This closes the activity directly and skips the default back handling.
     */
    override fun onBackPressed() {
        finish()
    }

    fun onClickSreen(view: View) {
        // The popup is given the current order first, so it opens showing what is already applied.
        filterWindow!!.setOrderType(orderType)
        filterWindow!!.show(binding.tvScreen)
    }

    fun onSearch(view: View) {
        // With an empty box, only a message is shown, and both the keyword and the paging state
        // stay as they were.
        if (TextUtils.isEmpty(binding.etSearch.getText().toString())) {
            DialogMessageHelper.showMessage(this, "请输入搜索内容")
            return
        }
        hideKeyboard()
        isNewSearch = true
        // The keyword only changes here, so text typed without searching has no effect on
        // load-more or on later reorders.
        searchKeyword = binding.etSearch.getText().toString()
        viewModel.searchFiles(searchKeyword, userId, isNewSearch, orderType)
    }

    override fun isSwipeEnabled(): Boolean {
        return false
    }

    companion object {
        const val DEFAULT_MODE: Int = 0

        @JvmStatic
        fun showUploadDialog(activity: SearchResultActivity) {
            val uploadDialog: CommonBindDialog<DialogUploadFileProgerssBinding> =
                DialogFactory.create(
                    DownloadDialogBinder(activity)
                )
            // The dialog is stored on the activity so that the progressFinished and downloadFailed
            // observers can dismiss it later.
            activity.uploadDialog = uploadDialog
            uploadDialog.show(activity)
        }
    }
}
