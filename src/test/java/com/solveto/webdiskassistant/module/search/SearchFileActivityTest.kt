/*
 * Robolectric tests of the search entry page. A search from the button, from the keyboard's search
 * action or from a history tag starts SearchResultActivity with the keyword under
 * intent_search_file_name. Each accepted keyword is kept in the search_history shared preferences,
 * so a newly built activity shows the same tags. An empty keyword is refused with a toast and
 * leaves the history unchanged. The delete icon asks in a dialog before clearing the history, both
 * on screen and in storage.
 */
package com.solveto.webdiskassistant.module.search

import android.content.Intent
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.rainy.dialog.CommonBindDialog
import com.solveto.webdiskassistant.StandInServer
import com.solveto.webdiskassistant.databinding.DialogDeleteSearchHistoryBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The search input page and its history kept on the device. */
@RunWith(RobolectricTestRunner::class)
class SearchFileActivityTest {
    /**
     * Robolectric resets shared preferences between tests, so each test starts with no history.
     */
    @get:Rule
    val server = StandInServer()

    private fun open() = Robolectric.buildActivity(SearchFileActivity::class.java).setup().get()

    /**
     * Reads the tags in the order the flow layout holds them, which the assertions treat as newest
     * first.
     */
    private fun tags(activity: SearchFileActivity) =
        (0 until activity.binding.flowLayout.childCount).map { (activity.binding.flowLayout.getChildAt(it) as TextView).text.toString() }

    /**
     * Types the keyword, presses the search button and returns the intent the activity recorded,
     * or null when nothing was started.
     */
    private fun search(activity: SearchFileActivity, keyword: String): Intent? {
        activity.binding.etSearch.setText(keyword)
        activity.binding.tvSearch.performClick()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun searchOpensResultsAndIsRemembered() {
        val activity = open()
        val intent = search(activity, "note")!!
        assertEquals(SearchResultActivity::class.java.name, intent.component!!.className)
        assertEquals("note", intent.getStringExtra("intent_search_file_name"))
        search(activity, "photo")
        // Searching note again must move it ahead of photo rather than add a second tag.
        search(activity, "note")
        // newest first, no repeats, and kept for the next visit
        assertEquals(listOf("note", "photo"), tags(activity))
        // A second activity, built afresh, can only show these tags by reading them back from
        // storage.
        assertEquals(listOf("note", "photo"), tags(open()))
    }

    @Test
    fun keyboardSearchKeyAndTagSearchAgain() {
        val activity = open()
        activity.binding.etSearch.setText("photo")
        activity.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("photo", shadowOf(activity).nextStartedActivity.getStringExtra("intent_search_file_name"))
        // Child 0 is the newest tag, photo, and clicking it searches with that keyword again.
        activity.binding.flowLayout.getChildAt(0).performClick()
        assertEquals("photo", shadowOf(activity).nextStartedActivity.getStringExtra("intent_search_file_name"))
    }

    @Test
    fun emptyKeywordIsRefused() {
        val activity = open()
        // null, because a refused keyword starts no activity.
        assertNull(search(activity, ""))
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), tags(activity))
    }

    @Test
    fun deleteAsksThenClearsTheHistory() {
        val activity = open()
        search(activity, "note")
        // Each call presses delete again and binds the newest CommonBindDialog, so the second
        // check does not reuse the first dialog's views.
        fun dialog(): DialogDeleteSearchHistoryBinding {
            activity.binding.tvDelete.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = activity.supportFragmentManager.fragments.filterIsInstance<CommonBindDialog<*>>().last()
            return DialogDeleteSearchHistoryBinding.bind(dialog.requireView())
        }
        val first = dialog()
        assertEquals("是否确认删除全部搜索历史？", first.tvTilte.text.toString())
        assertEquals("否", first.tvCancel.text.toString())
        // Cancel leaves the stored keyword in place.
        first.tvCancel.performClick()
        assertEquals(listOf("note"), tags(activity))
        val second = dialog()
        assertEquals("是", second.tvDelete.text.toString())
        second.tvDelete.performClick()
        assertEquals(emptyList<String>(), tags(activity))
        assertEquals(emptyList<String>(), tags(open()))
        // The storage check passes both for a removed key and for an emptied one, because the
        // default given matches the expected value.
        assertEquals("", RuntimeEnvironment.getApplication()
            .getSharedPreferences("search_history", 0).getString("history", ""))
    }
}
