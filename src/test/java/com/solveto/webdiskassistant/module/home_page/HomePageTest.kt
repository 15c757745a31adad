/*
 * Drives the home tab of MainActivity under Robolectric through real clicks, dialog buttons and
 * delivered activity results, then checks what the fragment, its view model and the server rule
 * end up holding. Every test starts with openHome, which builds the activity and waits for the
 * first load. The view model's loading flag is the sync point: expectReload sets it to false
 * before an action, and reloaded waits for the load that action triggers to set it true again.
 * Sheets and dialogs are looked up in the page's child fragment manager. tearDown destroys the
 * activity and clears the paid flag that some tests turn on.
 */
package com.solveto.webdiskassistant.module.home_page

import com.solveto.webdiskassistant.checkDownloadEndings
import com.solveto.webdiskassistant.waitFor
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PermissionGroupInfo
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import chooser.ChooserFactory
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.buttom.CommonBottomDialog
import com.solveto.webdiskassistant.MainActivity
import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.StandInServer
import com.solveto.webdiskassistant.data.Settings
import com.solveto.webdiskassistant.data.bean.UploadFileBean
import com.solveto.webdiskassistant.module.filelist.DiskFileListActivity
import com.solveto.webdiskassistant.module.operate.MoveCopyFileActivity
import com.solveto.webdiskassistant.module.search.SearchFileActivity
import com.welsalia.common.util.AccessUtils
import com.zhihu.matisse.ui.MatisseActivity
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.time.Duration

/** The 首页 tab, the first screen of MainActivity, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HomePageTest {

    /**
     * A new test instance, and so a new server, is made for each test. Files and folders created
     * through it before openHome are already in the first load.
     */
    @get:Rule
    val server = StandInServer()

    /**
     * Set only by openHome, which is why tearDown checks isInitialized before using it.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var page: HomePageFragment

    /**
     * Reads the controller on each access, so after a second openHome it returns the new activity.
     */
    private val activity get() = controller.get()
    /**
     * The recent list held by the view model, in display order; assertions compare against this
     * rather than the server listing.
     */
    private val names get() = page.viewModel.selectedFiles.map { it.name }

    private fun openHome() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The home fragment is registered under the string form of its tab id.
        page = activity.supportFragmentManager.findFragmentByTag(R.id.tabHome.toString()) as HomePageFragment
        // A true loading flag is taken to mean the first load has finished; every later check
        // depends on this baseline.
        waitFor { page.viewModel.loading.value == true }
    }

    @After
    fun tearDown() {
        // Skipped when a test failed before openHome ran.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        AccessUtils.setPaidForTest(false)
    }

    /**
     * Must run before the action that triggers a load. Without it, reloaded would return at once
     * on the old true value and the assertions would read the previous list.
     */
    private fun expectReload() {
        page.viewModel.loading.value = false
    }

    private fun reloaded() = waitFor { page.viewModel.loading.value == true }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * Idling the main looper first lets pending fragment transactions commit. The wait then
     * requires a created view, because click and text call requireView, which throws before the
     * view exists. last picks the newest instance when an earlier dialog of the same type is still
     * attached.
     */
    private inline fun <reified T : DialogFragment> dialog(): T {
        shadowOf(Looper.getMainLooper()).idle()
        waitFor { page.childFragmentManager.fragments.any { it is T && it.view != null } }
        return page.childFragmentManager.fragments.last { it is T } as T
    }

    /**
     * True when no CommonBindDialog is attached to the page's child fragment manager; this is how
     * the tests detect that an upload or download dialog has closed.
     */
    private fun noDialogShown() = page.childFragmentManager.fragments.none { it is CommonBindDialog<*> }

    private fun DialogFragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

    private fun DialogFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    /**
     * Calls FileMoreClickHandler as a function with the recent-list bean of that name. first
     * throws NoSuchElementException when no recent file matches.
     */
    private fun sheet(name: String): CommonBottomDialog<*> {
        FileMoreClickHandler(page)(page.viewModel.selectedFiles.first { it.name == name })
        return dialog()
    }

    private fun addSheet(): CommonBottomDialog<*> {
        page.binding.tvAdd.performClick()
        return dialog()
    }

    /**
     * Grants storage and camera up front so the add-sheet pickers start directly;
     * deniedPermissionShowsTheMessage deliberately skips this.
     */
    private fun grantAll() = shadowOf(activity.application).grantPermissions(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
    )

    /**
     * The file is written to the cache dir, and its file Uri is handed back as the picker or
     * chooser result.
     */
    private fun localFile(name: String, text: String) = File(activity.cacheDir, name).apply { writeText(text) }

    @Test
    fun recentFilesShowTheFiveNewestOrTheEmptyView() {
        openHome()
        assertEquals(View.VISIBLE, page.binding.llNoneData.visibility)
        assertEquals(View.GONE, page.binding.recyclerView.visibility)
        // The 20 ms sleep gives each file a distinct creation time, so the newest-first order is
        // fixed: g.doc is the newest and the two oldest, a.txt and b.txt, fall outside the cut.
        for (name in listOf("a.txt", "b.txt", "c.png", "d.mp4", "e.mp3", "f.pdf", "g.doc")) {
            server.file(name)
            Thread.sleep(20)
        }
        server.folder("Dir")
        expectReload()
        page.viewModel.loadFiles(page.userId)
        reloaded()
        // the 5-row cut, newest first; folders are not uploads
        assertEquals(listOf("g.doc", "f.pdf", "e.mp3", "d.mp4", "c.png"), names)
        assertEquals(View.VISIBLE, page.binding.recyclerView.visibility)
        assertEquals(View.GONE, page.binding.llNoneData.visibility)
        // The adapter holds the same five rows as the view model, not all seven uploads.
        assertEquals(5, page.binding.recyclerView.adapter!!.itemCount)
        val row = page.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("g.doc", row.findViewById<TextView>(R.id.file_name).text.toString())
        // The size column is shown in MB even for these small files.
        assertTrue(row.findViewById<TextView>(R.id.file_size).text.endsWith("MB"))
        // the more icon opens the row sheet
        row.findViewById<View>(R.id.more_icon).performClick()
        assertEquals("g.doc", dialog<CommonBottomDialog<*>>().text(R.id.tvName))
    }

    @Test
    fun shortcutsOpenCategoriesAndSearch() {
        openHome()
        // Each shortcut maps to the list type it sends as intent_file_list_type, for example
        // tvFolder to 6. No shortcut here sends 5.
        val types = mapOf(R.id.tvVideo to 1, R.id.tvAudio to 2, R.id.tvImage to 3, R.id.tvDoc to 4, R.id.tvFolder to 6, R.id.tvOther to 7)
        for ((id, type) in types) {
            page.requireView().findViewById<View>(id).performClick()
            // nextStartedActivity consumes the queued intent, so each iteration reads only the
            // intent from its own click.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(DiskFileListActivity::class.java.name, started.component!!.className)
            assertEquals(type, started.getIntExtra("intent_file_list_type", 0))
        }
        page.binding.tvSearch.performClick()
        assertEquals(SearchFileActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun addSheetOpensPickersAndChooser() {
        openHome()
        grantAll()
        addSheet().click(R.id.llImg)
        var started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MatisseActivity::class.java.name, started.intent.component!!.className)
        // The image picker is started for result with request code 19.
        assertEquals(19, started.requestCode)
        addSheet().click(R.id.llVideo)
        started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(19, started.requestCode)
        // The video option reuses code 19. What sets it apart is the PickerSpec singleton, whose
        // mime types must all be video types after the click.
        assertTrue(pickerspec.PickerSpec.Holder.INSTANCE.mimeTypes.all { it.mimeType.startsWith("video/") })
        addSheet().click(R.id.llWord)
        started = shadowOf(activity).nextStartedActivityForResult
        // The document option goes through the system document chooser under
        // ChooserFactory.REQUEST_CODE instead of the image picker.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, started.intent.action)
        assertEquals(ChooserFactory.REQUEST_CODE, started.requestCode)
    }

    @Test
    fun deniedPermissionShowsTheMessage() {
        openHome()
        // Permissions are not granted here, so tapping the image option goes through the
        // permission request. The two permission groups are registered on the shadowed package
        // manager before that.
        for (group in listOf("STORAGE", "CAMERA")) shadowOf(activity.packageManager).addPermissionGroupInfo(
            PermissionGroupInfo().apply { name = "android.permission-group.$group"; labelRes = android.R.string.ok }
        )
        addSheet().click(R.id.llImg)
        // the rationale as written, then 取消
        val reason = ShadowDialog.getLatestDialog()
        assertTrue(reason.findViewById<TextView>(com.permissionx.guolindev.R.id.messageText).text.toString().startsWith("为了保障新增文件功能正常使用需申请相机与储存权限"))
        reason.findViewById<View>(com.permissionx.guolindev.R.id.negativeBtn).performClick()
        waitFor { toast() == "未获得权限,无法使用该权限" }
        // A null value shows that no picker was started after the refusal.
        assertEquals(null, shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun uploadThenRefusalThenFailure() {
        openHome()
        grantAll()
        addSheet().click(R.id.llWord)
        var started = shadowOf(activity).nextStartedActivityForResult
        // Reset before the result is delivered, because the upload success is what triggers the
        // reload.
        expectReload()
        // receiveResult hands the chosen Uri to the request the activity actually started, as if
        // the document chooser had returned it.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(localFile("notes.txt", "hello"))))
        waitFor { toast() == "上传成功" }
        reloaded()
        assertEquals(listOf("notes.txt"), names)
        // The upload dialog's progress text must read 100% before the dialog closes.
        assertEquals("100%", page.imageProgressText!!.text.toString())
        assertTrue(noDialogShown())
        // Reads the object back over HTTP: the key is the user id plus the file name, because the
        // upload went to the root.
        assertEquals("hello", URL("${Settings.ossEndpoint}/${Settings.ossBucket}/${server.userId}/notes.txt").readText())

        // OSS unreachable: "上传失败", never "上传成功", and the dialog closes
        Settings.ossEndpoint = "http://127.0.0.1:1"
        // The image picker result carries its Uris in the extra_result_selection list rather than
        // in the intent data.
        addSheet().click(R.id.llImg)
        started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("extra_result_selection", arrayListOf(Uri.fromFile(localFile("p.png", "x")))))
        waitFor { toast() == "上传失败" }
        // Advancing the main looper 500 ms and then reading the toast again shows that the failure
        // toast is still the latest one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("上传失败", toast())
        waitFor { noDialogShown() }

        // the upload check refuses once the space is used up: its message, no upload
        runBlocking {
            // Registers a 1024MB entry through the check endpoint so that no space is left for the
            // next upload.
            server.api.doCheckUploadFile(server.userId, "${server.userId}/", listOf(
                UploadFileBean(server.userId, "big.bin", "${server.userId}/", "1024MB", "5", "-1")
            ), "", "", "", "1", "10")
        }
        addSheet().click(R.id.llWord)
        started = shadowOf(activity).nextStartedActivityForResult
        // 20000 bytes of text, so the upload check sees a nonzero size.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(localFile("more.txt", "x".repeat(20000)))))
        waitFor { toast().startsWith("空间不足") }
        assertTrue(noDialogShown())
        // The refused file is not on the server.
        assertFalse(server.listing().any { it.name == "more.txt" })
    }

    @Test
    fun newFolderWithNameChecks() {
        openHome()
        addSheet().click(R.id.llMakeDir)
        val make = dialog<CommonBindDialog<*>>()
        val title = make.requireView().findViewById<EditText>(R.id.etTitle)
        make.click(R.id.tvSure)
        // The empty-name check runs before the length check.
        assertEquals("请输入文件夹名称", toast())
        // 41 characters, one more than the 40-character limit in the toast below.
        title.setText("x".repeat(41))
        make.click(R.id.tvSure)
        assertEquals("文件夹名称最大长度40个字符", toast())
        // imgClear empties the title field; the dialog stays open.
        make.click(R.id.imgClear)
        assertEquals("", title.text.toString())
        title.setText("New")
        expectReload()
        make.click(R.id.tvSure)
        reloaded()
        // The folder is created at the root and is the only entry there.
        assertEquals(listOf("New"), server.listing().map { it.name })
    }

    @Test
    fun rowSheetCollectRenameDelete() {
        server.file("a.txt")
        server.file("keep.txt")
        openHome()
        val more = sheet("a.txt")
        assertEquals("a.txt", more.text(R.id.tvName))
        // For a file, the collect option is visible; the folder case at the end of this test
        // checks the opposite.
        assertEquals(View.VISIBLE, more.requireView().findViewById<View>(R.id.tvCollect).visibility)
        more.click(R.id.tvCollect)
        waitFor { toast() == "收藏成功" }
        // The server's collect list holds exactly the collected file.
        assertEquals(listOf("a.txt"), runBlocking { server.api.getCollectFile(server.userId, "", "", "") }.data!!.map { it.name })

        sheet("a.txt").click(R.id.tvRename)
        val rename = dialog<CommonBindDialog<*>>()
        val title = rename.requireView().findViewById<EditText>(R.id.etTitle)
        // The rename dialog splits the name: the base goes in etTitle and the extension in
        // etSuffix, without the dot.
        assertEquals("a", title.text.toString())
        assertEquals("txt", rename.text(R.id.etSuffix))
        title.setText("")
        rename.click(R.id.tvSure)
        assertEquals("请输入文件名称", toast())
        // 101 characters, one more than the 100-character limit for file names.
        title.setText("y".repeat(101))
        rename.click(R.id.tvSure)
        assertEquals("文件名称最大长度100个字符", toast())
        title.setText("b")
        expectReload()
        rename.click(R.id.tvSure)
        reloaded()
        // After the reload, the renamed file is listed after keep.txt in the recent list.
        assertEquals(listOf("keep.txt", "b.txt"), names)

        sheet("b.txt").click(R.id.tvDelete)
        expectReload()
        // The confirm dialog has its own button with the same tvDelete id as the sheet.
        dialog<CommonBindDialog<*>>().click(R.id.tvDelete)
        reloaded()
        assertEquals(listOf("keep.txt"), names)
        assertEquals(listOf("keep.txt"), server.listing().map { it.name })

        // folders (reachable from the same handler) hide collect, move and download
        server.folder("Dir")
        // The bean is taken from the server listing because the recent list holds no folders.
        FileMoreClickHandler(page)(server.listing().first { it.name == "Dir" })
        val folderSheet = dialog<CommonBottomDialog<*>>()
        for (id in listOf(R.id.tvCollect, R.id.tvMove, R.id.tvDownlaod)) {
            assertEquals(View.GONE, folderSheet.requireView().findViewById<View>(id).visibility)
        }
    }

    @Test
    fun downloadThroughTheAdGateThenFailureClosesTheDialog() {
        server.file("report.txt", bytes = "report body".toByteArray())
        openHome()
        grantAll()
        sheet("report.txt").click(R.id.tvDownlaod)
        // The expected save path is under the external storage's Download/AhzyDisk1 folder.
        val saved = File(Environment.getExternalStorageDirectory(), "Download/AhzyDisk1/report.txt")
        waitFor { toast() == "文件已下载\n【report.txt】到文件管理器>Download>AhzyDisk1文件夹 中查看" }
        assertEquals("report body", saved.readText())
        // Download progress is shown in videoProgressText, which ends with a percent sign.
        assertTrue(page.videoProgressText!!.text.endsWith("%"))
        waitFor { noDialogShown() }

        // Pointing at a bucket named missing makes the second download fail; the paid flag is also
        // set before it starts.
        Settings.ossBucket = "missing"
        AccessUtils.setPaidForTest(true)
        sheet("report.txt").click(R.id.tvDownlaod)
        waitFor { toast() == "下载失败" }
        waitFor { noDialogShown() }
    }

    @Test
    fun renameAddsNoDotToABareNameAndKeepsAFolderNameWhole() {
        // README has no dot and v1.2 is a folder. In both cases the whole name must appear in
        // etTitle, and the renamed entry must show up under the new name alone.
        server.file("README")
        server.folder("v1.2")
        openHome()
        listOf("README" to "NOTES", "v1.2" to "v1.3").forEach { (name, newName) ->
            FileMoreClickHandler(page)(server.listing().first { it.name == name })
            dialog<CommonBottomDialog<*>>().click(R.id.tvRename)
            val rename = dialog<CommonBindDialog<*>>()
            val title = rename.requireView().findViewById<EditText>(R.id.etTitle)
            assertEquals(name, title.text.toString())
            title.setText(newName)
            rename.click(R.id.tvSure)
            waitFor { server.listing().any { it.name == newName } }
        }
    }

    @Test
    fun everyDownloadEndingClosesTheDialog() {
        server.downloadEndingFiles()
        openHome()
        grantAll()
        // checkDownloadEndings is given how to start a download by file name and how to tell that
        // the dialog has closed.
        checkDownloadEndings({ sheet(it).click(R.id.tvDownlaod) }, { noDialogShown() })
    }

    @Test
    fun moveAndCopyOpenTheChooser() {
        val bean = server.file("a.txt")
        openHome()
        sheet("a.txt").click(R.id.tvMove)
        val move = shadowOf(activity).nextStartedActivity
        assertEquals(MoveCopyFileActivity::class.java.name, move.component!!.className)
        // The bean id from server.file is passed on as fileId.
        assertEquals(bean.id, move.getStringExtra("fileId"))
        // op 1 is sent by the move option and op 2 by the copy option; kind is 1 for this file.
        assertEquals(1, move.getIntExtra("op", 0))
        sheet("a.txt").click(R.id.tvCopy)
        val copy = shadowOf(activity).nextStartedActivity
        assertEquals(2, copy.getIntExtra("op", 0))
        assertEquals(1, copy.getIntExtra("kind", 0))
    }

    @Test
    fun nativeAdOnlyWhenAdsAreOn() {
        openHome()
        assertEquals(View.VISIBLE, page.binding.nativeAdView.visibility)
        // The paid flag is read when the page is built, so a second openHome is needed to see the
        // ad view hidden.
        AccessUtils.setPaidForTest(true)
        openHome()
        assertEquals(View.GONE, page.binding.nativeAdView.visibility)
    }
}
