/*
 * Keeps the search keyword history, newest first, in memory and in SharedPreferences as one
 * newline-joined string. Every load, add or clear sets fileListResult with setValue, so these
 * calls belong on the main thread.
 */
package com.solveto.webdiskassistant.module.search

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.solveto.webdiskassistant.module.base.MYBaseViewModel

/**
 * 搜索历史：保存在本机 SharedPreferences，最新的在前
 */
class SearchFileViewModel(app: Application) : MYBaseViewModel(app) {
    val fileItems = ArrayList<String>()
    // 历史变化后通知界面重画标签
    val fileListResult = MutableLiveData<Boolean>()
    private val prefs = app.getSharedPreferences("search_history", Context.MODE_PRIVATE)

    fun loadHistory() {
        fileItems.clear()
        // Splitting an empty store gives one empty string, which the filter drops, so a missing
        // history loads as an empty list.
        fileItems.addAll(prefs.getString("history", "")!!.split("\n").filter { it.isNotEmpty() })
        fileListResult.value = true
    }

    fun addHistory(keyword: String) {
        // Removing the keyword first keeps each one only once: adding "b" to [a, b] gives [b, a].
        fileItems.remove(keyword)
        fileItems.add(0, keyword)
        saveHistory()
    }

    fun clearHistory() {
        fileItems.clear()
        saveHistory()
    }

    private fun saveHistory() {
        prefs.edit().putString("history", fileItems.joinToString("\n")).apply()
        fileListResult.value = true
    }
}
