/*
 * Robolectric tests of the recycle-bin screen. Each test seeds the server with a.txt at the root
 * and a docs folder holding b.jpg, and puts items in the bin either through MyApi or through the
 * Files tab. It then opens RecycleListActivity the way a user reaches it, from the Mine tab's
 * recycle row on MainActivity. Assertions read both the laid-out rows and the server's own bin and
 * listings, so each screen action is checked against the data change it should cause. Actions that
 * reload the list go through reloadAfter, which clears listLoaded first so the following wait sees
 * the new load and not the one from opening.
 */
package com.solveto.webdiskassistant.module.recycle

import com.solveto.webdiskassistant.laidOutRows
import com.solveto.webdiskassistant.waitFor
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.solveto.webdiskassistant.MainActivity
import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.StandInServer
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.data.net.MyApi
import com.solveto.webdiskassistant.module.middle_page.MiddlePageFragment
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.buttom.CommonBottomDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy

/** 我的 → 回收站, against the stand-in server; the bin is filled by removals through MyApi. */
@RunWith(RobolectricTestRunner::class)
class RecycleListActivityTest {
    /**
     * JUnit builds a new test instance for every test, and with it a new StandInServer, so no bin
     * contents carry over between tests.
     */
    @get:Rule
    val server = StandInServer()
    /**
     * a.txt at the root; removeBoth sends its id to the bin, and the first test deletes it through
     * the UI instead.
     */
    private lateinit var file: HomeFileListBean
    /**
     * Id of the docs folder; the tests expect removing it to make one bin row, docs, and not a
     * second row for the b.jpg it holds.
     */
    private lateinit var folderId: String

    @Before
    fun fill() {
        file = server.file("a.txt")
        folderId = server.folder("docs")
        // b.jpg sits inside docs so that restoring docs can be checked to bring its content back
        // too.
        server.file("b.jpg", folderId)
    }

    /**
     * Fills the bin through the API, not the UI. runBlocking makes both removals finish before the
     * caller opens the screen, so the first load already sees them.
     */
    private fun removeBoth() {
        runBlocking {
            server.api.doRemoveFile(server.userId, listOf(file.id), "", "", "", "1", "10")
            server.api.doRemoveFolder(server.userId, listOf(folderId), "", "", "", "1", "10")
        }
    }

    /**
     * Follows the real navigation, so a wrong target class or missing extras on the intent would
     * fail here. It returns only once the first list load has finished.
     */
    private fun open(): RecycleListActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tabMine).performClick()
        main.findViewById<View>(R.id.rowRecycle).performClick()
        // Robolectric does not launch a started activity; it only records the intent, so the
        // recycle screen is built by hand from that intent.
        val intent = shadowOf(main).nextStartedActivity
        val activity = Robolectric.buildActivity(RecycleListActivity::class.java, intent).setup().get()
        waitFor { activity.viewModel.listLoaded.value == true }
        return activity
    }

    private fun rows(activity: RecycleListActivity) = activity.binding.recyclerView.laidOutRows()

    /**
     * Names are sorted, so the assertions do not depend on the order the screen lays rows out in.
     */
    private fun names(activity: RecycleListActivity) =
        rows(activity).map { it.findViewById<TextView>(R.id.tvName).text.toString() }.sorted()

    /**
     * The server's view of the bin, independent of the screen. data!! fails the test when the
     * response carries no data.
     */
    private fun bin() = runBlocking { server.api.getRecycleList(server.userId).data!!.map { it.name }.sorted() }

    /**
     * Idling the main looper lets the dialog show before ShadowDialog looks it up. The message and
     * the positive button's label are checked before that button is pressed.
     */
    private fun confirm(message: String, button: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(message, dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(button, dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * listLoaded is set false before the action, so the wait can only end on the load the action
     * triggers. Without this, the true left from opening would pass at once and the assertions
     * would race the reload.
     */
    private fun reloadAfter(activity: RecycleListActivity, action: () -> Unit) {
        activity.viewModel.listLoaded.value = false
        action()
        waitFor { activity.viewModel.listLoaded.value == true }
    }

    @Test
    fun aFileDeletedInTheFilesTabIsListed() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tabFiles).performClick()
        // The Files tab's fragment is found by a tag made from the tab's view id.
        val page = main.supportFragmentManager.findFragmentByTag(R.id.tabFiles.toString()) as MiddlePageFragment
        waitFor { page.fileList!!.any { it.name == "a.txt" } }
        // The adapter's click callback opens the row's bottom sheet; the sheet's delete then opens
        // a confirm dialog whose delete finishes the job. Each idle lets the next dialog fragment
        // attach before it is searched for.
        page.linearAdapter!!.onItemClick!!(page.fileList!!.first { it.name == "a.txt" })
        shadowOf(Looper.getMainLooper()).idle()
        page.childFragmentManager.fragments.last { it is CommonBottomDialog<*> }.requireView().findViewById<View>(R.id.tvDelete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        page.childFragmentManager.fragments.last { it is CommonBindDialog<*> }.requireView().findViewById<View>(R.id.tvDelete).performClick()
        // Waiting on the server's bin first means the screen opened next must show what the server
        // already holds.
        waitFor { bin() == listOf("a.txt") }
        assertEquals(listOf("a.txt"), names(open()))
    }

    @Test
    fun listShowsTheDeletedItemsOrTheEmptyView() {
        // With an empty bin the empty view shows. After removeBoth, a newly opened screen lists
        // the two bin rows.
        val empty = open()
        assertEquals(View.VISIBLE, empty.binding.llNoneData.visibility)
        removeBoth()
        val activity = open()
        assertEquals(View.VISIBLE, activity.binding.recyclerView.visibility)
        assertEquals(listOf("a.txt", "docs"), names(activity))
    }

    @Test
    fun longPressEntersSelectionModeAndCancelLeavesIt() {
        removeBoth()
        val activity = open()
        val b = activity.binding
        // A long press selects that row and turns selection mode on. Cancel and the bottom bar
        // appear, back hides, the title counts one item, and every row shows its check box.
        rows(activity)[0].performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), listOf(b.imgCancel, b.llBottom, b.imgBack).map { it.visibility })
        assertEquals("已选择1项", b.tvTitle.text.toString())
        assertTrue(rows(activity).all { it.findViewById<View>(R.id.imgCheck).visibility == View.VISIBLE })
        rows(activity)[1].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("已选择2项", b.tvTitle.text.toString())
        // llCheck toggles select-all. The first press selects both rows (the count stays 2 here)
        // and relabels the button; the second press clears the selection and relabels it back.
        b.llCheck.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("已选择2项" to "取消", b.tvTitle.text.toString() to b.tvCheck.text.toString())
        b.llCheck.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("已选择0项" to "全选", b.tvTitle.text.toString() to b.tvCheck.text.toString())
        // Cancel ends selection mode: the title, the toolbar icons and the hidden check boxes all
        // return to their normal state.
        b.imgCancel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("回收站", b.tvTitle.text.toString())
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), listOf(b.imgCancel, b.llBottom, b.imgBack).map { it.visibility })
        assertTrue(rows(activity).all { it.findViewById<View>(R.id.imgCheck).visibility == View.GONE })
    }

    @Test
    fun restorePutsTheSelectedItemsBack() {
        removeBoth()
        val activity = open()
        // With nothing selected, restore only shows the prompt toast.
        activity.binding.tvRestore.performClick()
        assertEquals("请选择文件", ShadowToast.getTextOfLatestToast())
        rows(activity)[0].performLongClick()
        // Select-all after the long press, so both rows are restored.
        activity.binding.llCheck.performClick()
        reloadAfter(activity) { activity.binding.tvRestore.performClick() }
        // After restoring, the bin is empty and selection mode has ended, since the title is back
        // to the screen name.
        assertEquals(View.VISIBLE, activity.binding.llNoneData.visibility)
        assertEquals("回收站", activity.binding.tvTitle.text.toString())
        // Both items return to the root, and docs still holds b.jpg, so a folder's contents come
        // back with it.
        assertEquals(listOf("a.txt", "docs"), server.listing().map { it.name }.sorted())
        assertEquals(listOf("b.jpg"), server.listing(folderId).map { it.name })
    }

    @Test
    fun deleteRemovesTheSelectedItemsForGood() {
        removeBoth()
        val activity = open()
        activity.binding.tvDelete.performClick()
        assertEquals("请选择文件", ShadowToast.getTextOfLatestToast())
        // Only docs is selected, by its own long press, so a.txt must stay in the bin both on
        // screen and on the server.
        val docs = rows(activity).first { it.findViewById<TextView>(R.id.tvName).text == "docs" }
        docs.performLongClick()
        reloadAfter(activity) {
            activity.binding.tvDelete.performClick()
            confirm("此操作不可恢复，确定要彻底删除吗？", "确定")
        }
        assertEquals(listOf("a.txt"), names(activity))
        assertEquals(listOf("a.txt"), bin())
    }

    @Test
    fun clearEmptiesTheBin() {
        val empty = open()
        // Clearing an empty bin only shows a toast.
        empty.binding.tvClear.performClick()
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast())
        removeBoth()
        val activity = open()
        reloadAfter(activity) {
            activity.binding.tvClear.performClick()
            confirm("此操作不可恢复，确定要清空当前所有文件吗？", "确定清空")
        }
        assertEquals(View.VISIBLE, activity.binding.llNoneData.visibility)
        assertEquals(emptyList<String>(), bin())
    }

    @Test
    fun moreIconRestoresOneItem() {
        removeBoth()
        val activity = open()
        // The row's more icon acts on that row alone, after a confirm dialog that names it.
        val row = rows(activity).first { it.findViewById<TextView>(R.id.tvName).text == "a.txt" }
        reloadAfter(activity) {
            row.findViewById<View>(R.id.imgMore).performClick()
            confirm("确定要还原“a.txt”吗？", "还原")
        }
        assertEquals(listOf("docs"), names(activity))
        assertTrue(server.listing().any { it.name == "a.txt" })
    }

    @Test
    fun restoreSplitsIdsByContentType() {
        val calls = mutableListOf<List<Any?>>()
        val real = server.api
        // A java.lang.reflect.Proxy records the first three arguments of every doRestoreRecycle
        // call and forwards every call to the real API. args is null for methods without
        // parameters, hence orEmpty. Unwrapping InvocationTargetException passes the real
        // exception on instead of the reflective wrapper.
        val spy = Proxy.newProxyInstance(MyApi::class.java.classLoader, arrayOf(MyApi::class.java)) { _, method, args ->
            if (method.name == "doRestoreRecycle") calls += args.take(3)
            try { method.invoke(real, *args.orEmpty()) } catch (e: InvocationTargetException) { throw e.cause!! }
        } as MyApi
        // Koin's override replaces the MyApi single before the screen is built, so anything
        // resolving MyApi from Koin afterwards gets the spy.
        loadKoinModules(module { single(override = true) { spy } })
        removeBoth()
        val activity = open()
        // The two bin rows, in whatever order the view model holds them.
        val (first, second) = activity.viewModel.fileList
        // a row that is not a "-1" bin row goes in otherIds
        activity.viewModel.selectedList += HomeFileListBean(id = first.id, contentType = "0")
        // second is kept exactly as loaded from the bin.
        activity.viewModel.selectedList += second
        reloadAfter(activity) { activity.binding.tvRestore.performClick() }
        // Exactly one restore call is expected, with the userId, then [first.id] (the contentType
        // "0" copy), then [second.id] (the unchanged bin row).
        assertEquals(listOf(server.userId, listOf(first.id), listOf(second.id)), calls.single())
    }
}
