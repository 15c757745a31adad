package com.solveto.webdiskassistant.module.download

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.solveto.webdiskassistant.data.bean.LocalDownloadFileBean
import com.solveto.webdiskassistant.module.base.MYBaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the result of the download scan: the activity copies downloadFiles after refreshSignal
 * turns true. The scan runs in viewModelScope, so it is cancelled when the view model is cleared.
 */
class MyDownloadViewModel(app: Application) : MYBaseViewModel(app) {
	val refreshSignal = MutableLiveData<Boolean>()
	val downloadFiles = arrayListOf<LocalDownloadFileBean>()

	fun scanLocalDownloadFiles() {
		viewModelScope.launch(Dispatchers.IO) {
			// Scans the folder on an IO thread; the scan posts refreshSignal when done.
			scanLocalDownloads()
		}
	}
}
