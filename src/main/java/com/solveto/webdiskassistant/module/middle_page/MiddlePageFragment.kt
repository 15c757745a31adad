/*
 * Drives a file-browser page: it shows the user's files as a list or a two-column grid, keeps a
 * breadcrumb of folder levels, and starts uploads and downloads through MiddlePageViewModel.
 * initView gives both adapters the same fileList instance, seeds the breadcrumb with a root entry,
 * and registers LiveData observers. Each observer acts only when its flag is true, and most of
 * them reload the current level: loadUserFiles when parentId is "0", loadFolderFiles otherwise. An
 * upload takes two steps: uploadLocalFile stores the local path, file name and remote folder and
 * asks the view model to check the file, then the uploadStart observer reads those stored fields
 * to upload. Picker results come back through onActivityResult, which passes the chosen path to
 * uploadLocalFile.
 */
package com.solveto.webdiskassistant.module.middle_page

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import com.welsalia.common.topon.InterstitialAdHelper
import com.welsalia.common.util.AccessUtils
import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.data.bean.FileLevelBean
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.data.bean.UploadFileBean
import com.solveto.webdiskassistant.databinding.DialogAddFileFolderBinding
import com.solveto.webdiskassistant.databinding.DialogFileMoreBinding
import com.solveto.webdiskassistant.databinding.DialogUploadFileProgerssBinding
import com.solveto.webdiskassistant.databinding.FragmentMiddlePageBinding
import com.solveto.webdiskassistant.module.base.FunctionHandler
import com.solveto.webdiskassistant.module.base.MYBaseFragment
import com.solveto.webdiskassistant.module.filelist.DiskFileGridAdapter
import com.solveto.webdiskassistant.module.filelist.DiskFileLinearAdapter
import com.solveto.webdiskassistant.util.FileNameUtil
import com.solveto.webdiskassistant.util.FileSizeFormatter
import com.solveto.webdiskassistant.widget.FilterPopupWindow
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.DialogFactory
import com.rainy.dialog.bottomDialog
import com.rainy.dialog.buttom.CommonBottomDialog
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import imageengine.PickerImageEngine
import event.RefreshFileListEvent
import chooser.ChooserFactory
import message.DialogMessageHelper
import nativead.NativeAdHelper
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.jvm.internal.Ref

/**
 * 中间页
 */
class MiddlePageFragment : MYBaseFragment<FragmentMiddlePageBinding, MiddlePageViewModel>() {

    //文件相关的
    var linearAdapter: DiskFileLinearAdapter? = null
    var gridAdapter: DiskFileGridAdapter? = null
    /**
     * Both adapters are built on this one instance, so refilling it updates whichever adapter is
     * attached.
     */
    var fileList: ArrayList<HomeFileListBean>? = null

    /**
     * Breadcrumb entries; index 0 is the root entry added in initView, and uploadLocalFile builds
     * remote paths from the entries after it.
     */
    var fileLevelAdapter: FileLevelAdapter? = null
    var fileLevelList: ArrayList<FileLevelBean>? = null

    /**
     * Starts false, so the first layout is the linear list; onChangeLayout flips it.
     */
    var isGridMode: Boolean = false

    /**
     * 进度对话框中的进度条和百分比文字
     */
    var progressBar: ProgressBar? = null
    /**
     * The progress observers write to these through ?. calls, so updates are skipped while a field
     * is still null.
     */
    var progressText: TextView? = null
    var secondProgressBar: ProgressBar? = null
    var secondProgressText: TextView? = null

    /**
     * 点击的item Bean
     */
    var selectedFile: HomeFileListBean? = null

    /**
     * 加载数据需要的变量
     */
    var userId = ""
    /**
     * Holds one of the six labels set by the filter popup, or empty; uploadLocalFile turns it into
     * the name, time and size order arguments.
     */
    var sortType: String = ""
    /**
     * Remote folder worked out by uploadLocalFile; the uploadStart observer reads it later, so it
     * must be set before checkUploadFile reports a start.
     */
    var filePath: String = ""
    private var localFilePath: String = ""
    private var fileName: String = ""

    /**
     * 更多对话框
     */
    var moreDialog: CommonBottomDialog<DialogFileMoreBinding>? = null

    /**
     * 下载文件对话框
     */
    private var downloadProgressDialog: CommonBindDialog<DialogUploadFileProgerssBinding>? = null

    /**
     * 上传文件对话框
     */
    private var uploadProgressDialog: CommonBindDialog<DialogUploadFileProgerssBinding>? = null

    /**
     * 父级 id
     */
    var parentId = "0"

    /**
     * Created in initView; onClickScreen uses !!, so it needs initView to have run first.
     */
    private var filterPopup: FilterPopupWindow? = null

    // 另起 JVM 名，免得与 getMViewModel() 冲突
    @get:JvmName("mViewModelValue")
    private val mViewModel: MiddlePageViewModel by viewModel()

    /**
     * Hands the base class the instance Koin resolves for this fragment.
     */
    override val viewModel get() = mViewModel

    override fun hasToolbar() = false

    fun getMViewModel(): MiddlePageViewModel {
        return mViewModel
    }

    /**
     * Lets the data-binding layout and the helper classes that receive this fragment reach the
     * binding.
     */
    val mViewBinding get() = binding

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Paired with the unregister in onDestroyView, so each view lifetime registers once.
        // EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this)
        mViewBinding.page = this@MiddlePageFragment
        mViewBinding.viewModel = getMViewModel()
        val user = AhzyGlobalLiveData.oAhzyUserLiveData.value
        // With no user in the global LiveData, the safe call yields null and toString() stores the
        // text "null".
        userId = user?.id.toString()

        if (AccessUtils.shouldShowAd()) {
            // The native ad helper is created lazily on this first .value access and renders into
            // nativeAdView.
            loadingDialogLazy.value.show("YOUR_NATIVE_AD_PLACEMENT_ID", mViewBinding.nativeAdView)
            mViewBinding.nativeAdView.visibility = View.VISIBLE
        } else {
            mViewBinding.nativeAdView.visibility = View.GONE
        }

        fileList = ArrayList()
        // The !! calls hold because fileList was assigned on the line above.
        linearAdapter = DiskFileLinearAdapter(requireActivity(), fileList!!)
        gridAdapter = DiskFileGridAdapter(requireActivity(), fileList!!)//填充数据
        linearAdapter?.onItemClick = ShowFileMoreDialog(this)
        linearAdapter?.onMoreClick = FileItemClickHandler(this)
        gridAdapter?.onItemClick = ShowFileActionDialog(this)
        gridAdapter?.onMoreClick = FileItemClickListener(this)

        // isGridMode is still false on a fresh fragment, so the else branch normally runs; both
        // branches pair the adapter with a matching layout manager.
        if (isGridMode) {
            mViewBinding.recyclerView.adapter = gridAdapter
            mViewBinding.recyclerView.layoutManager = GridLayoutManager(requireActivity(), 2)
            gridAdapter?.notifyDataSetChanged()
        } else {
            mViewBinding.recyclerView.adapter = linearAdapter
            mViewBinding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
            linearAdapter?.notifyDataSetChanged()
        }

        //----面包屑-------
        fileLevelList = ArrayList()
        fileLevelAdapter =
            FileLevelAdapter(
                requireActivity(),
                fileLevelList!!
            )
        mViewBinding.recyclerViewHorizontal.adapter = fileLevelAdapter
        val layoutManager = LinearLayoutManager(requireActivity())
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mViewBinding.recyclerViewHorizontal.layoutManager = layoutManager
        fileLevelAdapter?.onItemClickListener = BreadcrumbClickAction(this)
        // Root breadcrumb entry carrying parentId "0", the value the reload logic treats as the
        // user's top level.
        val fileLevelBean = FileLevelBean("我的文件", parentId)
        fileLevelList?.add(fileLevelBean)
        fileLevelAdapter?.notifyDataSetChanged()

        // Built once here and reused; the uploadStart, uploadSuccess and uploadFinished observers
        // assume it is non-null.
        uploadProgressDialog = DialogFactory.create(ConfigureUploadDialogAction(this))

        // 注册 liveData
        getMViewModel().fileListLoaded.observe(this) {
            if (it) {
                // Copies the view model's list into the shared list instead of swapping
                // references, because the adapters hold this instance. Only the attached adapter
                // is notified; onChangeLayout notifies the other one when it is attached.
                fileList!!.clear()
                fileList!!.addAll(getMViewModel().fileList)
                if (isGridMode) gridAdapter?.notifyDataSetChanged() else linearAdapter?.notifyDataSetChanged()
                // Exactly one of the list and the empty placeholder is visible: size 0 shows
                // llNoneData, and any larger size shows the list.
                mViewBinding.recyclerView.isVisible = getMViewModel().fileList.size > 0
                mViewBinding.llNoneData.isVisible = getMViewModel().fileList.size <= 0
            }
        }

        getMViewModel().reloadEvent.observe(this) {
            if (it) {
                // Reloads the current level with the current sort; renameResult, changeEvent,
                // uploadSuccess, the filter popup and the EventBus handler repeat this same
                // choice.
                if (parentId != "0") {
                    getMViewModel().loadFolderFiles(parentId, sortType)
                } else {
                    getMViewModel().loadUserFiles(userId, sortType)
                }
            }
        }

        getMViewModel().renameResult.observe(this) {
            if (it) {
                if (parentId != "0") {
                    getMViewModel().loadFolderFiles(parentId, sortType)
                } else {
                    getMViewModel().loadUserFiles(userId, sortType)
                }
            }
        }

        getMViewModel().changeEvent.observe(this) {
            if (it) {
                if (parentId != "0") {
                    getMViewModel().loadFolderFiles(parentId, sortType)
                } else {
                    getMViewModel().loadUserFiles(userId, sortType)
                }
            }
        }
        /**
         * 收藏成功
         */
        getMViewModel().collectSuccess.observe(this) {
            if (it) {
                DialogMessageHelper.showMessage(this@MiddlePageFragment, "收藏成功")
            }
        }

        /**
         * 上传成功
         */
        getMViewModel().uploadSuccess.observe(this) {
            if (it) {
                DialogMessageHelper.showMessage(this@MiddlePageFragment, "上传成功")
                // Closes the progress dialog before the reload, so the refreshed list is not
                // behind it.
                uploadProgressDialog!!.dismiss()
                if (parentId != "0") {
                    getMViewModel().loadFolderFiles(parentId, sortType)
                } else {
                    getMViewModel().loadUserFiles(userId, sortType)
                }
            }
        }

        // 上传失败时也关闭进度对话框
        getMViewModel().uploadFinished.observe(this) {
            if (it) {
                uploadProgressDialog!!.dismiss()
            }
        }

        getMViewModel().uploadProgressChanged.observe(this) {
            if (it) {
                progressText?.text = "${getMViewModel().uploadProgress.value}%"
                // The !! assumes uploadProgress already has a value whenever this flag turns true.
                progressBar?.progress = getMViewModel().uploadProgress.value!!
            }
        }

        /**
         * 显示上传对话框并开始上传
         */
        getMViewModel().uploadStart.observe(this) {
            if (it) {
                // Shows the dialog, then uploads using localFilePath, filePath and fileName, which
                // uploadLocalFile set before calling checkUploadFile.
                uploadProgressDialog!!.show(this)
                getMViewModel().uploadToOSS(
                    requireContext(),
                    localFilePath,
                    filePath,
                    userId,
                    fileName
                )
            }
        }

        getMViewModel().downloadComplete.observe(this) {
            if (it) {
                downloadProgressDialog?.dismiss()
            }
        }

        getMViewModel().downloadProgressChanged.observe(this) {
            if (it) {
                // Same pattern as the upload progress, but for the second bar and text pair used
                // by the download dialog.
                secondProgressText?.text = "${getMViewModel().downloadProgress.value}%"
                secondProgressBar?.progress = getMViewModel().downloadProgress.value!!
            }
        }

        /**
         * 获取下载token
         */
        getMViewModel().downloadTokenReady.observe(this) {
            // The !! calls also require downloadToken to be set before this flag fires, and
            // selectedFile to have a name.
            if (it) {
                // The remote key is the clicked item's filePath followed by its name, so selectedFile
                // must be set before the token request completes.
                getMViewModel().downloadFileFromOSS(
                    requireContext(),
                    getMViewModel().downloadToken!!,
                    "${selectedFile?.filePath}${selectedFile?.name}",
                    selectedFile?.name!!
                )
            }
        }

        mViewBinding.imgGrid.setBackgroundResource(R.mipmap.img_3)
        filterPopup = FilterPopupWindow(requireActivity())

        // Types 1 to 6 map to fixed labels; any other value leaves the label and sortType
        // unchanged, but the list is still reloaded below.
        filterPopup!!.onFilterSelectedListener = object : FilterPopupWindow.OnFilterSelectedListener {
            override fun onFilterSelected(selectType: Int?) {
                var str:String?=null
                when (selectType) {
                    1 -> {
                        str="A-Z"
                    }
                    2 -> {
                        str="Z-A"
                    }
                    3 -> {
                        str="更新"
                    }
                    4 -> {
                        str="更早"
                    }
                    5 -> {
                        str="最大"
                    }
                    6 -> {
                        str="最小"
                    }
                }
                // The label is both shown in tvScreen and stored as sortType, so uploadLocalFile
                // matches on these exact strings.
                if (null!=str){
                    mViewBinding.tvScreen.text=str
                    sortType=str
                }

                if (parentId != "0") {
                    getMViewModel().loadFolderFiles(parentId, sortType)
                } else {
                    getMViewModel().loadUserFiles(userId, sortType)
                }

            }

        }

        // Initial load only when a user exists; otherwise userId holds "null" and no request is
        // made.
        if (AhzyGlobalLiveData.oAhzyUserLiveData.value != null) {
            getMViewModel().loadUserFiles(userId, sortType)
        }

    }

    fun getType(): Int? = null

    // 打开筛选弹窗
    fun onClickScreen(view: View) {
        // Passes the current sort so the popup can reflect it before it opens anchored to
        // tvScreen.
        filterPopup!!.setOrderType(sortType)
        filterPopup!!.show(mViewBinding.tvScreen)
    }

    // 切换列表/网格
    fun onChangeLayout(view: View) {
        // Swapping the adapter and layout manager together keeps a grid adapter from running under
        // a linear layout. The notify refreshes items that may have changed while this adapter was
        // detached.
        isGridMode = !isGridMode
        if (isGridMode) {
            mViewBinding.imgGrid.setBackgroundResource(R.mipmap.ic_buju_line)
            mViewBinding.recyclerView.adapter = gridAdapter
            mViewBinding.recyclerView.layoutManager = GridLayoutManager(requireActivity(), 2)
            gridAdapter?.notifyDataSetChanged()
        } else {
            mViewBinding.imgGrid.setBackgroundResource(R.mipmap.img_3)
            mViewBinding.recyclerView.adapter = linearAdapter
            mViewBinding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
            linearAdapter?.notifyDataSetChanged()
        }
    }

    // 新增：图片、视频、文档、新建文件夹，加到当前文件夹
    fun onAddFile(view: View) {
        // The configurer gets a holder rather than the dialog, because the dialog does not exist
        // until bottomDialog returns; the holder is filled right after that, before show.
        val bindDialog = Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>>()
        bindDialog.element = bottomDialog(AddFileDialogConfigurer(this, bindDialog)::invoke)
        bindDialog.element.show(this)
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the reload and the LiveData work it
     * triggers start there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshFileListEvent?) {
        if (parentId != "0") {
            getMViewModel().loadFolderFiles(parentId, sortType)
        } else {
            getMViewModel().loadUserFiles(userId, sortType)
        }
    }

    override fun onResume() {
        super.onResume()
        val user = AhzyGlobalLiveData.oAhzyUserLiveData.value
        // Re-reads the user on each resume, so a user who signs in after initView is picked up for
        // later loads and uploads.
        userId = user?.id.toString()
    }

    /**
     * The Matisse pickers in the companion pass this code, so their results arrive in the first
     * branch of onActivityResult.
     */
    val pickRequestCode = 19

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results, unknown request codes and empty selections all return early, so
        // uploadLocalFile runs only with a path.
        if (resultCode == Activity.RESULT_OK) {
            val path = when (requestCode) {
                pickRequestCode -> {
                    // Matisse returns the chosen URIs under this key; only the first is used,
                    // which matches maxSelectable(1).
                    val uriList = data!!.getParcelableArrayListExtra<Uri>(
                        "extra_result_selection"
                    )
                    val size = uriList!!.size

                    if (size <= 0) {
                        return
                    }

                    val uri = Uri.parse(uriList[0].toString())

                    // Turns the content URI into a filesystem path so File in uploadLocalFile can
                    // read its name and length.
                    FileNameUtil.getPath(requireActivity(), uri).toString()
                }
                // 文件选择器返回
                10401 -> {
                    val paths = ChooserFactory.getSelectedPaths()
                    val size = paths.size

                    if (size <= 0) {
                        return
                    }

                    // Only the first chosen path is uploaded, even if the chooser returned more.
                    paths[0]
                }
                else -> return
            }

            uploadLocalFile(path)
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 上传本地文件
     */
    fun uploadLocalFile(filePathLocal: String) {
        // The list always holds exactly one UploadFileBean, the file being uploaded.
        val list = ArrayList<UploadFileBean>()
        val file = File(filePathLocal)
        fileName=file.name
        localFilePath = filePathLocal
        // At the root the remote folder is "<userId>/" and the bean's last argument is "-1";
        // inside a folder it is parentId.
        when (parentId) {
            "0" -> {
                filePath = "${userId}/"
                list.add(
                    UploadFileBean(
                        userId, file.name,
                        "${userId}/",
                        FileSizeFormatter.format(
                            file.length().toString()
                        ), FileNameUtil.getFileType(file.name), "-1"
                    )
                )
            }
            else -> {
                // The folder path skips breadcrumb index 0 and joins the remaining names, each
                // followed by "/". For example, with userId 42 and breadcrumb [我的文件, docs, img] it
                // gives "42/docs/img/"; a one-entry breadcrumb gives "42/".
                filePath = if (fileLevelList?.size == 1) {
                    "${userId}/"
                } else {
                    val path = StringBuilder()
                    // 遍历集合，将每个 name 附加到 path 上
                    for (i in 1 until fileLevelList?.size!!) {
                        val name = fileLevelList!![i].name
                        path.append(name).append("/")
                    }
                    "${userId}/$path"
                }
                list.add(
                    UploadFileBean(
                        userId, file.name,
                        filePath,
                        FileSizeFormatter.format(
                            file.length().toString()
                        ), FileNameUtil.getFileType(file.name), parentId
                    )
                )
            }
        }

        // 按筛选类型分别给出名称、时间、大小的排序方式
        getMViewModel().checkUploadFile(
            userId, filePath, list, when (sortType) {
                "A-Z" -> {
                    "asc"
                }
                "Z-A" -> {
                    "desc"
                }
                else -> {
                    ""
                }
            }, when (sortType) {
                "更新" -> {
                    "asc"
                }
                "更早" -> {
                    "desc"
                }
                else -> {
                    ""
                }
            }, when (sortType) {
                "最大" -> {
                    "asc"
                }
                "最小" -> {
                    "desc"
                }
                else -> {
                    ""
                }
            }
        )
    }

    /**
     * Same storage pair as storagePermissions, plus CAMERA.
     */
    val cameraPermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    )

    val storagePermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
    )

    companion object {


        /**
         * 默认
         */
        const val DEFAULT_CODE = 0

        // Single-image picker with in-picker capture enabled; the result returns to
        // onActivityResult under pickRequestCode.
        @JvmStatic
        fun openImagePicker(page: MiddlePageFragment) {
            Matisse.from(
                page.activity
            ).choose(
                MimeType.ofImage(), false
            ).capture(true)
                .captureStrategy(CaptureStrategy())
                .countable(true)
                .maxSelectable(1)
                .gridExpectedSize(page.resources.getDimensionPixelSize(2131165386))
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .imageEngine(PickerImageEngine())
                .forResult(page.pickRequestCode)

        }

        // Same picker setup as openImagePicker, but for videos and without the capture option.
        @JvmStatic
        fun openVideoPicker(page: MiddlePageFragment) {
            Matisse.from(
                page.activity
            ).choose(
                MimeType.ofVideo(), false
            ).countable(true)
                .maxSelectable(1)
                .gridExpectedSize(page.resources.getDimensionPixelSize(2131165386))
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .imageEngine(PickerImageEngine())
                .forResult(page.pickRequestCode)
        }

        // Builds a fresh download dialog on each call and stores it in downloadProgressDialog, so
        // the downloadComplete observer dismisses the latest one.
        @JvmStatic
        fun showProgressDialog(context: MiddlePageFragment) {
            context.downloadProgressDialog = DialogFactory.create(DownloadDialogConfigurer(context))
            context.downloadProgressDialog!!.show(context)
        }

        // Wraps the lambda in FunctionHandler and hands it to the interstitial helper, which
        // decides when the lambda runs.
        @JvmStatic
        fun showInterstitialAd(page: MiddlePageFragment, function: () -> Unit) {
            val interstitialUtil = InterstitialAdHelper(page.requireActivity())
            interstitialUtil.show(
                FunctionHandler(function)
            )
        }
    }

    /**
     * Deferred so requireActivity() is called only on first use, in initView, when the fragment is
     * attached.
     */
    private val loadingDialogLazy = lazy {
        NativeAdHelper(requireActivity())
    }


}
