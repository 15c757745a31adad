/*
 * Shows the signed-in user's file list, uploads a picked image, video or document, and downloads a
 * selected file from OSS. initView binds an adapter to a shared fileList and then observes the
 * view model's LiveData flags; each flag, on true, refreshes the list, shows a message, moves a
 * progress bar or opens or closes a dialog. Picks return through onActivityResult with
 * pickRequestCode or 10401, and uploadFile stores fileName, parentPath and filePath in fields.
 * When uploading turns true, those stored fields go to the second check call. userId is reread
 * from the global user LiveData in initView and onResume.
 */
package com.solveto.webdiskassistant.module.home_page

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.solveto.webdiskassistant.data.Settings
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import com.welsalia.common.util.AccessUtils
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.data.bean.UploadFileBean
import com.solveto.webdiskassistant.databinding.DialogAddFileFolderBinding
import com.solveto.webdiskassistant.databinding.DialogFileMoreBinding
import com.solveto.webdiskassistant.databinding.DialogUploadFileProgerssBinding
import com.solveto.webdiskassistant.databinding.FragmentHomePageBinding
import com.solveto.webdiskassistant.module.base.MYBaseFragment
import com.solveto.webdiskassistant.module.collect.ProgressAndResultCallback
import com.solveto.webdiskassistant.module.search.SearchFileActivity
import com.solveto.webdiskassistant.util.FileNameUtil
import com.solveto.webdiskassistant.util.FileSizeFormatter
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.DialogFactory
import com.rainy.dialog.bottomDialog
import com.rainy.dialog.buttom.CommonBottomDialog
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.R
import com.zhihu.matisse.ui.MatisseActivity
import defaultengine.DefaultImageEngine
import chooser.ChooserFactory
import imageengine.PickerImageEngine
import nativead.NativeAdHelper
import message.DialogMessageHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import picker.MediaPicker
import pickerspec.CaptureConfig
import pickerspec.PickerSpec
import java.io.File
import kotlin.jvm.internal.Ref

class HomePageFragment : MYBaseFragment<FragmentHomePageBinding, HomePageViewModel>() {

    /**
     * Both picker launchers use this request code, and onActivityResult tests for it; document
     * chooser results arrive under 10401 instead.
     */
    private val pickRequestCode = 19
    override val viewModel: HomePageViewModel by viewModel()
    /**
     * Built with ?.id.toString(), so when no user is present it holds the text "null", not an
     * empty string.
     */
    var userId = ""
    /**
     * parentPath, filePath and fileName are written by uploadFile and read later by the uploading
     * observer, so they always describe the most recently picked file.
     */
    private var parentPath = ""
    private var filePath = ""
    private var fileName = ""
    private var isUploading = false

    companion object {
        const val DEFAULT_FLAG = 0
        /**
         * PickerSpec.Holder.INSTANCE is one shared object, so every field is reset before the
         * image settings are applied. Without the reset, settings from an earlier picker call
         * would carry over. For example, this method sets captureEnabled true, and
         * openVideoPicker's reset sets it back to false, so the video grid opens without the
         * camera.
         */
        fun openImagePicker(fragment: HomePageFragment) {
            val picker = MediaPicker(fragment.activity)
            val mimeTypes = MimeType.ofImage()
            val spec = PickerSpec.Holder.INSTANCE
            // restore the picker defaults
            spec.themeId = R.style.Matisse_Dracula
            spec.countable = false
            spec.maxSelectable = 1
            spec.captureEnabled = false
            spec.captureConfig = null
            spec.spanCount = 3
            spec.gridItemSize = 0
            spec.thumbnailScale = 0.5f
            spec.imageEngine = DefaultImageEngine()
            spec.mimeTypes = mimeTypes
            spec.mediaTypeExclusive = false
            spec.orientation = -1
            // single image, camera allowed
            spec.captureEnabled = true
            spec.captureConfig = CaptureConfig()
            spec.countable = true
            spec.maxSelectable = 1
            spec.gridItemSize = fragment.resources.getDimensionPixelSize(2131165386)
            spec.orientation = -1
            spec.thumbnailScale = 0.85f
            spec.imageEngine = PickerImageEngine()
            val activity = picker.activity
            // With no activity, as when the fragment is detached, nothing is launched and no
            // result arrives.
            if (activity != null) {
                val intent = Intent(activity, MatisseActivity::class.java)
                // When the picker holds a fragment reference, that fragment receives the result;
                // otherwise the activity does. Both paths use pickRequestCode.
                val target = picker.fragmentRef?.get() as Fragment?
                if (target != null) {
                    target.startActivityForResult(intent, fragment.pickRequestCode)
                } else {
                    activity.startActivityForResult(intent, fragment.pickRequestCode)
                }
            }
        }

        fun openVideoPicker(fragment: HomePageFragment) {
            val picker = MediaPicker(fragment.activity)
            val mimeTypes = MimeType.ofVideo()
            val spec = PickerSpec.Holder.INSTANCE
            // restore the picker defaults
            spec.themeId = R.style.Matisse_Dracula
            spec.countable = false
            spec.maxSelectable = 1
            spec.captureEnabled = false
            spec.captureConfig = null
            spec.spanCount = 3
            spec.gridItemSize = 0
            spec.thumbnailScale = 0.5f
            spec.imageEngine = DefaultImageEngine()
            spec.mimeTypes = mimeTypes
            spec.mediaTypeExclusive = false
            spec.orientation = -1
            // single video
            spec.countable = true
            spec.maxSelectable = 1
            spec.gridItemSize = fragment.resources.getDimensionPixelSize(2131165386)
            spec.orientation = -1
            spec.thumbnailScale = 0.85f
            spec.imageEngine = PickerImageEngine()
            val activity = picker.activity
            if (activity != null) {
                val intent = Intent(activity, MatisseActivity::class.java)
                val target = picker.fragmentRef?.get() as Fragment?
                if (target != null) {
                    target.startActivityForResult(intent, fragment.pickRequestCode)
                } else {
                    activity.startActivityForResult(intent, fragment.pickRequestCode)
                }
            }
        }
        /**
         * Each call builds a new dialog and replaces the field, so the loadFailed observer
         * dismisses only the latest one.
         */
        fun showUploadDialog(fragment: HomePageFragment) {
            fragment.uploadProgressDialog = DialogFactory.create(ProgressDialogConfigurer(fragment))
            fragment.uploadProgressDialog?.show(fragment)
        }
    }

    val cameraAndStoragePermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    )

    val storagePermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    override fun hasToolbar(): Boolean {
        return false
    }
    /**
     * These views are nullable and are updated with ?., so the sorting and actionFailed observers
     * change nothing until someone assigns them.
     */
    var imageProgressBar: ProgressBar? = null
    var imageProgressText: TextView? = null
    var videoProgressBar: ProgressBar? = null
    var videoProgressText: TextView? = null
    /**
     * The tokenReady observer reads this to build the download key and file name, so it must be
     * set before a token arrives.
     */
    var selectedFile: HomeFileListBean? = null
    var moreDialog: CommonBottomDialog<DialogFileMoreBinding>? = null
    private var uploadDialog: CommonBindDialog<DialogUploadFileProgerssBinding>? = null
    private var uploadProgressDialog: CommonBindDialog<DialogUploadFileProgerssBinding>? = null
    /**
     * lazy delays requireActivity until first use in initView, after the fragment is attached.
     */
    private val loadingDialog by lazy {
        NativeAdHelper(requireActivity())
    }

    private var recentFileAdapter: HomeRecentlyFileAdapter? = null
    private var fileList: ArrayList<HomeFileListBean>? = null

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.page = this
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        userId = AhzyGlobalLiveData.oAhzyUserLiveData.value?.id.toString()
        uploadDialog = DialogFactory.create(UploadProgressDialogConfigurer(this))
        fileList = arrayListOf()
        // The adapter is given the same list instance as fileList. The loading observer edits that
        // list in place and then notifies, so assigning a new list to fileList would leave the
        // adapter showing the old one.
        recentFileAdapter = HomeRecentlyFileAdapter(requireActivity(), fileList as ArrayList<HomeFileListBean>)
        recentFileAdapter?.itemClickListener = FileMoreClickHandler(this)
        binding.recyclerView.adapter = recentFileAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        recentFileAdapter?.notifyDataSetChanged()
        if (AccessUtils.shouldShowAd()){
        loadingDialog.show("YOUR_NATIVE_AD_PLACEMENT_ID", binding.nativeAdView)
        binding.nativeAdView.visibility = View.VISIBLE
        }else{
            binding.nativeAdView.visibility = View.GONE
        }

        // On true, the list is replaced with viewModel.selectedFiles and the empty view is
        // toggled. With 0 files the recycler is GONE and llNoneData is VISIBLE; with 3 files it is
        // the reverse. A false emission leaves the screen unchanged.
        viewModel.loading.observe(this) {
            if (it) {
                fileList?.clear()
                fileList?.addAll(viewModel.selectedFiles)
                recentFileAdapter?.notifyDataSetChanged()
                binding.recyclerView.visibility = if (viewModel.selectedFiles.size > 0) View.VISIBLE else View.GONE
                binding.llNoneData.visibility = if (viewModel.selectedFiles.size > 0) View.GONE else View.VISIBLE
            }
        }
        // Deleting and renaming both reload the list with the userId current at the time of
        // emission.
        viewModel.deleting.observe(this) {
            if (it) {
                viewModel.loadFiles(userId)
            }
        }
        viewModel.renaming.observe(this) {
            if (it) {
                viewModel.loadFiles(userId)
            }
        }
        viewModel.moving.observe(this) {
            if (it) {
                DialogMessageHelper.showMessage(this, "收藏成功")
            }
        }
        // uploadDialog is created in initView before any observer is registered, so the !! here
        // holds.
        // false means the upload failed (its toast is shown where it failed).
        viewModel.creating.observe(this) {
            if (it) {
                DialogMessageHelper.showMessage(this, "上传成功")
                uploadDialog!!.dismiss()
                viewModel.loadFiles(userId)
            } else {
                uploadDialog!!.dismiss()
            }
        }
        // The sorting flag carries image upload progress here, taken from pageIndex. A value of 40
        // shows "40%" and sets the bar to 40. pageIndex must be non-null whenever sorting is true,
        // or the !! throws.
        viewModel.sorting.observe(this) {
            if (it) {
                //更新进度条
                imageProgressText?.text = viewModel.pageIndex.value.toString() + "%"
                imageProgressBar?.progress = viewModel.pageIndex.value!!
            }
        }
        viewModel.uploading.observe(this) {
            if (it) {
                // The dialog opens first, then the context overload runs with the fields stored by
                // the last uploadFile call, meaning the file the user just picked.
                uploadDialog!!.show(this)

                viewModel.checkUploadFileCoroutine(requireContext(), filePath, parentPath, userId, fileName)
            }
        }
        viewModel.loadFailed.observe(this) {
            if (it) {
                uploadProgressDialog?.dismiss()
            }
        }
        // Same pattern as sorting, but for the video bar: errorCode supplies the percentage and
        // must be non-null when actionFailed is true.
        viewModel.actionFailed.observe(this) {
            if (it) {
                videoProgressText?.text = viewModel.errorCode.value.toString() + "%"
                videoProgressBar?.progress = viewModel.errorCode.value!!
            }
        }
        // This builds STS credentials from tokenResponse and downloads the object for
        // selectedFile. The object key is filePath plus name, for example "42/" + "a.jpg" gives
        // "42/a.jpg". tokenResponse and selectedFile must both be set before this fires, or the !!
        // calls throw.
        // The download runs on the OSS client's threads, not on this one.
        viewModel.tokenReady.observe(this) {
            if (it) {
                val accessKeyId: String = viewModel.tokenResponse!!.accessKeyId
                val accessKeySecret: String = viewModel.tokenResponse!!.accessKeySecret
                val securityToken: String = viewModel.tokenResponse!!.securityToken

                val credentialProvider: OSSCredentialProvider = OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken)

                var conf: ClientConfiguration = ClientConfiguration()
                val oss = OSSClient(requireContext().applicationContext, Settings.ossEndpoint, credentialProvider)
                val startWith = selectedFile?.filePath + selectedFile?.name
                val name = selectedFile?.name!!
                var get = GetObjectRequest(Settings.ossBucket, startWith)
                // Transfer progress goes to ProgressAndResultCallback with the view model and 1.
                // Completion goes to OssDownloadCallback, which gets the bare file name rather
                // than the full key.
                get.setProgressListener(ProgressAndResultCallback(viewModel,1))

                val task = oss.asyncGetObject(get, OssDownloadCallback(name,viewModel))

            }
        }

        // The first load runs only for a present user. Otherwise the list stays empty and both
        // visibilities keep their layout defaults until loading fires.
        if (AhzyGlobalLiveData.oAhzyUserLiveData.value != null) {
            viewModel.loadFiles(userId)
        }

    }


    /** 搜索栏: the search page. */
    fun onSearch(view: View) {
        startActivity(Intent(requireContext(), SearchFileActivity::class.java))
    }

    /** 新增: the add sheet (image, video, document, new folder). */
    fun onAddFile(view: View) {
        // Ref.ObjectRef gives the configure lambda a handle to a dialog that bottomDialog has not
        // yet returned; element is filled right after creation, before show.
        val bindDialog = Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>?>()
        bindDialog.element = bottomDialog(ConfigureAddFileDialogLambda(this, bindDialog))
        bindDialog.element?.show(this)
    }

    /**
     * Builds one UploadFileBean for the first check call. For example, "/sdcard/a.jpg" with userId
     * "42" gives fileName "a.jpg" and parentPath "42/". The size is formatted from the byte count
     * as text, and java.io.File reports 0 bytes for a missing file.
     */
    private fun uploadFile(filePath: String) {
        val fileUpLoadInfo = ArrayList<UploadFileBean>()
        val file = File(filePath)
        fileName = file.name
        val fileSize = FileSizeFormatter.format(file.length().toString())
        parentPath = userId + "/"
        fileUpLoadInfo.add(
            UploadFileBean(userId, file.name, userId + "/", fileSize, FileNameUtil.getFileType(file.name), "-1")
        )
        this.filePath = filePath
        // This is the check overload without a context; the upload itself starts from the
        // uploading observer, which reads the fields set above.
        viewModel.checkUploadFileCoroutine(userId, parentPath, fileUpLoadInfo)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == pickRequestCode) {
                // 获取选中的媒体文件路径
                val mSelected = data!!.getParcelableArrayListExtra<Uri>("extra_result_selection")!!
                if (mSelected.size > 0) {
                    val imageUri = Uri.parse(mSelected[0].toString())
                    val filePath = FileNameUtil.getPath(requireActivity(), imageUri)
                    uploadFile(filePath.toString())
                }
            } else if (requestCode == 10401) {
                // For 10401 the paths come from ChooserFactory's stored selection, not from the
                // intent, and only the first path is uploaded.
                val paths = ChooserFactory.getSelectedPaths()
                if (paths.size > 0) {
                    uploadFile(paths[0])
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes userId so later loads and uploads use a user who signed in on another screen;
        // it does not reload the list.
        userId = AhzyGlobalLiveData.oAhzyUserLiveData.value?.id.toString()
    }

}
