/*
 * Checks the download list screen against real files written under Download/AhzyDisk1 on
 * Robolectric's external storage, plus one file saved through the collect list's download action.
 * Every test reaches the screen the way a user would: the Mine tab, then the download row, then
 * the activity started from the intent MainActivity fires. setUp pins the clock to UTC, grants
 * storage permissions and clears FileProvider's root cache. tearDown restores the time zone and
 * deletes the folder, so each test starts with no files and the default permission state.
 */
package com.solveto.webdiskassistant.module.download

import com.solveto.webdiskassistant.laidOutRows
import com.solveto.webdiskassistant.waitFor
import android.Manifest
import android.content.Intent
import android.content.pm.PermissionGroupInfo
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import android.widget.TextView
import com.solveto.webdiskassistant.MainActivity
import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.StandInServer
import com.solveto.webdiskassistant.databinding.DialogFileMoreBinding
import com.solveto.webdiskassistant.module.collect.CollectFileListActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.TimeZone

/** 我的 → 我的下载: files placed in Download/AhzyDisk1 directly, and one downloaded through 收藏. */
@RunWith(RobolectricTestRunner::class)
class MyDownloadActivityTest {
    /**
     * The rule supplies the API client, the user id and the helper that creates server-side files
     * used by the collect-download test.
     */
    @get:Rule
    val server = StandInServer()
    /**
     * The folder the screen lists. Files are written here directly, and tearDown removes it after
     * every test.
     */
    private val folder = File(Environment.getExternalStorageDirectory(), "Download/AhzyDisk1")
    /**
     * Read when the test class is constructed, before setUp switches to UTC, so tearDown can put
     * the host zone back.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun setUp() {
        // FileProvider keeps the roots of the first test's storage folder: forget them
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // With UTC fixed, place's default time 1715000000000 ms always renders as 2024-05-06
        // 12:53:20, whatever the host zone is.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        // Granted by default so the list loads. The denial test overrides this with
        // denyPermissions.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
        // Deleting the folder recursively leaves the next test with an empty view unless it places
        // files itself.
        folder.deleteRecursively()
    }

    /**
     * Calls mkdirs on every call so the first file creates the folder. The content is size zero
     * bytes, so only the length and the modified time matter to the list.
     */
    private fun place(name: String, size: Int, time: Long = 1715000000000L) = File(folder.apply { mkdirs() }, name).apply {
        writeBytes(ByteArray(size))
        setLastModified(time)
    }

    /**
     * Follows the user path rather than building the intent by hand. It waits until refreshSignal
     * turns true, which marks the list as loaded, before returning.
     */
    private fun open(): MyDownloadActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tabMine).performClick()
        main.findViewById<View>(R.id.rowDownload).performClick()
        val intent = shadowOf(main).nextStartedActivity
        val activity = Robolectric.buildActivity(MyDownloadActivity::class.java, intent).setup().get()
        waitFor { activity.viewModel.refreshSignal.value == true }
        return activity
    }

    private fun rows(activity: MyDownloadActivity) = activity.binding.recyclerView.laidOutRows()

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun listShowsTheFolderFilesOrTheEmptyView() {
        // The first open happens before any file or folder exists, so the screen must show the
        // empty view. A second activity is then opened to see the new file.
        assertEquals(View.VISIBLE, open().binding.llNoneData.visibility)
        place("report.pdf", 1572864)
        val activity = open()
        assertEquals(View.VISIBLE, activity.binding.recyclerView.visibility)
        val row = rows(activity).single()
        // 1572864 bytes divided by 1048576 is exactly 1.5, shown as 1.50MB. The time is the UTC
        // rendering of place's default.
        assertEquals(
            listOf("report.pdf", "1.50MB", "2024-05-06 12:53:20"),
            listOf(text(row, R.id.tv_file_name), text(row, R.id.tv_file_size), text(row, R.id.tv_file_modify_time))
        )
    }

    @Test
    fun aFileDownloadedThroughTheAppIsListed() {
        // The file is collected through the API so the collect list already holds one entry when
        // its screen opens.
        runBlocking { server.api.doCollectFile(server.file("notes.txt").id, server.userId) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tabMine).performClick()
        main.findViewById<View>(R.id.rowCollect).performClick()
        val collect = Robolectric.buildActivity(CollectFileListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitFor { collect.fileList?.size == 1 }
        collect.binding.recyclerView.laidOutRows()[0].findViewById<View>(R.id.iv_more_collect_file).performClick()
        // Idling lets the more dialog attach before its view is bound.
        shadowOf(Looper.getMainLooper()).idle()
        DialogFileMoreBinding.bind(collect.moreDialog!!.requireView()).tvDownlaod.performClick()
        // Both conditions are required: the file is on disk and the success toast has appeared, so
        // the download has fully finished.
        waitFor { File(folder, "notes.txt").exists() && ShadowToast.getTextOfLatestToast().orEmpty().startsWith("下载成功") }
        val row = rows(open()).single()
        assertEquals("notes.txt", text(row, R.id.tv_file_name))
    }

    @Test
    fun withoutThePermissionItExplainsAsksAndSaysDenied() {
        // This overrides the grant from setUp, so the screen has to ask for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // the explanation dialog names the permission group, which the device knows
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addPermissionGroupInfo(PermissionGroupInfo().apply {
            // Any valid label and icon resource is enough for the explanation dialog to render.
            name = "android.permission-group.STORAGE"; labelRes = android.R.string.untitled; icon = android.R.drawable.ic_menu_save
        })
        place("report.pdf", 1)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tabMine).performClick()
        main.findViewById<View>(R.id.rowDownload).performClick()
        val activity = Robolectric.buildActivity(MyDownloadActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The negative button of the permissionx explanation dialog declines the request.
        ShadowDialog.getLatestDialog().findViewById<View>(com.permissionx.guolindev.R.id.negativeBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("未获得权限,无法使用该权限", ShadowToast.getTextOfLatestToast())
        // Even though report.pdf exists, nothing is listed once the permission is refused.
        assertEquals(0, activity.binding.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun sizesShowInMegabytesWithTwoDecimals() {
        place("a.txt", 1)
        // 3145728 + 524288 = 3670016 bytes, which is 3.5 × 1048576 and shows as 3.50MB. The
        // one-byte file rounds to 0.00MB.
        place("b.zip", 3 * 1024 * 1024 + 512 * 1024)
        // The values are sorted because this test does not assert the row order.
        val sizes = rows(open()).map { text(it, R.id.tv_file_size) }.sorted()
        assertEquals(listOf("0.00MB", "3.50MB"), sizes)
    }

    @Test
    fun tappingARowOpensItThroughTheFileProviderWithTheTableMimeType() {
        listOf("a.docx", "b.doc", "c.jpg", "d.pdf").forEach { place(it, 1) }
        val activity = open()
        // Each click starts one activity. nextStartedActivity removes it from the queue, so each
        // name is paired with its own intent.
        val opened = rows(activity).associate { row ->
            row.performClick()
            text(row, R.id.tv_file_name) to shadowOf(activity).nextStartedActivity
        }
        assertEquals(
            mapOf(
                "a.docx" to "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "b.doc" to "application/msword", "c.jpg" to "image/jpeg", "d.pdf" to "application/pdf"
            ), opened.mapValues { it.value.type }
        )
        opened.forEach { (name, intent) ->
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("com.solveto.webdiskassistant.fileProvider", intent.data!!.authority)
            // The path is checked only by its ending, because the storage root differs between
            // environments.
            assertTrue(intent.data!!.path!!.endsWith("/Download/AhzyDisk1/$name"))
            // Without the read grant flag, the receiving app could not read the content URI.
            assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        }
    }

    @Test
    fun aFileNoAppOpensSaysSoInsteadOfCrashing() {
        place("notes.xyz", 1)
        val activity = open()
        // With this flag, startActivity throws when nothing resolves. The screen must catch that
        // and show the toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true) // no app is installed to open it
        rows(activity).single().performClick()
        assertEquals("没有可以打开该文件的应用", ShadowToast.getTextOfLatestToast())
    }
}
