/*
 * Robolectric tests of the collected-files screen against StandInBackend. Each test opens the
 * screen from MainActivity's 我的 tab, then drives the list, the sort popup, the grid switch, the
 * more sheet, the rename dialog and downloads. It checks the rows shown and, where it matters, the
 * server's state. Helpers find rows by name, open a row's sheet and pick dialogs out of the
 * fragment manager. One test checks the sort fields that are sent, using a MyApi proxy instead of
 * the server.
 */
package com.solveto.webdiskassistant.module.collect

import com.solveto.webdiskassistant.checkDownloadEndings
import com.solveto.webdiskassistant.laidOutRows
import com.solveto.webdiskassistant.waitFor
import android.Manifest
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.DialogFactory
import com.solveto.webdiskassistant.MainActivity
import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.StandInServer
import com.solveto.webdiskassistant.data.Settings
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.data.net.HttpOuterResult
import com.solveto.webdiskassistant.data.net.MyApi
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
import java.lang.reflect.Proxy
import java.time.Duration
import kotlin.jvm.internal.Ref

/** 我的 → 收藏 against the stand-in server; files are collected first through MyApi.doCollectFile, as the app's sheets do. */
@RunWith(RobolectricTestRunner::class)
class CollectFileListActivityTest {
    /**
     * get:Rule puts the annotation on the getter, which JUnit needs for a Kotlin property.
     */
    @get:Rule
    val server = StandInServer()
    private var controller: ActivityController<CollectFileListActivity>? = null

    @After
    fun close() {
        controller?.destroy() // unregisters from EventBus
    }

    private fun collect(vararg names: String) = runBlocking {
        // Each name is uploaded first and then collected by its new id.
        names.forEach { server.api.doCollectFile(server.file(it).id, server.userId) }
    }

    private fun open(): CollectFileListActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tabMine).performClick()
        main.findViewById<View>(R.id.rowCollect).performClick()
        // The intent that MainActivity starts for 收藏 is taken and used to build the activity under
        // its own controller, so the test can destroy it afterwards.
        val intent = shadowOf(main).nextStartedActivity
        controller = Robolectric.buildActivity(CollectFileListActivity::class.java, intent).setup()
        val activity = controller!!.get()
        waitFor { activity.viewModel.loading.value == true }
        return activity
    }

    private fun rows(activity: CollectFileListActivity) = activity.binding.recyclerView.laidOutRows()

    private fun names(activity: CollectFileListActivity): List<String> {
        // Grid and linear rows show the name in different views, so the id follows the current
        // layout.
        val id = if (activity.isGridLayout) R.id.tv_name_collect_file_grid else R.id.tv_name_collect_file_linear
        return rows(activity).map { it.findViewById<TextView>(id).text.toString() }
    }

    /** Taps the more button of the row named [name] and returns the sheet's views. */
    private fun sheet(activity: CollectFileListActivity, name: String): DialogFileMoreBinding {
        // indexOf gives -1 for a name that is not shown, and the row lookup then throws.
        rows(activity)[names(activity).indexOf(name)].findViewById<View>(R.id.iv_more_collect_file).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet's views are bound from the dialog fragment's existing view, not inflated
        // again.
        return DialogFileMoreBinding.bind(activity.moreDialog!!.requireView())
    }

    private fun sortBy(activity: CollectFileListActivity, label: String) {
        activity.binding.tvScreen.performClick()
        // The latest PopupWindow that Robolectric saw is the filter popup tvScreen just opened;
        // the option is picked by its label.
        val options = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ViewGroup
        options.children.first { (it as TextView).text == label }.performClick()
    }

    private fun renameDialog(activity: CollectFileListActivity): DialogRenameFileBinding {
        shadowOf(Looper.getMainLooper()).idle()
        // The newest bind dialog is taken, so when two rename dialogs are open this returns the
        // one shown last.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<CommonBindDialog<*>>().last()
        return DialogRenameFileBinding.bind(dialog.requireView())
    }

    private fun dialogs(activity: CollectFileListActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<CommonBindDialog<*>>()

    @Test
    fun listShowsTheCollectedFiles() {
        // other.txt is uploaded but not collected, so it must not appear in the list.
        server.file("other.txt")
        collect("a.txt")
        val activity = open()
        assertEquals("收藏", activity.binding.tvTitle.text.toString())
        assertEquals(listOf("a.txt"), names(activity))
        assertEquals(View.GONE, activity.binding.llNoneData.visibility)
    }

    @Test
    fun nothingCollectedShowsTheEmptyView() {
        // The file exists but is not collected, so the collected list is still empty.
        server.file("a.txt")
        val activity = open()
        assertEquals(View.VISIBLE, activity.binding.llNoneData.visibility)
        assertEquals(View.GONE, activity.binding.recyclerView.visibility)
    }

    @Test
    fun sortAndGridListSwitch() {
        collect("b.txt", "a.txt", "c.txt")
        val activity = open()
        // Z-A orders the names descending, and the button then shows the chosen label.
        sortBy(activity, "Z-A")
        waitFor { names(activity) == listOf("c.txt", "b.txt", "a.txt") }
        assertEquals("Z-A", activity.binding.tvScreen.text.toString())
        sortBy(activity, "A-Z")
        waitFor { names(activity) == listOf("a.txt", "b.txt", "c.txt") }
        // The first tap switches to a grid with the same order; the second tap goes back to the
        // linear adapter.
        activity.binding.imgGrid.performClick()
        assertTrue(activity.binding.recyclerView.layoutManager is GridLayoutManager)
        assertEquals(listOf("a.txt", "b.txt", "c.txt"), names(activity))
        activity.binding.imgGrid.performClick()
        assertTrue(activity.binding.recyclerView.adapter is CollectFileLinearAdapter)
    }

    @Test
    fun sheetUncollectReloadsWithoutTheFile() {
        collect("a.txt", "b.txt")
        val activity = open()
        val sheet = sheet(activity, "a.txt")
        assertEquals("a.txt", sheet.tvName.text.toString())
        // A collected file's sheet offers 取消收藏; tapping it updates the server and reloads the
        // list.
        assertEquals("取消收藏", sheet.tvCollect.text.toString())
        sheet.tvCollect.performClick()
        waitFor { names(activity) == listOf("b.txt") }
        // The server's own collected list confirms the removal.
        assertEquals(listOf("b.txt"), runBlocking { server.api.getCollectFile(server.userId, "", "", "").data!!.map { it.name } })
    }

    @Test
    fun sheetCopyAndMoveOpenMoveCopyFileActivity() {
        collect("a.txt")
        val activity = open()
        val id = server.listing().first { it.name == "a.txt" }.id
        // op 2 is the copy row and op 1 the move row; kind is 1 because a.txt is a file, as in
        // FileCopyClickListener and FileMoveClickListener.
        listOf(2, 1).forEach { op ->
            sheet(activity, "a.txt").let { if (op == 2) it.tvCopy else it.tvMove }.performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(MoveCopyFileActivity::class.java.name, intent.component!!.className)
            assertEquals(listOf(id, op, 1), listOf(intent.getStringExtra("fileId"), intent.getIntExtra("op", 0), intent.getIntExtra("kind", 0)))
        }
    }

    @Test
    fun sheetRenameReloadsWithTheNewName() {
        collect("a.txt")
        val activity = open()
        sheet(activity, "a.txt").tvRename.performClick()
        val rename = renameDialog(activity)
        // The dialog splits "a.txt" at its last dot into title and suffix, and the new name keeps
        // the suffix.
        assertEquals(listOf("a", "txt"), listOf(rename.etTitle.text.toString(), rename.etSuffix.text.toString()))
        rename.etTitle.setText("report")
        rename.tvSure.performClick()
        waitFor { names(activity) == listOf("report.txt") }
    }

    @Test
    fun renameValidatesTheName() {
        collect("a.txt")
        val activity = open()
        sheet(activity, "a.txt").tvRename.performClick()
        val file = renameDialog(activity)
        // The Ref lets RenameDialogConfigurer reach the dialog it configures. This folder dialog
        // is built directly because the list holds only a.txt.
        val folderRef = Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>?>()
        folderRef.element = DialogFactory.create(RenameDialogConfigurer(HomeFileListBean(id = "f", name = "docs", isFolder = "1"), activity, folderRef))
        folderRef.element!!.show(activity)
        val folder = renameDialog(activity)
        assertEquals(View.GONE, folder.etSuffix.visibility)
        // Empty names, and names one character over each limit (100 for files, 40 for folders),
        // must each bring up their own toast.
        listOf(
            Triple(file, "", "请输入文件名称"), Triple(file, "x".repeat(101), "文件名称最大长度100个字符"),
            Triple(folder, "", "请输入文件夹名称"), Triple(folder, "x".repeat(41), "文件夹名称最大长度40个字符")
        ).forEach { (dialog, name, message) ->
            dialog.etTitle.setText(name)
            dialog.tvSure.performClick()
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
        // No rejected tap closes a dialog or renames the file.
        assertEquals(2, dialogs(activity).size)
        assertEquals(listOf("a.txt"), names(activity))
    }

    @Test
    fun renameAddsNoDotToABareNameAndKeepsAFolderNameWhole() {
        collect("README")
        val activity = open()
        sheet(activity, "README").tvRename.performClick()
        val file = renameDialog(activity)
        // With no dot the suffix field is empty, and the new name is sent without a trailing dot.
        assertEquals("", file.etSuffix.text.toString())
        file.etTitle.setText("NOTES")
        file.tvSure.performClick()
        waitFor { names(activity) == listOf("NOTES") }
        val folderRef = Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>?>()
        folderRef.element = DialogFactory.create(RenameDialogConfigurer(HomeFileListBean(id = "f", name = "v1.2", isFolder = "1"), activity, folderRef))
        folderRef.element!!.show(activity)
        // A folder name is not split at its dot, so "v1.2" stays whole in the title field.
        assertEquals("v1.2", renameDialog(activity).etTitle.text.toString())
    }

    @Test
    fun sortLabelsSetOneSortField() {
        val sent = mutableListOf<List<Any?>>()
        // The proxy answers every MyApi call with code 200 and an empty list, and records each
        // call's second to fourth arguments.
        val api = Proxy.newProxyInstance(MyApi::class.java.classLoader, arrayOf(MyApi::class.java)) { _, _, args ->
            synchronized(sent) { sent += args.slice(1..3) }
            HttpOuterResult(200, null, mutableListOf<HomeFileListBean>())
        } as MyApi
        val viewModel = CollectFileListViewModel(RuntimeEnvironment.getApplication(), api)
        val labels = listOf("A-Z", "Z-A", "更新", "更早", "最大", "最小", "")
        labels.forEach { label ->
            viewModel.sortFiles("u", label)
            // Waiting until each call is recorded keeps the recorded order the same as the order
            // of the labels.
            waitFor { synchronized(sent) { sent.size } == labels.indexOf(label) + 1 }
        }
        // Each label sets exactly one of the three fields and the empty label sets none; for
        // example, "更新" gives ("", "asc", "") and "最小" gives ("", "", "desc").
        assertEquals(listOf(
            listOf("asc", "", ""), listOf("desc", "", ""), listOf("", "asc", ""), listOf("", "desc", ""),
            listOf("", "", "asc"), listOf("", "", "desc"), listOf("", "", "")
        ), sent)
    }

    @Test
    fun sheetDownloadSavesIntoAhzyDisk1() {
        // Storage permissions are granted so the download can write to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        collect("a.txt")
        val activity = open()
        sheet(activity, "a.txt").tvDownlaod.performClick()
        val saved = File(Environment.getExternalStorageDirectory(), "Download/AhzyDisk1/a.txt")
        waitFor { ShadowToast.getTextOfLatestToast() == "下载成功,下载路径：${saved.absolutePath}" }
        // The saved file holds "a.txt" because file() uploads a file's own name as its bytes by
        // default.
        assertEquals("a.txt", saved.readText())
        // The progress dialog must also be gone after a successful download.
        waitFor { dialogs(activity).isEmpty() }
    }

    @Test
    fun failedDownloadClosesTheDialog() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        collect("a.txt")
        val activity = open()
        // Pointing Settings at a bucket the server does not have makes the OSS download fail.
        Settings.ossBucket = "no-such-bucket"
        sheet(activity, "a.txt").tvDownlaod.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "下载失败" }
        waitFor { dialogs(activity).isEmpty() }
    }

    @Test
    fun everyDownloadEndingClosesTheDialog() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Both ending files are collected so their sheets can be opened by name.
        runBlocking { server.downloadEndingFiles().forEach { server.api.doCollectFile(it.id, server.userId) } }
        val activity = open()
        checkDownloadEndings({ sheet(activity, it).tvDownlaod.performClick() }, { dialogs(activity).isEmpty() })
    }

    @Test
    fun rowWithoutPathSaysFileMissing() {
        val activity = open()
        val bean = HomeFileListBean(id = "x", name = "x.txt")
        // The sheet is built straight from a bean that has only id and name set, without going
        // through the list.
        FileMoreDialogConfigurer(bean, activity).let { com.rainy.dialog.bottomDialog(it) }.show(activity)
        shadowOf(Looper.getMainLooper()).idle()
        DialogFileMoreBinding.bind(activity.supportFragmentManager.fragments.last().requireView()).tvDownlaod.performClick()
        assertEquals("文件不存在", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun refreshEventReloadsTheList() {
        val activity = open()
        // The file is collected after the list has already loaded empty, so only the RefreshEvent
        // can bring it in.
        collect("a.txt")
        EventBus.getDefault().post(RefreshEvent())
        waitFor { names(activity) == listOf("a.txt") }
    }
}
