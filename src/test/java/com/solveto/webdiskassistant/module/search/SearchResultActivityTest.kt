/*
 * Robolectric tests of the search result page. Each test is seeded with twelve text files, note01
 * to note12, and one picture, photo.jpg, with known bytes. The page is built straight from an
 * intent carrying the keyword and is used only once searchSuccess is true and the loading view is
 * off. Tests drive it through its views, its row sheet and dialogs, and SmartRefreshLayout
 * listeners fetched by reflection. Results are checked against both the screen and the server:
 * paging and highlighting, new searches, sorting and grid mode, collect, rename, delete, download,
 * move and the folder breadcrumb.
 */
package com.solveto.webdiskassistant.module.search

import com.solveto.webdiskassistant.checkDownloadEndings
import com.solveto.webdiskassistant.laidOutRows
import com.solveto.webdiskassistant.waitFor
import android.Manifest
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import org.robolectric.RuntimeEnvironment
import com.rainy.dialog.CommonBindDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.StandInServer
import com.solveto.webdiskassistant.data.bean.FileLevelBean
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.databinding.DialogDeleteFileBinding
import com.solveto.webdiskassistant.databinding.DialogRenameFileBinding
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The result page, started with the keyword as SearchFileActivity starts it. */
@RunWith(RobolectricTestRunner::class)
class SearchResultActivityTest {
    /**
     * A new server for each test, since JUnit makes a new test instance every time.
     */
    @get:Rule
    val server = StandInServer()
    private lateinit var photo: HomeFileListBean

    @Before
    fun fill() {
        // Twelve matches make one full page of ten and a short second page of two, which the
        // paging test depends on.
        for (i in 1..12) server.file("note%02d.txt".format(i))
        // These bytes are compared with the downloaded file later.
        photo = server.file("photo.jpg", bytes = "jpeg bytes".toByteArray())
    }

    private fun open(keyword: String): SearchResultActivity {
        val ctx = RuntimeEnvironment.getApplication()
        val intent = Intent(ctx, SearchResultActivity::class.java).putExtra("intent_search_file_name", keyword)
        val activity = Robolectric.buildActivity(SearchResultActivity::class.java, intent).setup().get()
        // Both flags are awaited, so the list and the loading view have settled before a test
        // looks at them.
        waitFor { activity.viewModel.searchSuccess.value == true && activity.viewModel.loadingVisible.value == false }
        return activity
    }

    private fun rows(activity: SearchResultActivity) = activity.binding.recyclerView.laidOutRows()

    private fun names(activity: SearchResultActivity) = activity.fileList!!.map { it.name }

    /**
     * SmartRefreshLayout keeps its listeners and its load-more switch in private fields. They are
     * read by reflection so tests can call the listeners directly and check the switch without
     * gestures; renamed fields would break these helpers.
     */
    private fun refreshLayoutField(activity: SearchResultActivity, name: String): Any? =
        SmartRefreshLayout::class.java.getDeclaredField(name).apply { isAccessible = true }.get(activity.binding.refreshLayout)

    private fun loadMore(activity: SearchResultActivity) =
        (refreshLayoutField(activity, "mLoadMoreListener") as OnLoadMoreListener).onLoadMore(activity.binding.refreshLayout)

    /** Opens the row sheet of [name] through the row's more button. */
    private fun sheet(activity: SearchResultActivity, name: String): View {
        // The row index comes from fileList, which assumes the rows are laid out in that list's
        // order.
        val row = rows(activity)[names(activity).indexOf(name)]
        row.findViewById<View>(R.id.item_file_select_img_middle).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.moreDialog!!.requireView()
    }

    private fun lastBindDialog(activity: SearchResultActivity): View {
        // Idling first lets a just-requested dialog fragment attach; the newest CommonBindDialog
        // is the one returned.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<CommonBindDialog<*>>().last().requireView()
    }

    @Test
    fun resultsArePagedAndHighlighted() {
        val activity = open("note")
        // The first page holds ten of the twelve notes.
        assertEquals(10, names(activity).size)
        assertTrue(names(activity).all { it.startsWith("note") })
        assertEquals(true, refreshLayoutField(activity, "mEnableLoadMore"))
        // The name carries exactly one colour span, over characters 0 to 4, which is the keyword
        // note.
        val name = rows(activity)[0].findViewById<TextView>(R.id.item_disk_select_file_name).text as Spanned
        val span = name.getSpans(0, name.length, ForegroundColorSpan::class.java).single()
        assertEquals(0 to 4, name.getSpanStart(span) to name.getSpanEnd(span))
        // load more appends the short last page and stops loading more
        loadMore(activity)
        waitFor { names(activity).size == 12 }
        assertEquals((1..12).map { "note%02d.txt".format(it) }, names(activity).sorted())
        // page counts the pages loaded so far; twelve laid-out rows show that the appended rows
        // reached the adapter.
        assertEquals(2, activity.viewModel.page)
        assertEquals(12, rows(activity).size)
        assertEquals(false, refreshLayoutField(activity, "mEnableLoadMore"))
        // pull to refresh starts again at page 1
        (refreshLayoutField(activity, "mRefreshListener") as OnRefreshListener).onRefresh(activity.binding.refreshLayout)
        waitFor { names(activity).size == 10 }
        // Refreshing resets page to 1 and the list to the first ten.
        assertEquals(1, activity.viewModel.page)
    }

    @Test
    fun noMatchShowsTheEmptyView() {
        // With no match, the empty view replaces the list.
        val activity = open("nothing-like-this")
        assertEquals(View.VISIBLE, activity.binding.llNoneData.visibility)
        assertEquals(View.GONE, activity.binding.recyclerView.visibility)
    }

    @Test
    fun newSearchUsesTheFieldByButtonAndKeyboard() {
        val activity = open("note")
        activity.binding.etSearch.setText("photo")
        activity.binding.tvSearch.performClick()
        // A new search replaces the results instead of adding to them.
        waitFor { names(activity) == listOf("photo.jpg") }
        activity.binding.etSearch.setText("note1")
        activity.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // note1 matches only note10 to note12, because note01 has a 0 before the 1.
        waitFor { names(activity).sorted() == listOf("note10.txt", "note11.txt", "note12.txt") }
        activity.binding.etSearch.setText("")
        activity.binding.tvSearch.performClick()
        // An empty field is refused with a toast.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sortAndGridSwitch() {
        val activity = open("note")
        // Filter option 2 gives the Z-A name sort, as the label check confirms.
        activity.filterWindow!!.onFilterSelectedListener!!.onFilterSelected(2)
        waitFor { names(activity).firstOrNull() == "note12.txt" }
        assertEquals("Z-A", activity.binding.tvScreen.text.toString())
        // The ten names from note12 down to note03, which is the first page under Z-A.
        assertEquals((3..12).map { "note%02d.txt".format(it) }.reversed(), names(activity))
        // The grid switch swaps both the layout manager and the adapter but keeps all ten rows.
        activity.binding.imgGrid.performClick()
        assertTrue(activity.binding.recyclerView.layoutManager is GridLayoutManager)
        assertEquals(activity.gridAdapter, activity.binding.recyclerView.adapter)
        assertEquals(10, rows(activity).size)
    }

    @Test
    fun sheetCollectsRenamesAndDeletes() {
        val activity = open("note")
        // Three distinct names from the first page.
        val (first, second, third) = names(activity)
        sheet(activity, first).findViewById<View>(R.id.tvCollect).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "收藏成功" }
        // Checked on the server: the collected list holds only the first name.
        assertEquals(listOf(first), runBlocking { server.api.getCollectFile(server.userId, "", "", "").data!!.map { it.name } })

        sheet(activity, second).findViewById<View>(R.id.tvRename).performClick()
        val rename = DialogRenameFileBinding.bind(lastBindDialog(activity))
        // The rename field is prefilled without the extension.
        assertEquals(second.removeSuffix(".txt"), rename.etTitle.text.toString())
        rename.etTitle.setText("")
        rename.tvSure.performClick()
        // An empty name is refused with a toast.
        assertEquals("请输入文件名称", ShadowToast.getTextOfLatestToast())
        rename.etTitle.setText("note-renamed")
        rename.tvSure.performClick()
        // .txt is put back onto the new name on confirm.
        waitFor { "note-renamed.txt" in names(activity) }
        assertTrue(server.listing().any { it.name == "note-renamed.txt" })

        sheet(activity, third).findViewById<View>(R.id.tvDelete).performClick()
        DialogDeleteFileBinding.bind(lastBindDialog(activity)).tvDelete.performClick()
        // Ten rows after the delete means the page was reloaded: eleven notes remain, and the
        // first page holds ten.
        waitFor { third !in names(activity) && names(activity).size == 10 }
        assertFalse(server.listing().any { it.name == third })
    }

    @Test
    fun renameAddsNoDotToABareName() {
        server.file("README")
        val activity = open("README")
        sheet(activity, "README").findViewById<View>(R.id.tvRename).performClick()
        val rename = DialogRenameFileBinding.bind(lastBindDialog(activity))
        rename.etTitle.setText("READ-ME")
        rename.tvSure.performClick()
        waitFor { server.listing().any { it.name == "READ-ME" } }
    }

    @Test
    fun everyDownloadEndingClosesTheDialog() {
        // Storage permissions are granted first so the download's permission check passes.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        server.downloadEndingFiles()
        val activity = open("empty")
        // For each name, the first lambda searches until that file is the only row and starts its
        // download from the sheet. The second lambda is the condition that the download dialog is
        // absent or hidden.
        checkDownloadEndings({ name ->
            activity.binding.etSearch.setText(name)
            activity.binding.tvSearch.performClick()
            waitFor { names(activity) == listOf(name) }
            sheet(activity, name).findViewById<View>(R.id.tvDownlaod).performClick()
        }, { activity.uploadDialog!!.dialog == null || !activity.uploadDialog!!.dialog!!.isShowing })
    }

    @Test
    fun sheetDownloadsAndOpensMoveCopy() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = open("photo")
        sheet(activity, "photo.jpg").findViewById<View>(R.id.tvDownlaod).performClick()
        // without access the download waits for the interstitial stand-in, then 800 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The file is expected under Download/AhzyDisk1 on external storage, and the toast must
        // carry that absolute path.
        val saved = File(Environment.getExternalStorageDirectory(), "Download/AhzyDisk1/photo.jpg")
        waitFor { ShadowToast.getTextOfLatestToast() == "下载成功,下载路径：" + saved.absolutePath }
        // The saved content equals the seeded bytes.
        assertEquals("jpeg bytes", saved.readText())
        waitFor { activity.uploadDialog!!.dialog == null || !activity.uploadDialog!!.dialog!!.isShowing }

        // The sheet's move entry starts MoveCopyFileActivity, checked by class name, with the
        // file's id and op 1.
        sheet(activity, "photo.jpg").findViewById<View>(R.id.tvMove).performClick()
        val move = shadowOf(activity).nextStartedActivity
        assertEquals("com.solveto.webdiskassistant.module.operate.MoveCopyFileActivity", move.component!!.className)
        assertEquals(photo.id, move.getStringExtra("fileId"))
        assertEquals(1, move.getIntExtra("op", 0))
    }

    @Test
    fun openingAFileRecordsItAndTheBreadcrumbTrimsByPosition() {
        val activity = open("photo")
        // Opening a file must record it as a recent scan on the server.
        rows(activity)[0].findViewById<View>(R.id.item_disk_select_view).performClick()
        waitFor {
            runBlocking { server.api.getRecentScanList(server.userId, "", "", "").data!!.data.orEmpty().map { it.name } } == listOf("photo.jpg")
        }
        val folderId = server.folder("docs")
        // The breadcrumb is filled by hand after its root entry, with docs and a sub entry.
        activity.levelList!!.addAll(listOf(FileLevelBean("docs", folderId), FileLevelBean("sub", "1")))
        // Navigating to position 1 drops every entry after docs and lists docs, which is empty.
        // Navigating to position 0 keeps only the root, and the list returns to the search's
        // match, photo.jpg.
        FolderNavigateAction(activity)(1)
        assertEquals(listOf("我的文件", "docs"), activity.levelList!!.map { it.name })
        waitFor { names(activity).isEmpty() }
        FolderNavigateAction(activity)(0)
        assertEquals(listOf("我的文件"), activity.levelList!!.map { it.name })
        waitFor { names(activity) == listOf("photo.jpg") }
    }
}
