package com.solveto.webdiskassistant.module.filelist

import com.solveto.webdiskassistant.checkDownloadEndings
import com.solveto.webdiskassistant.laidOutRows
import com.solveto.webdiskassistant.waitFor
import android.Manifest
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import com.rainy.dialog.CommonBindDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.StandInServer
import com.solveto.webdiskassistant.data.bean.FileListRes
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.data.net.HttpOuterResult
import com.solveto.webdiskassistant.data.net.MyApi
import com.solveto.webdiskassistant.databinding.DialogDeleteFileBinding
import com.solveto.webdiskassistant.databinding.DialogFileMoreBinding
import com.solveto.webdiskassistant.databinding.DialogRenameFileBinding
import com.solveto.webdiskassistant.module.operate.MoveCopyFileActivity
import event.RefreshEvent
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.IOException
import java.lang.reflect.Proxy
import java.time.Duration

/** The category list (home page shortcuts) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DiskFileListActivityTest {
    @get:Rule
    val server = StandInServer()
    /**
     * Some tests open several activities, so every controller is collected for teardown.
     */
    private val controllers = mutableListOf<ActivityController<DiskFileListActivity>>()

    @After
    fun close() {
        controllers.forEach { it.destroy() } // unregisters from EventBus
    }

    /**
     * The wait ends when loading has stopped and refreshingLiveData has received its first result.
     */
    private fun open(type: Int): DiskFileListActivity {
        val context = RuntimeEnvironment.getApplication()
        val intent = Intent(context, DiskFileListActivity::class.java).putExtra("intent_file_list_type", type)
        val activity = Robolectric.buildActivity(DiskFileListActivity::class.java, intent).setup().also { controllers += it }.get()
        waitFor { activity.viewModel.loadingVisible.value == false && activity.viewModel.refreshingLiveData.value != null }
        return activity
    }

    private fun rows(activity: DiskFileListActivity) = activity.binding.recyclerView.laidOutRows()

    private fun names(activity: DiskFileListActivity): List<String> {
        // Grid and list rows use different text views for the name, so the id follows the current
        // layout.
        val id = if (activity.isGridLayout) R.id.item_file_select_txt else R.id.item_disk_select_file_name
        return rows(activity).map { it.findViewById<TextView>(id).text.toString() }
    }

    /**
     * If the name is missing, indexOf returns -1 and the lookup throws. A wrong name therefore
     * fails loudly.
     */
    private fun row(activity: DiskFileListActivity, name: String) = rows(activity)[names(activity).indexOf(name)]

    /** Taps the row named [name] (its sheet opens) and returns the sheet's views. */
    private fun sheet(activity: DiskFileListActivity, name: String): DialogFileMoreBinding {
        row(activity, name).performClick()
        // Idling lets the sheet dialog attach before its view is bound.
        shadowOf(Looper.getMainLooper()).idle()
        return DialogFileMoreBinding.bind(activity.moreDialog!!.requireView())
    }

    /**
     * An empty result means every sheet and confirmation dialog has closed.
     */
    private fun dialogs(activity: DiskFileListActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<CommonBindDialog<*>>()

    /**
     * The refresh layout does not expose its load-more flag or listeners, so they are read through
     * reflection.
     */
    private fun refreshLayoutField(activity: DiskFileListActivity, field: String): Any? =
        SmartRefreshLayout::class.java.getDeclaredField(field).apply { isAccessible = true }.get(activity.binding.refreshLayout)

    @Test
    fun openCategoryListsThatTypesFiles() {
        server.file("a.mp4")
        server.file("b.mp4", server.folder("clips"))
        server.file("c.txt")
        // Type 1 lists both .mp4 files, including the one inside the clips folder, and skips
        // c.txt.
        val activity = open(1)
        assertEquals("视频", activity.binding.tvTitle.text.toString())
        assertEquals(listOf("a.mp4", "b.mp4"), names(activity).sorted())
        assertEquals(View.GONE, activity.binding.llNoneData.visibility)
        // Type 7 lists every file. Type 6 lists only the folder.
        val other = open(7)
        assertEquals("其他", other.binding.tvTitle.text.toString())
        assertEquals(listOf("a.mp4", "b.mp4", "c.txt"), names(other).sorted())
        assertEquals(listOf("clips"), names(open(6)))
    }

    @Test
    fun emptyCategoryLoadsOnceAndShowsTheEmptyView() {
        server.file("c.txt")
        // Type 2 matches nothing here, so the list is empty.
        val activity = open(2)
        var results = 0
        // observeForever delivers the current value at once, so a count of 1 means no further load
        // happened while idling.
        activity.viewModel.refreshingLiveData.observeForever { results++ }
        // Both the looper and real time advance, about one second in total, so any repeated
        // background load would have time to post.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
        assertEquals(1, results)
        assertEquals(View.VISIBLE, activity.binding.llNoneData.visibility)
        assertEquals(View.GONE, activity.binding.recyclerView.visibility)
    }

    @Test
    fun refreshAndLoadMore() {
        (1..12).forEach { server.file("v$it.mp4") }
        val activity = open(1)
        // The first page holds 10 of the 12 files.
        assertEquals(10, names(activity).size)
        assertEquals(true, refreshLayoutField(activity, "mEnableLoadMore"))
        (refreshLayoutField(activity, "mLoadMoreListener") as OnLoadMoreListener).onLoadMore(activity.binding.refreshLayout)
        waitFor { names(activity).size == 12 }
        assertEquals((1..12).map { "v$it.mp4" }.sorted(), names(activity).sorted())
        // The second page returned 2 rows, fewer than 10, so load-more is turned off.
        assertEquals(false, refreshLayoutField(activity, "mEnableLoadMore"))
        (refreshLayoutField(activity, "mRefreshListener") as OnRefreshListener).onRefresh(activity.binding.refreshLayout)
        // A refresh starts again from page one, which has 10 rows.
        waitFor { names(activity).size == 10 }
    }

    @Test
    fun sortAndGridListSwitch() {
        listOf("b.mp4", "a.mp4", "c.mp4").forEach { server.file(it) }
        val activity = open(1)
        listOf("Z-A" to listOf("c.mp4", "b.mp4", "a.mp4"), "A-Z" to listOf("a.mp4", "b.mp4", "c.mp4")).forEach { (label, order) ->
            activity.binding.tvScreen.performClick()
            // The sort options appear as TextViews inside the latest popup window, one per label.
            val options = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ViewGroup
            options.children.first { (it as TextView).text == label }.performClick()
            waitFor { names(activity) == order }
            assertEquals(label, activity.binding.tvScreen.text.toString())
        }
        activity.binding.imgGrid.performClick()
        assertTrue(activity.binding.recyclerView.layoutManager is GridLayoutManager)
        // Switching to the grid keeps the A-Z order chosen last.
        assertEquals(listOf("a.mp4", "b.mp4", "c.mp4"), names(activity))
    }

    @Test
    fun openingAFileRecordsTheScan() {
        val file = server.file("a.txt")
        val activity = open(4)
        // Tapping the middle image opens the file. The scan record is then checked on the server
        // by polling.
        row(activity, "a.txt").findViewById<View>(R.id.item_file_select_img_middle).performClick()
        waitFor { runBlocking { server.api.getRecentScanList(server.userId, "", "", "").data?.data.orEmpty().map { it.id } } == listOf(file.id) }
    }

    @Test
    fun sheetCollect() {
        val file = server.file("a.txt")
        val activity = open(4)
        sheet(activity, "a.txt").tvCollect.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "收藏成功" }
        // The server's collect list now holds exactly the tapped file.
        assertEquals(listOf(file.id), runBlocking { server.api.getCollectFile(server.userId, "", "", "").data!!.map { it.id } })
    }

    @Test
    fun sheetRenameReloadsWithTheNewName() {
        server.file("a.txt")
        val activity = open(4)
        sheet(activity, "a.txt").tvRename.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The rename dialog is the last fragment, on top of the sheet.
        val rename = DialogRenameFileBinding.bind(dialogs(activity).last().requireView())
        // The name is split at its dot into title and suffix fields.
        assertEquals(listOf("a", "txt"), listOf(rename.etTitle.text.toString(), rename.etSuffix.text.toString()))
        // An empty title is refused with a toast before any request is sent.
        rename.etTitle.setText("")
        rename.tvSure.performClick()
        assertEquals("请输入文件名称", ShadowToast.getTextOfLatestToast())
        rename.etTitle.setText("report")
        rename.tvSure.performClick()
        waitFor { names(activity) == listOf("report.txt") }
    }

    @Test
    fun renameKeepsAFolderNameWholeAndAddsNoDotToABareName() {
        server.folder("v1.2")
        server.file("README")
        // A folder name keeps its dot in the title field, and a bare file name gets no added dot.
        // The reloaded row shows exactly the typed name.
        listOf(Triple(6, "v1.2", "v1.3"), Triple(7, "README", "NOTES")).forEach { (type, name, newName) ->
            val activity = open(type)
            sheet(activity, name).tvRename.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val rename = DialogRenameFileBinding.bind(dialogs(activity).last().requireView())
            assertEquals(name, rename.etTitle.text.toString())
            rename.etTitle.setText(newName)
            rename.tvSure.performClick()
            waitFor { names(activity) == listOf(newName) }
        }
    }

    @Test
    fun sheetDeleteAsksThenReloads() {
        server.file("a.txt")
        server.file("b.txt")
        val activity = open(4)
        sheet(activity, "a.txt").tvDelete.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Delete asks for confirmation first. The confirm button is in the topmost dialog.
        DialogDeleteFileBinding.bind(dialogs(activity).last().requireView()).tvDelete.performClick()
        waitFor { names(activity) == listOf("b.txt") }
        // The deleted file appears in the server's recycle list.
        assertEquals(listOf("a.txt"), runBlocking { server.api.getRecycleList(server.userId).data!!.map { it.name } })
    }

    @Test
    fun sheetDownloadSavesIntoAhzyDisk1() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        server.file("a.txt", bytes = "hello".toByteArray())
        val activity = open(4)
        sheet(activity, "a.txt").tvDownlaod.performClick()
        val saved = File(Environment.getExternalStorageDirectory(), "Download/AhzyDisk1/a.txt")
        // The success toast ends with the absolute path of the saved file.
        waitFor { ShadowToast.getTextOfLatestToast() == "下载成功,下载路径：${saved.absolutePath}" }
        assertEquals("hello", saved.readText())
        // The sheet closes after the download finishes.
        waitFor { dialogs(activity).isEmpty() }
    }

    @Test
    fun failedDownloadIsReportedNotACrash() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = open(4)
        // This file does not exist on the server, so the download must fail. It has no row, so its
        // sheet is opened directly.
        val missing = HomeFileListBean(id = "x", name = "gone.txt", filePath = "${server.userId}/")
        bottomSheetFor(activity, missing).tvDownlaod.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "下载失败" }
        waitFor { dialogs(activity).isEmpty() }
    }

    @Test
    fun everyDownloadEndingClosesTheDialog() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The helper receives a click action for a file name and a check that no dialog remains.
        server.downloadEndingFiles()
        val activity = open(4)
        checkDownloadEndings({ sheet(activity, it).tvDownlaod.performClick() }, { dialogs(activity).isEmpty() })
    }

    private fun bottomSheetFor(activity: DiskFileListActivity, bean: HomeFileListBean): DialogFileMoreBinding {
        // FileItemDialogAction is invoked as a function with the file, which opens the same sheet
        // a row click would.
        FileItemDialogAction(activity)(bean)
        shadowOf(Looper.getMainLooper()).idle()
        return DialogFileMoreBinding.bind(activity.moreDialog!!.requireView())
    }

    @Test
    fun sheetMoveAndCopyOpenMoveCopyFileActivity() {
        val file = server.file("a.txt")
        val activity = open(4)
        listOf(1, 2).forEach { op ->
            sheet(activity, "a.txt").let { if (op == 1) it.tvMove else it.tvCopy }.performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(MoveCopyFileActivity::class.java.name, intent.component!!.className)
            // Each started intent carries the file id, the op and kind 1.
            assertEquals(listOf(file.id, op, 1), listOf(intent.getStringExtra("fileId"), intent.getIntExtra("op", 0), intent.getIntExtra("kind", 0)))
        }
    }

    @Test
    fun refreshEventReloadsTheCategory() {
        val activity = open(4)
        // The file is added after the first load, so only the posted RefreshEvent can make it
        // appear.
        server.file("a.txt")
        EventBus.getDefault().post(RefreshEvent())
        waitFor { names(activity) == listOf("a.txt") }
    }

    // ---- rules ----

    /** A MyApi answering getFileListByType with [rows] rows (or failing where [fail] says) and recording what was asked. */
    private fun fakeApi(asked: MutableList<List<Any?>>, rows: (page: String) -> Int, fail: (call: Int) -> Boolean = { false }) =
        Proxy.newProxyInstance(MyApi::class.java.classLoader, arrayOf(MyApi::class.java)) { _, method, args ->
            check(method.name == "getFileListByType")
            // The lock guards the list because calls arrive from background work. The first seven
            // arguments are stored, and the count gives the 1-based call number that fail checks.
            val call = synchronized(asked) { asked += args.slice(0..6); asked.size }
            // A thrown IOException stands in for a network failure on that call.
            if (fail(call)) throw IOException("down")
            // args[5] is the page number, and the rows are named after their index.
            HttpOuterResult(200, null, FileListRes(List(rows(args[5] as String)) { HomeFileListBean(id = "$it", name = "$it.mp4") }))
        } as MyApi

    @Test
    fun pagingAsksTheFailedPageAgain() {
        val asked = mutableListOf<List<Any?>>()
        // Page "1" returns 10 rows and any other page returns 3. The second call fails.
        val viewModel = DiskFileListViewModel(RuntimeEnvironment.getApplication(), fakeApi(asked, { if (it == "1") 10 else 3 }, { it == 2 }))
        viewModel.loadFiles("u", "1", true, "")
        waitFor { viewModel.refreshingLiveData.value == true }
        assertEquals(10, viewModel.files.size)
        // Clearing the value lets the next wait observe a fresh result rather than the old true.
        viewModel.refreshingLiveData.value = null
        viewModel.loadFiles("u", "1", false, "") // page 2 fails
        waitFor { viewModel.refreshingLiveData.value == false }
        viewModel.loadFiles("u", "1", false, "") // page 2 again
        waitFor { viewModel.refreshingLiveData.value == true }
        // Page 2 is requested twice, so the failed load did not advance the page counter.
        assertEquals(listOf("1", "2", "2"), asked.map { it[5] })
        // The page size sent is always "10".
        assertEquals(listOf("10"), asked.map { it[6] }.distinct())
        // The files list holds the 3 rows from the retried page.
        assertEquals(3, viewModel.files.size)
    }

    @Test
    fun sortLabelsSetOneSortField() {
        val asked = mutableListOf<List<Any?>>()
        val viewModel = DiskFileListViewModel(RuntimeEnvironment.getApplication(), fakeApi(asked, { 0 }))
        // Six labels plus an empty one, which should leave every sort field blank.
        val labels = listOf("A-Z", "Z-A", "更新", "更早", "最大", "最小", "")
        labels.forEachIndexed { index, label ->
            viewModel.loadFiles("u", "3", true, label)
            // Each call is awaited before the next, so the recorded order matches the label order.
            waitFor { synchronized(asked) { asked.size } == index + 1 }
        }
        // Each label sets exactly one of the three sort fields (arguments 2 to 4) to asc or desc
        // and leaves the other two empty.
        assertEquals(listOf(
            listOf("asc", "", ""), listOf("desc", "", ""), listOf("", "asc", ""), listOf("", "desc", ""),
            listOf("", "", "asc"), listOf("", "", "desc"), listOf("", "", "")
        ), asked.map { it.slice(2..4) })
        // The type passed to loadFiles is sent as the first argument of every request.
        assertEquals(listOf("3"), asked.map { it[0] }.distinct())
    }
}
