/*
 * Keeps the bin's rows and the user's selection as plain lists, with LiveData flags for each
 * outcome. Every call goes through execute, and a failure shows its message as a toast.
 */
package com.solveto.webdiskassistant.module.recycle

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.data.net.MyApi
import com.solveto.webdiskassistant.module.base.MYBaseViewModel
import toast.ToastHelper

/** 回收站: the bin's rows, the selection and the flags RecycleListActivity observes. */
class RecycleListViewModel(app: Application, val api: MyApi) : MYBaseViewModel(app) {
    /**
     * The adapter holds this list itself, so it is refilled in place rather than replaced.
     */
    val fileList = ArrayList<HomeFileListBean>()
    val selectedList = ArrayList<HomeFileListBean>()

    val listLoaded = MutableLiveData<Boolean>()
    val selectMode = MutableLiveData<Boolean>()
    val selectChanged = MutableLiveData<Boolean>()
    val cancelSelect = MutableLiveData<Boolean>()
    val deleteSuccess = MutableLiveData<Boolean>()
    val restoreSuccess = MutableLiveData<Boolean>()
    val clearSuccess = MutableLiveData<Boolean>()

    fun load(userId: String) {
        execute { api.getRecycleList(userId) }.onSuccess {
            // Replaced on the main thread, as the adapter holds this list.
            fileList.clear()
            // A null data field leaves the list empty.
            fileList.addAll(it.data.orEmpty())
            listLoaded.value = true
        }.onError { ToastHelper.show(it.message.toString()) }
    }

    /** Deletes the rows [ids] for good; null empties the bin. */
    fun remove(userId: String, ids: List<String>?) {
        execute { api.doDeleteRecycle(userId, ids) }.onSuccess {
            // A non-200 code only shows msg. On 200, a null ids clears the whole bin and posts
            // clearSuccess, while a list posts deleteSuccess.
            if (it.code != 200) ToastHelper.show(it.msg.toString())
            else if (ids == null) clearSuccess.value = true else deleteSuccess.value = true
        }.onError { ToastHelper.show(it.message.toString()) }
    }

    /** Puts the rows back where they were. */
    fun restores(userId: String, otherIds: List<String>, minusOneIds: List<String>) {
        // The rows come in two id lists that the API keeps apart. RestoreDialog sends its row in
        // the second list, with the first empty.
        execute { api.doRestoreRecycle(userId, otherIds, minusOneIds) }.onSuccess {
            if (it.code != 200) ToastHelper.show(it.msg.toString()) else restoreSuccess.value = true
        }.onError { ToastHelper.show(it.message.toString()) }
    }
}
