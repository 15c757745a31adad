/*
 * Lists the files found by a local download scan and opens a tapped file in another app. initView
 * registers the refresh observer and builds the shared list and adapter. It then starts the scan
 * at once if storage permissions are held, or after the user grants them. On a successful refresh,
 * the list is refilled and either the list or the empty-state layout is shown.
 */
package com.solveto.webdiskassistant.module.download

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.welsalia.permission.PermissionRequester
import com.solveto.webdiskassistant.data.bean.LocalDownloadFileBean
import com.solveto.webdiskassistant.databinding.ActivityDownloafListBinding
import com.solveto.webdiskassistant.module.base.MYBaseActivity
import com.solveto.webdiskassistant.util.FileNameUtil
import message.DialogMessageHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import permissions.PermissionChecker
import java.io.File

class MyDownloadActivity : MYBaseActivity<ActivityDownloafListBinding, MyDownloadViewModel>() {

	private val mViewModel by viewModel<MyDownloadViewModel>()
	/**
	 * This is the same instance the adapter holds, so a refresh must change it in place; assigning
	 * a new list would leave the adapter showing the old one.
	 */
	private var fileList: ArrayList<LocalDownloadFileBean>? = null
	private var adapter: LocalDownloadFileAdapter? = null
	private val permissions = arrayOf(
		Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
	)

	companion object {
		const val REQUEST_CODE: Int = 0x0000
	}

	fun onBack(view: View) {
		this.onBackPressed()
	}
	/**
	 * Back only finishes this activity.
	 */
	override fun onBackPressed() {
		this.finish()
	}



	override val isStatusBarImmersive: Boolean = false


	override val viewModel: MyDownloadViewModel
		get() = mViewModel

	override fun initView(savedInstanceState: Bundle?) {
		// Exposes this activity to the layout binding as page.
		binding.page = this

		// The observer is registered before any scan starts.
		mViewModel.refreshSignal.observe(this) { success ->
			if (success) {
				fileList?.clear()
				fileList?.addAll(mViewModel.downloadFiles)
				adapter?.notifyDataSetChanged()

				// With zero files, the RecyclerView is GONE and llNoneData is VISIBLE; with one or
				// more, the reverse.
				binding.recyclerView.visibility = if (mViewModel.downloadFiles.size > 0) View.VISIBLE else View.GONE
				binding.llNoneData.visibility = if (mViewModel.downloadFiles.size > 0) View.GONE else View.VISIBLE

				// The loading indicator is hidden only on true; a false signal leaves the screen
				// unchanged.
				mViewModel.hideLoading()
			}
		}

		fileList = ArrayList()
		adapter = LocalDownloadFileAdapter(this, fileList!!)
		binding.recyclerView.adapter = adapter

		binding.recyclerView.layoutManager = LinearLayoutManager(this)


		// Tapping a file whose path no longer exists does nothing.
		adapter?.onItemClickListener = { bean ->
			val context: Context = this
			val filePath = bean.filePath
			val file = File(filePath)
			if (file.exists()) {
				// Look up the MIME type by the file's extension
				var type = ""
				// In each MIME_TABLE row, [0] is a name fragment and [1] is its MIME type. The
				// first row whose fragment appears anywhere in the full path wins. With no match,
				// type stays empty.
				for (i in 0 until 63) {
					if (filePath.contains(FileNameUtil.MIME_TABLE[i][0])) {
						type = FileNameUtil.MIME_TABLE[i][1]
						break
					}
				}
				val intent = Intent(Intent.ACTION_VIEW)
				val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					FileProvider.getUriForFile(
						context.applicationContext, "com.solveto.webdiskassistant.fileProvider", file
					)
				} else {
					Uri.fromFile(file)
				}
				intent.setDataAndType(uri, type)
				// Lets the receiving app read the content URI.
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
				try {
					context.startActivity(intent)
				} catch (e: ActivityNotFoundException) {
					// Shows a message instead of crashing when no app handles this type.
					DialogMessageHelper.showMessage(this, "没有可以打开该文件的应用")
				}
			}
		}
		// Whichever branch runs, the scan starts only once the permissions are held.
		if (PermissionChecker.hasPermissions(this, *permissions)) {
			mViewModel.scanLocalDownloadFiles()
			mViewModel.showLoading()
		} else {
			val permissionList = permissions.toList()
			val onDenied = {
				DialogMessageHelper.showMessage(this, "未获得权限,无法使用该权限")
			}
			val onGranted = {
				mViewModel.scanLocalDownloadFiles()
				mViewModel.showLoading()
			}
			// Explain the requested permissions before the system prompt
			PermissionRequester.request(this, permissionList, "需要存储权限，用于查看已下载的文件", onDenied, onGranted)
		}

	}
}
