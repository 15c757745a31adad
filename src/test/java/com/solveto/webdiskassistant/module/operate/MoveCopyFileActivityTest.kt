/*
 * Builds DiskFileListActivity with list type 4, clicks a row, presses 移动 or 复制 in its more dialog
 * and starts MoveCopyFileActivity with the intent that dialog sent, so every test goes through the
 * real hand-off. The RecyclerViews are measured and laid out by hand before cells are read,
 * because findViewHolderForAdapterPosition returns null for views that have had no layout pass.
 * Every controller is kept so close can destroy both activities. moveAFile registers the test with
 * EventBus to count refresh events.
 */
package com.solveto.webdiskassistant.module.operate

import com.solveto.webdiskassistant.waitFor
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.rainy.dialog.CommonBindDialog
import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.StandInServer
import com.solveto.webdiskassistant.databinding.DialogFileMoreBinding
import com.solveto.webdiskassistant.databinding.DialogMakeFileBinding
import com.solveto.webdiskassistant.module.filelist.DiskFileListActivity
import event.RefreshFileListEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.time.Duration

/** Move/copy started from a row sheet (the category list's 移动/复制), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MoveCopyFileActivityTest {
    @get:Rule
    val server = StandInServer()
    /**
     * Holds both the list activity and the chooser activity from open; close destroys all of them.
     */
    private val controllers = mutableListOf<ActivityController<*>>()
    /**
     * Incremented by onRefresh on the thread that posts the event; only moveAFile registers, so it
     * stays 0 in every other test.
     */
    private var refreshEvents = 0

    @Subscribe
    fun onRefresh(event: RefreshFileListEvent) {
        refreshEvents++
    }

    @After
    fun close() {
        controllers.forEach { it.destroy() }
        EventBus.getDefault().unregister(this)
    }

    /** Opens the 文档 list, taps the row's 移动 (op 1) or 复制 (op 2) and starts the activity with the intent it sent. */
    private fun open(fileName: String, op: Int): MoveCopyFileActivity {
        val context = RuntimeEnvironment.getApplication()
        // Type 4 sent as intent_file_list_type opens the category list the row is picked from.
        val list = Robolectric.buildActivity(DiskFileListActivity::class.java, Intent(context, DiskFileListActivity::class.java).putExtra("intent_file_list_type", 4))
            .setup().also { controllers += it }.get()
        // A true refreshing flag is taken to mean the list has loaded.
        waitFor { list.viewModel.refreshingLiveData.value == true }
        // Exact 1080 x 1920 measure specs followed by a layout bind the visible rows, so their
        // view holders can be read.
        val rows = list.binding.recyclerView.apply { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
        val row = (0 until rows.adapter!!.itemCount).map { rows.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.item_disk_select_file_name).text == fileName }
        row.performClick()
        // Idling lets the more dialog commit and create its view before it is bound.
        shadowOf(Looper.getMainLooper()).idle()
        // op 1 selects the move option and any other value selects copy.
        DialogFileMoreBinding.bind(list.moreDialog!!.requireView()).let { if (op == 1) it.tvMove else it.tvCopy }.performClick()
        val intent = shadowOf(list).nextStartedActivity
        val activity = Robolectric.buildActivity(MoveCopyFileActivity::class.java, intent).setup().also { controllers += it }.get()
        // A true loadingState marks the chooser's first folder listing as loaded.
        waitFor { activity.viewModel.loadingState.value == true }
        return activity
    }

    private fun cells(activity: MoveCopyFileActivity): List<View> {
        val grid = activity.binding.recyclerView
        // A height of 4000 gives room for every cell to bind, so no view holder lookup returns
        // null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 4000)
        return (0 until grid.adapter!!.itemCount).map { grid.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun names(activity: MoveCopyFileActivity) = cells(activity).map { it.findViewById<TextView>(R.id.file_name).text.toString() }

    private fun levels(activity: MoveCopyFileActivity) = activity.levelList!!.map { it.name }

    private fun tap(activity: MoveCopyFileActivity, name: String) {
        // indexOf returns -1 for an unknown name, and the list lookup then throws.
        cells(activity)[names(activity).indexOf(name)].performClick()
    }

    /** Taps breadcrumb entry [position]. */
    private fun tapLevel(activity: MoveCopyFileActivity, position: Int) {
        val bar = activity.binding.recyclerViewHorizontal
        // The breadcrumb bar gets the same manual layout as the grid before its entries are
        // clicked.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        bar.layout(0, 0, 1080, 200)
        bar.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun browseIntoAFolderAndBack() {
        val docs = server.folder("docs")
        server.folder("inner", docs)
        server.file("a.txt")
        val activity = open("a.txt", 1)
        // The chooser root lists both the file being moved and the folder; the names are sorted
        // because only their set is checked.
        assertEquals(listOf("a.txt", "docs"), names(activity).sorted())
        assertEquals(listOf("我的文件"), levels(activity))
        tap(activity, "a.txt")
        // Tapping a file does not open it; it only shows the toast.
        assertEquals("已经是最末级文件", ShadowToast.getTextOfLatestToast())
        tap(activity, "docs")
        waitFor { names(activity) == listOf("inner") }
        tap(activity, "inner")
        waitFor { names(activity).isEmpty() }
        assertEquals(View.VISIBLE, activity.binding.llNoneData.visibility)
        assertEquals(listOf("我的文件", "docs", "inner"), levels(activity))
        // Position 1 trims the breadcrumb back to docs and lists docs again.
        tapLevel(activity, 1)
        waitFor { names(activity) == listOf("inner") }
        assertEquals(listOf("我的文件", "docs"), levels(activity))
        tapLevel(activity, 0)
        waitFor { names(activity).sorted() == listOf("a.txt", "docs") }
        // The root folder id is the string 0.
        assertEquals("0", activity.currentFolderId)
    }

    @Test
    fun newFolderHere() {
        val docs = server.folder("docs")
        server.file("a.txt")
        val activity = open("a.txt", 1)
        tap(activity, "docs")
        waitFor { names(activity).isEmpty() }
        activity.binding.tvNewFolder.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The new-folder dialog is attached to the activity's supportFragmentManager; last takes
        // the most recent one.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<CommonBindDialog<*>>().last()
        val make = DialogMakeFileBinding.bind(dialog.requireView())
        make.tvSure.performClick()
        assertEquals("请输入文件夹名称", ShadowToast.getTextOfLatestToast())
        make.etTitle.setText("new")
        make.tvSure.performClick()
        waitFor { names(activity) == listOf("new") }
        // The folder is created in docs, the folder being browsed, not at the root.
        assertEquals(listOf("new"), server.listing(docs).map { it.name })
    }

    @Test
    fun moveAFile() {
        EventBus.getDefault().register(this)
        val docs = server.folder("docs")
        server.file("a.txt")
        val activity = open("a.txt", 1)
        tap(activity, "docs")
        // Confirming is only done after the chooser has moved into docs and its loading indicator
        // has gone.
        waitFor { activity.currentFolderId == docs && activity.viewModel.loadingVisible.value == false }
        activity.binding.tvSure.performClick()
        waitFor { activity.isFinishing }
        assertEquals(listOf("a.txt"), server.listing(docs).map { it.name })
        // The root holds only docs, so the file was moved rather than copied.
        assertEquals(listOf("docs"), server.listing().map { it.name })
        // Exactly one refresh event is posted for the move.
        assertEquals(1, refreshEvents)
    }

    @Test
    fun copyAFile() {
        val docs = server.folder("docs")
        server.file("a.txt", bytes = "hello".toByteArray())
        val activity = open("a.txt", 2)
        tap(activity, "docs")
        waitFor { activity.currentFolderId == docs && activity.viewModel.loadingVisible.value == false }
        activity.binding.tvSure.performClick()
        waitFor { activity.isFinishing }
        assertEquals(listOf("a.txt"), server.listing(docs).map { it.name })
        // After a copy, the root still holds the original a.txt as well as docs.
        assertEquals(listOf("a.txt", "docs"), server.listing().map { it.name }.sorted())
    }

    @Test
    fun refusalShowsItsMessage() {
        server.file("a.txt")
        val activity = open("a.txt", 1)
        activity.binding.tvSure.performClick() // already in the root
        waitFor { ShadowToast.getTextOfLatestToast() == "已在该文件夹中" }
        // The activity stays open after the refusal, and the file is still at the root.
        assertFalse(activity.isFinishing)
        assertTrue(server.listing().any { it.name == "a.txt" })
    }
}
