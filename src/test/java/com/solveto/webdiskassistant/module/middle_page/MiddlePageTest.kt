/*
 * Drives the file tab of MainActivity under Robolectric: openTab builds the activity, taps
 * tabFiles, looks up the fragment by the tab id tag and waits for the first listing. The view
 * model's fileListLoaded flag is the sync point: tests set it to false before an action, and
 * reloaded waits for the reload to set it back to true. open and sheet call the linear adapter's
 * click lambdas directly instead of tapping rows. levels reads the breadcrumb list, which starts
 * at 我的文件. Dialogs are found in the page's child fragment manager, and tearDown destroys the
 * activity and clears the paid flag.
 */
package com.solveto.webdiskassistant.module.middle_page

import com.solveto.webdiskassistant.waitFor
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.buttom.CommonBottomDialog
import com.solveto.webdiskassistant.MainActivity
import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.StandInServer
import com.solveto.webdiskassistant.data.Settings
import com.solveto.webdiskassistant.data.bean.UploadFileBean
import com.solveto.webdiskassistant.module.operate.MoveCopyFileActivity
import com.welsalia.common.util.AccessUtils
import event.RefreshFileListEvent
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.time.Duration

/** The 文件 tab, inside MainActivity, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MiddlePageTest {

    @get:Rule
    val server = StandInServer()

    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var page: MiddlePageFragment

    private val activity get() = controller.get()
    /**
     * The list the fragment holds for the current folder; it is null until the first load, hence
     * the !!.
     */
    private val names get() = page.fileList!!.map { it.name }
    /**
     * The breadcrumb entries from the root down to the current folder.
     */
    private val levels get() = page.fileLevelList!!.map { it.name }

    private fun openTab() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The tab is clicked before the lookup so that the files fragment is added under its tag.
        activity.findViewById<TextView>(R.id.tabFiles).performClick()
        page = activity.supportFragmentManager.findFragmentByTag(R.id.tabFiles.toString()) as MiddlePageFragment
        // The first listing must finish before any test acts on the page.
        waitFor { page.viewModel.fileListLoaded.value == true }
    }

    @After
    fun tearDown() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        AccessUtils.setPaidForTest(false)
    }

    /** Taps the row's open action (the adapter's onMoreClick), then waits for the reload. */
    private fun open(name: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // past the click debounce
        // Reset before the click so that reloaded waits for the load this click starts.
        page.viewModel.fileListLoaded.value = false
        // The lambda takes the bean and the recycler view. For a folder it loads that folder; for
        // a file it shows a toast instead.
        page.linearAdapter!!.onMoreClick!!(page.fileList!!.first { it.name == name }, page.binding.recyclerView)
    }

    private fun reloaded() = waitFor { page.viewModel.fileListLoaded.value == true }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    private inline fun <reified T : DialogFragment> dialog(): T {
        // Unlike the home tab helper, this does not idle the looper first; waitFor alone must let
        // the fragment's view be created.
        waitFor { page.childFragmentManager.fragments.any { it is T && it.view != null } }
        return page.childFragmentManager.fragments.last { it is T } as T
    }

    private fun DialogFragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

    private fun sheet(name: String): CommonBottomDialog<*> {
        // onItemClick, not onMoreClick, opens the row sheet; first throws when no listed entry has
        // the name.
        page.linearAdapter!!.onItemClick!!(page.fileList!!.first { it.name == name })
        return dialog()
    }

    /**
     * Grants storage and camera so the pickers and downloads start without a permission dialog.
     */
    private fun grantAll() = shadowOf(activity.application).grantPermissions(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
    )

    @Test
    fun rootListingOrEmptyView() {
        openTab()
        // A fresh server has an empty root, so the empty view is shown.
        assertTrue(page.binding.llNoneData.visibility == View.VISIBLE)
        assertEquals(listOf("我的文件"), levels)
        server.file("a.txt")
        server.folder("Docs")
        // a refresh event reloads the current level
        EventBus.getDefault().post(RefreshFileListEvent())
        waitFor { names.size == 2 }
        // The folder Docs is listed before the file a.txt.
        assertEquals(listOf("Docs", "a.txt"), names)
        assertTrue(page.binding.recyclerView.visibility == View.VISIBLE)
        assertFalse(page.binding.llNoneData.visibility == View.VISIBLE)
    }

    @Test
    fun openFolderThenTapFile() {
        val docs = server.folder("Docs")
        server.folder("Sub", docs)
        server.file("x.txt", docs)
        openTab()
        open("Docs")
        reloaded()
        assertEquals(listOf("Sub", "x.txt"), names)
        // Opening Docs appends it to the breadcrumb.
        assertEquals(listOf("我的文件", "Docs"), levels)
        open("x.txt")
        waitFor { toast() == "已经是最末级文件" }
        // Opening a file also records it in the server's recent scan list; the result is nested as
        // data.data and may be null.
        waitFor { runBlocking { server.api.getRecentScanList(server.userId, "", "", "") }.data?.data.orEmpty().any { it.name == "x.txt" } }
        // a refresh event reloads this folder, not the root
        page.viewModel.fileListLoaded.value = false
        EventBus.getDefault().post(RefreshFileListEvent())
        reloaded()
        assertEquals(listOf("Sub", "x.txt"), names)
    }

    @Test
    fun breadcrumbTrimsByPosition() {
        val deep = server.folder("Deep") // the smaller id ends up deeper
        val top = server.folder("Top")
        // Moves Deep into Top, so Top is the only folder left at the root.
        runBlocking { server.api.doMoveFile(server.userId, deep, top) }
        server.file("d.txt", deep)
        openTab()
        open("Top")
        reloaded()
        open("Deep")
        reloaded()
        assertEquals(listOf("我的文件", "Top", "Deep"), levels)
        // FileLevelItemClick is called with a breadcrumb position and the horizontal bar. Position
        // 2 is the current folder, so it only shows a toast and starts no reload, which is why the
        // flag is not reset here.
        FileLevelItemClick(2, page.fileLevelAdapter!!)(page.binding.recyclerViewHorizontal)
        assertEquals("当前已经是最底层目录，无法继续选择", toast())
        page.viewModel.fileListLoaded.value = false
        // Position 1 trims the breadcrumb to the root and Top, sets parentId to Top's id and lists
        // Deep.
        FileLevelItemClick(1, page.fileLevelAdapter!!)(page.binding.recyclerViewHorizontal)
        reloaded()
        assertEquals(listOf("我的文件", "Top"), levels)
        assertEquals(top, page.parentId)
        assertEquals(listOf("Deep"), names)
        page.viewModel.fileListLoaded.value = false
        // Position 0 returns to the root, where Top is the only entry.
        FileLevelItemClick(0, page.fileLevelAdapter!!)(page.binding.recyclerViewHorizontal)
        reloaded()
        assertEquals(listOf("我的文件"), levels)
        assertEquals(listOf("Top"), names)
    }

    @Test
    fun sortFromTheFilterPopup() {
        // created b, a, c (newest last); sizes b > c > a
        for ((name, size) in listOf("b.txt" to 3000, "a.txt" to 1000, "c.txt" to 2000)) {
            server.file(name, bytes = ByteArray(size))
            Thread.sleep(20)
        }
        openTab()
        // Worked example for option 3, newest first: creation order b, a, c gives c, a, b. For
        // option 5, largest first: b at 3000, c at 2000 and a at 1000 give b, c, a.
        val expected = mapOf(
            1 to listOf("a.txt", "b.txt", "c.txt"), 2 to listOf("c.txt", "b.txt", "a.txt"),
            3 to listOf("c.txt", "a.txt", "b.txt"), 4 to listOf("b.txt", "a.txt", "c.txt"),
            5 to listOf("b.txt", "c.txt", "a.txt"), 6 to listOf("a.txt", "c.txt", "b.txt")
        )
        val labels = listOf("A-Z", "Z-A", "更新", "更早", "最大", "最小")
        for ((option, order) in expected) {
            page.binding.tvScreen.performClick()
            // The popup's children are in option order, so option n is child n - 1; the popup is
            // rebuilt on every tvScreen click.
            val options = shadowOf(activity.application).latestPopupWindow.contentView as ViewGroup
            page.viewModel.fileListLoaded.value = false
            options.getChildAt(option - 1).performClick()
            reloaded()
            // The filter button takes the label of the chosen option.
            assertEquals(labels[option - 1], page.binding.tvScreen.text.toString())
            assertEquals(order, names)
        }
    }

    @Test
    fun gridAndListSwitch() {
        openTab()
        page.binding.imgGrid.performClick()
        // The first tap switches to the grid adapter with two columns, and the second tap switches
        // back.
        assertTrue(page.binding.recyclerView.adapter === page.gridAdapter)
        assertEquals(2, (page.binding.recyclerView.layoutManager as GridLayoutManager).spanCount)
        page.binding.imgGrid.performClick()
        assertTrue(page.binding.recyclerView.adapter === page.linearAdapter)
        assertFalse(page.binding.recyclerView.layoutManager is GridLayoutManager)
        assertTrue(page.binding.recyclerView.layoutManager is LinearLayoutManager)
    }

    private fun addSheet(): CommonBottomDialog<*> {
        page.binding.tvAdd.performClick()
        return dialog()
    }

    private fun localFile(name: String, text: String) =
        File(activity.cacheDir, name).apply { writeText(text) }

    @Test
    fun uploadPictureIntoCurrentFolder() {
        val docs = server.folder("Docs")
        openTab()
        open("Docs")
        reloaded()
        grantAll()
        addSheet().click(R.id.llImg)
        val started = shadowOf(activity).nextStartedActivityForResult
        // The picker is started under the fragment's own pickRequestCode.
        assertEquals(page.pickRequestCode, started.requestCode)
        val photo = localFile("p.png", "picture bytes")
        // Reset before the result, because the upload success triggers the reload of Docs.
        page.viewModel.fileListLoaded.value = false
        shadowOf(activity).receiveResult(
            started.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("extra_result_selection", arrayListOf(Uri.fromFile(photo)))
        )
        waitFor { toast() == "上传成功" }
        reloaded()
        assertEquals(listOf("p.png"), names)
        // The upload dialog's progress text must reach 100%.
        assertEquals("100%", page.progressText!!.text.toString())
        // The key includes the folder name, because the upload went into Docs rather than the
        // root.
        val key = "${server.userId}/Docs/p.png"
        assertEquals("picture bytes", URL("${Settings.ossEndpoint}/${Settings.ossBucket}/$key").readText())
        // The server records the file inside Docs, not at the root.
        assertEquals(listOf("p.png"), server.listing(docs).map { it.name })
    }

    @Test
    fun documentChooserUploadsAndRefusalShowsMessage() {
        openTab()
        grantAll()
        addSheet().click(R.id.llWord)
        val started = shadowOf(activity).nextStartedActivityForResult
        // The document option opens ACTION_OPEN_DOCUMENT; the returned Uri goes in the intent
        // data.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, started.intent.action)
        val doc = localFile("notes.txt", "hello")
        page.viewModel.fileListLoaded.value = false
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(doc)))
        waitFor { toast() == "上传成功" }
        reloaded()
        assertEquals(listOf("notes.txt"), names)
        // the upload check refuses once the space is used up: message, no upload dialog
        runBlocking {
            // Registers a 1024MB entry through the check endpoint to use up the space.
            server.api.doCheckUploadFile(server.userId, "${server.userId}/", listOf(
                UploadFileBean(server.userId, "big.bin", "${server.userId}/", "1024MB", "5", "-1")
            ), "", "", "", "1", "10")
        }
        // Calls uploadLocalFile directly, without the chooser.
        page.uploadLocalFile(localFile("more.txt", "x".repeat(20000)).path) // "0.02" MB
        waitFor { toast().startsWith("空间不足") }
        // The refusal message reports the space left as 0.00MB.
        assertEquals("空间不足，剩余0.00MB", toast())
        assertFalse(server.listing().any { it.name == "more.txt" })
    }

    @Test
    fun uploadFailureClosesTheDialog() {
        openTab()
        page.uploadLocalFile(File(activity.cacheDir, "gone.txt").path) // passes the check, OSS can't read it
        // The upload dialog must appear first and then close once the failure toast is shown.
        waitFor { page.childFragmentManager.fragments.any { it is CommonBindDialog<*> } }
        waitFor { toast() == "上传失败" }
        waitFor { page.childFragmentManager.fragments.none { it is CommonBindDialog<*> } }
    }

    @Test
    fun newFolderWithNameChecks() {
        openTab()
        addSheet().click(R.id.llMakeDir)
        val make = dialog<CommonBindDialog<*>>()
        val title = make.requireView().findViewById<EditText>(R.id.etTitle)
        make.click(R.id.tvSure)
        assertEquals("请输入文件夹名称", toast())
        title.setText("x".repeat(41))
        // 41 characters, one over the 40-character limit.
        make.click(R.id.tvSure)
        assertEquals("文件夹名称最大长度40个字符", toast())
        title.setText("New")
        make.click(R.id.tvSure)
        // No reload flag is used here, so the test waits for the list itself to change.
        waitFor { names == listOf("New") }
        assertEquals(listOf("New"), server.listing().map { it.name })
    }

    @Test
    fun collectRenameAndDeleteFromTheRowSheet() {
        server.file("a.txt")
        server.file("taken.txt")
        server.folder("Dir")
        openTab()
        sheet("a.txt").click(R.id.tvCollect)
        waitFor { toast() == "收藏成功" }
        assertEquals(listOf("a.txt"), runBlocking { server.api.getCollectFile(server.userId, "", "", "") }.data!!.map { it.name })

        sheet("a.txt").click(R.id.tvRename)
        var rename = dialog<CommonBindDialog<*>>()
        val title = rename.requireView().findViewById<EditText>(R.id.etTitle)
        assertEquals("a", title.text.toString())
        // The rename dialog shows the base name and the extension separately.
        assertEquals("txt", rename.requireView().findViewById<EditText>(R.id.etSuffix).text.toString())
        title.setText("")
        rename.click(R.id.tvSure)
        assertEquals("请输入文件名称", toast())
        title.setText("taken")
        rename.click(R.id.tvSure)
        // taken plus the txt suffix collides with taken.txt, so the server refuses the rename.
        waitFor { toast() == "已存在同名文件" }
        // A new sheet and rename dialog are opened for the next attempt; dialog() returns the
        // newest instance.
        sheet("a.txt").click(R.id.tvRename)
        rename = dialog()
        rename.requireView().findViewById<EditText>(R.id.etTitle).setText("b")
        rename.click(R.id.tvSure)
        waitFor { names.contains("b.txt") }

        // Folders are deleted through the same sheet and confirm dialog as files.
        sheet("Dir").click(R.id.tvDelete)
        dialog<CommonBindDialog<*>>().click(R.id.tvDelete)
        waitFor { !names.contains("Dir") }
        sheet("b.txt").click(R.id.tvDelete)
        dialog<CommonBindDialog<*>>().click(R.id.tvDelete)
        waitFor { names == listOf("taken.txt") }
        assertEquals(listOf("taken.txt"), server.listing().map { it.name })
    }

    @Test
    fun renameAddsNoDotToABareNameAndKeepsAFolderNameWhole() {
        server.file("README")
        server.folder("v1.2")
        openTab()
        listOf("README" to "NOTES", "v1.2" to "v1.3").forEach { (name, newName) ->
            sheet(name).click(R.id.tvRename)
            val rename = dialog<CommonBindDialog<*>>()
            val title = rename.requireView().findViewById<EditText>(R.id.etTitle)
            assertEquals(name, title.text.toString())
            title.setText(newName)
            rename.click(R.id.tvSure)
            waitFor { names.contains(newName) }
        }
    }

    @Test
    fun downloadSavesTheFile() {
        server.file("report.txt", bytes = "report body".toByteArray())
        openTab()
        grantAll()
        sheet("report.txt").click(R.id.tvDownlaod)
        val saved = File(Environment.getExternalStorageDirectory(), "Download/AhzyDisk1/report.txt")
        // The success toast includes the absolute path of the saved file under external storage.
        waitFor { toast() == "下载成功,下载路径：" + saved.absolutePath }
        assertEquals("report body", saved.readText())
        // downloadComplete is set only after the toast, so the test waits for it separately.
        waitFor { page.viewModel.downloadComplete.value == true }
    }

    @Test
    fun moveAndCopyOpenTheChooser() {
        server.file("a.txt")
        openTab()
        sheet("a.txt").click(R.id.tvMove)
        val move = shadowOf(activity).nextStartedActivity
        assertEquals(MoveCopyFileActivity::class.java.name, move.component!!.className)
        // op 1 is sent by the move option and op 2 by the copy option; kind is 1 for this file.
        assertEquals(1, move.getIntExtra("op", 0))
        sheet("a.txt").click(R.id.tvCopy)
        val copy = shadowOf(activity).nextStartedActivity
        assertEquals(2, copy.getIntExtra("op", 0))
        assertEquals(1, copy.getIntExtra("kind", 0))
    }
}
