/*
 * JUnit rule and helpers for tests against StandInBackend. The rule seeds folders and files
 * through MyApi and a direct OSS PUT, remembering each folder's name path so that files land under
 * the right key. waitFor drives Robolectric's main looper while background replies arrive,
 * laidOutRows makes every RecyclerView row exist, and checkDownloadEndings runs three unusual
 * download endings through a screen's own download action.
 */
package com.solveto.webdiskassistant

import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.StandInBackend
import com.solveto.webdiskassistant.data.Settings
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.data.bean.UploadFileBean
import com.solveto.webdiskassistant.data.net.createMyApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

/**
 * Test rule: the stand-in server on 127.0.0.1 with Settings pointed at it; stops Koin and the
 * server afterwards. Seeds the signed-in user's files through the real MyApi and OSS PUT.
 */
class StandInServer : ExternalResource() {
    private val backend = StandInBackend()
    /**
     * Lazy, so the API is built only after before() has pointed Settings at the backend's port.
     */
    val api by lazy { createMyApi() }
    val userId get() = Settings.userId

    override fun before() {
        Settings.useServerPort(backend.start())
    }

    override fun after() {
        stopKoin()
        backend.stop()
    }

    /** A folder under [parentId] ("0" = root); returns its id. */
    fun folder(name: String, parentId: String = "0"): String = runBlocking {
        // The new id is taken from the parent's listing by name; if two entries share that name,
        // the first one wins.
        api.doMakeFileDir(name, parentId, userId, "", "", "", "1", "10")
        // A folder's name path is its parent's path plus its own name: "b" made inside "a" records
        // ["a", "b"].
        listing(parentId).first { it.name == name }.id.also { names[it] = levels(parentId) + name }
    }

    /** A file of [bytes] under [parentId], recorded by the upload check and stored in OSS; returns its bean. */
    fun file(name: String, parentId: String = "0", bytes: ByteArray = name.toByteArray()): HomeFileListBean = runBlocking {
        // The path starts with the user id and then the folder names, so a file in folder "docs"
        // of user u gets "u/docs/".
        val path = listOf(userId) + levels(parentId)
        val bean = UploadFileBean(userId, name, path.joinToString("/", postfix = "/"), "${bytes.size}B", "", parentId)
        api.doCheckUploadFile(userId, bean.filePath, listOf(bean), "", "", "", "1", "10")
        // Each segment is encoded on its own so that slashes stay separators, and "+" becomes
        // "%20" because URLEncoder writes spaces as "+": "my file.txt" is sent as "my%20file.txt".
        val key = (bean.filePath + name).split("/").joinToString("/") { URLEncoder.encode(it, "UTF-8").replace("+", "%20") }
        (URL("${Settings.ossEndpoint}/${Settings.ossBucket}/$key").openConnection() as HttpURLConnection).run {
            requestMethod = "PUT"; doOutput = true
            outputStream.use { it.write(bytes) }
            check(responseCode == 200) { "OSS PUT $responseCode" }
        }
        listing(parentId).first { it.name == name }
    }

    /** The two files [checkDownloadEndings] downloads: "empty.txt" of no bytes and "report.txt". */
    fun downloadEndingFiles() = listOf(file("empty.txt", bytes = ByteArray(0)), file("report.txt"))

    fun listing(folderId: String = "0"): List<HomeFileListBean> = runBlocking {
        // The root and a folder are listed by different calls; a folder's entries are its children
        // followed by its appNetFiles.
        if (folderId == "0") api.getMyFileList(userId, "", "", "").data.orEmpty()
        else api.getCurrentFileList(folderId, "", "", "").data!!.let { it.children.orEmpty() + it.appNetFiles.orEmpty() }
    }

    private val names = hashMapOf<String, List<String>>("0" to emptyList())
    /**
     * getValue throws for any id other than root "0" that folder() did not create.
     */
    private fun levels(folderId: String): List<String> = names.getValue(folderId)
}

/** Idles the main looper (advancing its clock) until [cond] holds, giving up after 30 s of real time. */
fun waitFor(cond: () -> Boolean) {
    // The deadline counts real time, while each idleFor moves the looper's own clock on by 50 ms
    // and runs whatever falls due.
    val deadline = System.nanoTime() + Duration.ofSeconds(30).toNanos()
    while (System.nanoTime() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (cond()) return
        // The short sleep leaves real time for work on other threads, such as network replies,
        // before the next check.
        Thread.sleep(20)
    }
    error("timed out")
}

/** Lays [this] list out tall enough for every row and returns the row views in adapter order. */
fun RecyclerView.laidOutRows(): List<View> {
    // At 20000 px tall every row gets laid out; a row that is not laid out has no view holder, and
    // the !! below would throw.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 20000)
    return (0 until adapter!!.itemCount).map { findViewHolderForAdapterPosition(it)!!.itemView }
}

/**
 * Downloads that end other than plainly must still show their toast and close the progress dialog:
 * an empty file (which reports no progress) is saved; "report.txt" fails with a folder of that name
 * in the way, and again with Download/AhzyDisk1 a plain file. [download] starts the download of the
 * named file of [StandInServer.downloadEndingFiles]; [closed] tells whether the dialog is gone.
 */
fun checkDownloadEndings(download: (name: String) -> Unit, closed: () -> Boolean) {
    val folder = File(Environment.getExternalStorageDirectory(), "Download/AhzyDisk1")
    // Each ending clears earlier toasts, starts one download, waits for some toast, checks whether
    // it is the failure text, and then waits for the dialog to close.
    fun ends(name: String, failed: Boolean) {
        ShadowToast.reset()
        download(name)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(failed, ShadowToast.getTextOfLatestToast() == "下载失败")
        waitFor(closed)
    }
    ends("empty.txt", failed = false)
    assertEquals(0L, File(folder, "empty.txt").length())
    // A directory named report.txt, holding a file, sits where the download would be written; that
    // file must survive the failed download.
    File(folder, "report.txt/kept").apply { parentFile!!.mkdirs(); writeText("kept") }
    ends("report.txt", failed = true)
    assertEquals("kept", File(folder, "report.txt/kept").readText())
    folder.deleteRecursively()
    folder.writeText("")
    ends("report.txt", failed = true)
    folder.delete()
}
