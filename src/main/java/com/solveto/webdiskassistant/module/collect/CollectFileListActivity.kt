/*
 * Shows the user's collected files in a list or a two-column grid, lets the user re-sort them, and
 * downloads a chosen file from OSS. Each refresh calls viewModel.sortFiles with the current userId
 * and orderType. The view model's loading flag then copies its results into fileList, the one list
 * that both adapters share. Sort requests come from the filter popup, from the spaceLoaded,
 * dataChanged and listUpdated flags, and from RefreshEvent posts on EventBus. A download needs
 * selectedFile to be set before tokenReady fires; the STS token then builds an OSS client whose
 * progress and result feed the downloading and downloadFinished flags that drive the progress
 * dialog.
 */
package com.solveto.webdiskassistant.module.collect

import android.Manifest.permission
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.data.Settings
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.ActivityCollectFileListBinding
import com.solveto.webdiskassistant.databinding.DialogFileMoreBinding
import com.solveto.webdiskassistant.databinding.DialogUploadFileProgerssBinding
import com.solveto.webdiskassistant.module.base.MYBaseActivity
import com.solveto.webdiskassistant.widget.FilterPopupWindow
import com.solveto.webdiskassistant.widget.FilterPopupWindow.OnFilterSelectedListener
import event.RefreshEvent
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.DialogFactory
import com.rainy.dialog.bottomDialog
import com.rainy.dialog.buttom.CommonBottomDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class CollectFileListActivity : MYBaseActivity<ActivityCollectFileListBinding, CollectFileListViewModel>() {
    private var linearAdapter: CollectFileLinearAdapter? = null
    private var gridAdapter: CollectFileGridAdapter? = null
    /**
     * Both adapters are built over this same instance, so refilling it in place updates whichever
     * adapter is attached. Assigning a new list here would leave the adapters showing the old one.
     */
    var fileList: ArrayList<HomeFileListBean>? = null
    /**
     * With DEFAULT_LAYOUT_MODE at 0, the comparison 0 == 1 is false, so the screen opens in list
     * mode.
     */
    var isGridLayout = DEFAULT_LAYOUT_MODE == 1
    var progressBar: ProgressBar? = null
    var progressText: TextView? = null
    var selectedFile: HomeFileListBean? = null
    var moreDialog: CommonBottomDialog<DialogFileMoreBinding>? = null
    private var uploadDialog: CommonBindDialog<DialogUploadFileProgerssBinding>? = null
    private var filterPopup: FilterPopupWindow? = null
    val storagePermissions = arrayOf(
        permission.READ_EXTERNAL_STORAGE,
        permission.WRITE_EXTERNAL_STORAGE
    )
    override val viewModel: CollectFileListViewModel by viewModel()
    var userId = ""
    /**
     * Holds the label picked in the filter popup, such as "A-Z". It is empty until the user picks
     * one and is passed unchanged to every sortFiles call.
     */
    var orderType = ""
    override fun hasToolbar(): Boolean {
        return false
    }


    override fun initView(savedInstanceState: Bundle?) {
        binding.page = this
        binding.tvTitle.text = "收藏"
        // With no user present, the safe call yields null and toString turns it into the text
        // "null", which sortFiles then receives.
        userId = AhzyGlobalLiveData.oAhzyUserLiveData.value?.id.toString()
        // Paired with the unregister in onDestroy; without that pairing, EventBus would keep a
        // reference to this activity after it is destroyed.
        EventBus.getDefault().register(this)
        fileList = ArrayList()
        linearAdapter = CollectFileLinearAdapter(this, fileList!!)
        gridAdapter = CollectFileGridAdapter(this, fileList!!)

        // A row's more button opens the file sheet for that row.
        linearAdapter?.onItemClickListener = { fileBean: HomeFileListBean ->
            showMoreDialog(fileBean)
        }

        gridAdapter?.onItemClickListener = { fileBean: HomeFileListBean ->
            showMoreDialog(fileBean)
        }



        // Picks the adapter and layout manager that match the starting mode; onChangeLayout
        // repeats the same pairing when the mode flips.
        if (isGridLayout) {
            binding.recyclerView.adapter = gridAdapter
            binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
            gridAdapter?.notifyDataSetChanged()
        } else {
            binding.recyclerView.adapter = linearAdapter
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            linearAdapter?.notifyDataSetChanged()
        }
        // A true value marks the results as ready. The shared list is cleared and refilled from
        // the view model's list rather than pointed at it, and when the results are empty the
        // placeholder replaces the recycler.
        viewModel.loading.observe(this) {
            if (it) {
                fileList!!.clear()
                fileList!!.addAll(viewModel.fileList)
                if (isGridLayout) {
                    gridAdapter?.notifyDataSetChanged()
                } else {
                    linearAdapter?.notifyDataSetChanged()
                }

                binding.recyclerView.visibility = if (viewModel.fileList.isNotEmpty()) View.VISIBLE else View.GONE
                binding.llNoneData.visibility = if (viewModel.fileList.isNotEmpty()) View.GONE else View.VISIBLE

            }
        }
        // Each of these three flags does nothing but start a fresh sortFiles with the current user
        // and order, so any of them turning true reloads the list.
        viewModel.spaceLoaded.observe(this) {
            if (it) {
                viewModel.sortFiles(userId,orderType)
            }
        }
        viewModel.dataChanged.observe(this) {
            if (it) {
                viewModel.sortFiles(userId,orderType)
            }
        }
        viewModel.listUpdated.observe(this) {
            if (it) {
                viewModel.sortFiles(userId,orderType)
            }
        }
        viewModel.downloadFinished.observe(this) {
            if (it) {
                uploadDialog?.dismiss()
            }
        }
        // Reads the percentage from downloadProgress, whose value must be non-null at this point.
        // The safe calls make the update do nothing while the progress views are unset.
        viewModel.downloading.observe(this) {
            if (it) {
                progressText?.text = "${viewModel.downloadProgress.value}%"
                progressBar?.progress = viewModel.downloadProgress.value!!
            }
        }
        viewModel.tokenReady.observe(this) {
            if (it) {

                val token = viewModel.token!!
                // The remote key joins the file's folder path and name: a path "docs/" with a name
                // "a.pdf" gives "docs/a.pdf". Only the bare name is handed to the download
                // callback.
                val objectKey1 = "${selectedFile?.filePath}${selectedFile?.name}"

                // This needs selectedFile to have been set by the download action before the token
                // arrives.
                var objectKey = selectedFile?.name!!
                val ossAccessKeyId = token.accessKeyId
                val ossAccessKeySecret = token.accessKeySecret
                val ossSecurityToken = token.securityToken
                // 使用STS临时凭证初始化OSSClient
                var credentialProvider: OSSCredentialProvider =
                    OSSStsTokenCredentialProvider(
                        ossAccessKeyId,
                        ossAccessKeySecret,
                        ossSecurityToken
                    )
                val conf = ClientConfiguration()
                val endpoint: String =
                    Settings.ossEndpoint
                val oss = OSSClient(applicationContext, endpoint, credentialProvider)
                val bucketName = Settings.ossBucket
                val get = GetObjectRequest(bucketName, objectKey1)

                // Progress reaches the view model through this listener, while
                // FileDownloadCallback on the async request handles the returned data.
                get.setProgressListener(ProgressAndResultCallback(viewModel, 0))
                // 将返回的数据流写入本地
                oss.asyncGetObject(get, FileDownloadCallback(objectKey, viewModel))
            }
        }
        viewModel.sortFiles(userId,orderType)

        binding.imgGrid.setBackgroundResource(R.mipmap.arr_list)

        // 创建FilterPopupWindow
        filterPopup = FilterPopupWindow(this)

        // 设置筛选监听器
        filterPopup!!.onFilterSelectedListener = OnFilterSelectedListener { filterType: Int? ->
            val filterText: String
            // Types 1 to 6 map to display labels. Any other value, null included, returns early,
            // so the label, orderType and the list stay as they were. For example, type 2 shows
            // "Z-A" and re-sorts with that label.
            when (filterType) {
                1 -> filterText = "A-Z"
                2 -> filterText = "Z-A"
                3 -> filterText = "更新"
                4 -> filterText = "更早"
                5 -> filterText = "最大"
                6 -> filterText = "最小"
                else -> return@OnFilterSelectedListener
            }
            binding.tvScreen.text = filterText
            orderType = filterText
            viewModel.sortFiles(userId,orderType)
        }
    }

    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * Finishes directly instead of going through the superclass back handling.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Only the adapter and layout manager are swapped. The data stays in the shared fileList, so
     * no reload is needed, and the icon changes to the mode just entered.
     */
    fun onChangeLayout(view: View) {
        isGridLayout = !isGridLayout
        if (isGridLayout) {
            binding.imgGrid.setBackgroundResource(R.mipmap.arr_grid)
            binding.recyclerView.adapter = gridAdapter
            binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
            gridAdapter?.notifyDataSetChanged()
        } else {
            binding.recyclerView.adapter = linearAdapter
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            linearAdapter?.notifyDataSetChanged()
            binding.imgGrid.setBackgroundResource(R.mipmap.arr_list)
        }
    }

    private fun showUploadDialog() {
        uploadDialog = DialogFactory.create(DownloadDialogConfigurer(this))
        uploadDialog!!.show(this)
    }

    private fun showMoreDialog(fileBean: HomeFileListBean) {
        moreDialog = bottomDialog(FileMoreDialogConfigurer(fileBean, this))
        moreDialog!!.show(this)
    }

    // 打开筛选弹窗（在下方显示）
    fun onClickScreen(view: View) {
        // Hands the popup the current label before showing it anchored to tvScreen.
        filterPopup!!.setOrderType(orderType)
        filterPopup!!.show(binding.tvScreen)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so the sortFiles call starts from the UI thread whatever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshEvent?) {
        //收到事件刷新数据
        viewModel.sortFiles(userId,orderType)
    }

    companion object {
        const val DEFAULT_LAYOUT_MODE = 0

        /**
         * Lets code holding the activity open the private progress dialog. The dialog reference is
         * stored so that downloadFinished can dismiss it later.
         */
        fun showUploadDialog(activity: CollectFileListActivity) = activity.showUploadDialog()
    }
}
