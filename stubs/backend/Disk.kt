// Stand-in for the web-disk backend's storage (the real one is a remote server with a database and
// Alibaba OSS): users' files and folders, collected files, recycle bin, recent scans and the OSS
// objects' bytes, all in memory. Used by StandInBackend, one request at a time.
package backend

import com.solveto.webdiskassistant.data.Settings
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.data.bean.UploadFileBean
import java.text.SimpleDateFormat
import java.util.Date

/** A refusal that the API answers with code 400 and this message. */
class Refused(message: String) : Exception(message)

class Disk(private val objectUrl: (key: String) -> String) {
    companion object {
        const val ROOT = "0"
        /** Each user's space in MB (files in the recycle bin count too). */
        const val QUOTA_MB = 1024.0

        private val VIDEO = setOf("mp4", "avi", "rmvb", "mov", "mkv", "flv", "3gp")
        private val AUDIO = setOf("mp3", "wma", "aac", "wav", "flac", "m4a", "ogg")
        private val PICTURE = setOf("jpg", "jpeg", "png", "gif", "bmp", "webp", "img")
        private val DOCUMENT = setOf("txt", "doc", "docx", "xls", "xlsx", "pdf", "ppt", "pptx")

        /** "1" video, "2" audio, "3" picture, "4" document, "5" other. */
        fun typeOf(name: String): String = when (name.substringAfterLast('.', "").lowercase()) {
            in VIDEO -> "1"
            in AUDIO -> "2"
            in PICTURE -> "3"
            in DOCUMENT -> "4"
            else -> "5"
        }
    }

    class Node(
        val id: String, val userId: String, var name: String, val isFolder: Boolean,
        var parentId: String, var sizeText: String, var sizeMb: Double, var created: Long
    ) {
        var removed = false
    }

    private val nodes = LinkedHashMap<String, Node>()
    private val collected = HashMap<String, MutableSet<String>>()
    private val scans = HashMap<String, LinkedHashMap<String, Long>>()
    /** OSS objects: "bucket/key" -> bytes. */
    val objects = HashMap<String, ByteArray>()
    private var lastId = 0
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    // ---- looking things up

    private fun folderIdOrRoot(id: String?) = if (id.isNullOrEmpty() || id == "-1") ROOT else id

    private fun isLive(n: Node): Boolean =
        !n.removed && (n.parentId == ROOT || nodes[n.parentId]?.let { isLive(it) } == true)

    private fun liveNodes(userId: String) = nodes.values.filter { it.userId == userId && isLive(it) }

    private fun childrenOf(folderId: String) = nodes.values.filter { it.parentId == folderId && !it.removed }

    private fun subtree(n: Node): List<Node> =
        listOf(n) + nodes.values.filter { it.parentId == n.id }.flatMap { subtree(it) }

    private fun node(userId: String, id: String?): Node =
        nodes[id]?.takeIf { it.userId == userId } ?: throw Refused("文件不存在")

    /** A live folder of the user, or ROOT. */
    private fun folder(userId: String, id: String?): String {
        val folderId = folderIdOrRoot(id)
        if (folderId == ROOT) return ROOT
        val f = nodes[folderId]
        if (f == null || !f.isFolder || f.userId != userId || !isLive(f)) throw Refused("文件夹不存在")
        return folderId
    }

    /** The OSS key prefix of a folder's contents: "userId/A/B/". */
    private fun dirPath(userId: String, folderId: String): String =
        if (folderId == ROOT) "$userId/" else nodes.getValue(folderId).let { dirPath(userId, it.parentId) + it.name + "/" }

    private fun keyOf(n: Node) = dirPath(n.userId, n.parentId) + n.name

    private fun objectName(key: String) = Settings.ossBucket + "/" + key

    private fun checkFreeName(userId: String, parentId: String, name: String, except: Node? = null) {
        if (childrenOf(parentId).any { it.userId == userId && it.name == name && it !== except }) {
            throw Refused("已存在同名文件")
        }
    }

    private fun newNode(userId: String, name: String, isFolder: Boolean, parentId: String, sizeText: String, sizeMb: Double) =
        Node((++lastId).toString(), userId, name, isFolder, parentId, sizeText, sizeMb, System.currentTimeMillis())
            .also { nodes[it.id] = it }

    /** Runs a change that may alter the keys of [moved]'s files, then moves their bytes along. */
    private fun keepingObjects(moved: Node, change: () -> Unit) {
        val files = subtree(moved).filter { !it.isFolder }
        val oldKeys = files.map { keyOf(it) }
        change()
        // another file may share an old key (same name uploaded again after a removal): copy then
        val otherKeys = nodes.values.filter { !it.isFolder && it !in files }.map { keyOf(it) }.toSet()
        files.zip(oldKeys).filter { (f, old) -> keyOf(f) != old }.forEach { (f, old) ->
            val bytes = if (old in otherKeys) objects[objectName(old)]?.copyOf() else objects.remove(objectName(old))
            if (bytes != null) objects[objectName(keyOf(f))] = bytes
        }
    }

    // ---- as the app sees it

    fun bean(n: Node, children: List<HomeFileListBean>? = null, appNetFiles: List<HomeFileListBean>? = null): HomeFileListBean {
        val key = keyOf(n)
        val type = typeOf(n.name)
        return HomeFileListBean(
            id = n.id,
            name = n.name,
            isFolder = if (n.isFolder) "1" else "0",
            filePath = dirPath(n.userId, n.parentId),
            fileUrlString = if (!n.isFolder && (type == "1" || type == "3")) objectUrl(key) else "",
            sizeMb = if (n.isFolder) "" else n.sizeText,
            createTime = timeFormat.format(Date(n.created)),
            contentType = if (n.removed) "-1" else "",
            children = children,
            appNetFiles = appNetFiles
        )
    }

    /**
     * name "asc" = A-Z; time "asc" = newest first; size "asc" = largest first, as the screens send
     * "asc" for A-Z, 更新 and 最大. With no sort, newest first.
     */
    fun sorted(list: List<Node>, nameSort: String? = "", timeSort: String? = "", sizeSort: String? = ""): List<Node> {
        val newestFirst = compareByDescending<Node> { it.created }.thenByDescending { it.id.toInt() }
        return when {
            nameSort == "asc" -> list.sortedBy { it.name.lowercase() }
            nameSort == "desc" -> list.sortedByDescending { it.name.lowercase() }
            timeSort == "desc" -> list.sortedWith(newestFirst.reversed())
            sizeSort == "asc" -> list.sortedByDescending { it.sizeMb }
            sizeSort == "desc" -> list.sortedBy { it.sizeMb }
            else -> list.sortedWith(newestFirst)
        }
    }

    fun <T> page(list: List<T>, page: Int, pageSize: Int): List<T> =
        if (pageSize <= 0) list else list.drop((maxOf(page, 1) - 1) * pageSize).take(pageSize)

    private fun matches(n: Node, type: String?) = when (type) {
        "1", "2", "3", "4", "5" -> !n.isFolder && typeOf(n.name) == type
        "files" -> !n.isFolder
        "folders" -> n.isFolder
        else -> true
    }

    // ---- listings

    fun recentFiles(userId: String) = liveNodes(userId).filter { !it.isFolder }

    /** Folders first, then files. */
    fun rootList(userId: String, nameSort: String?, timeSort: String?, sizeSort: String?): List<Node> {
        val (folders, files) = liveNodes(userId).filter { it.parentId == ROOT }.partition { it.isFolder }
        return sorted(folders, nameSort, timeSort, sizeSort) + sorted(files, nameSort, timeSort, sizeSort)
    }

    /** A folder with its folders in children and its files in appNetFiles. */
    fun folderContents(folderId: String?, nameSort: String?, timeSort: String?, sizeSort: String?): HomeFileListBean {
        val folder = nodes[folderId]?.takeIf { it.isFolder && isLive(it) } ?: throw Refused("文件夹不存在")
        val (folders, files) = childrenOf(folder.id).partition { it.isFolder }
        return bean(folder, sorted(folders, nameSort, timeSort, sizeSort).map { bean(it) }, sorted(files, nameSort, timeSort, sizeSort).map { bean(it) })
    }

    fun filesOfType(userId: String, type: String?) = liveNodes(userId).filter { matches(it, type) }

    fun search(userId: String, word: String?) =
        liveNodes(userId).filter { it.name.contains(word.orEmpty(), ignoreCase = true) }

    fun collectedList(userId: String) =
        collected[userId].orEmpty().mapNotNull { nodes[it] }.filter { isLive(it) }

    /** Newest scan first. */
    fun scanned(userId: String, type: String?) =
        scans[userId].orEmpty().entries.sortedByDescending { it.value }
            .mapNotNull { nodes[it.key] }.filter { isLive(it) && matches(it, type) }

    fun recycleBin(userId: String) = nodes.values.filter { it.userId == userId && it.removed }

    // ---- changes

    fun collect(userId: String, fileId: String?) {
        node(userId, fileId)
        collected.getOrPut(userId) { LinkedHashSet() }.add(fileId!!)
    }

    fun uncollect(userId: String, fileId: String?) {
        collected[userId]?.remove(fileId)
    }

    fun saveScan(userId: String, fileId: String?) {
        node(userId, fileId)
        scans.getOrPut(userId) { LinkedHashMap() }[fileId!!] = System.currentTimeMillis()
    }

    fun rename(userId: String, id: String?, newName: String?) {
        val n = node(userId, id)
        val name = newName?.trim().orEmpty()
        if (name.isEmpty() || name.contains('/')) throw Refused("名称不合法")
        checkFreeName(n.userId, n.parentId, name, except = n)
        keepingObjects(n) { n.name = name }
    }

    fun makeFolder(userId: String, parentId: String?, name: String?): Node {
        val parent = folder(userId, parentId)
        val folderName = name?.trim().orEmpty()
        if (folderName.isEmpty() || folderName.contains('/')) throw Refused("名称不合法")
        checkFreeName(userId, parent, folderName)
        return newNode(userId, folderName, true, parent, "", 0.0)
    }

    /** Moves these files or folders (with what they hold) to the recycle bin. */
    fun remove(userId: String, ids: List<String>) {
        ids.map { node(userId, it) }.forEach { it.removed = true }
    }

    /** Puts bin rows back where they were, or at the root when that folder is gone. */
    fun restore(userId: String, ids: List<String>) {
        for (n in ids.map { node(userId, it) }.filter { it.removed }) {
            keepingObjects(n) {
                if (n.parentId != ROOT && nodes[n.parentId]?.let { isLive(it) } != true) n.parentId = ROOT
                // a same-named item may have come meanwhile: keep both
                n.name = freeName(n.userId, n.parentId, n.name)
                n.removed = false
            }
        }
    }

    /** Deletes bin rows, with all they hold, for good; ids null = the whole bin. */
    fun deleteForGood(userId: String, ids: List<String>?) {
        val rows = if (ids == null) recycleBin(userId) else ids.map { node(userId, it) }.filter { it.removed }
        val gone = rows.flatMap { subtree(it) }.toSet()
        // a kept file may share a key with a deleted one (same name uploaded again): keep its bytes
        val keptKeys = nodes.values.filter { it !in gone && !it.isFolder }.map { keyOf(it) }.toSet()
        for (n in gone) {
            if (!n.isFolder && keyOf(n) !in keptKeys) objects.remove(objectName(keyOf(n)))
            collected[n.userId]?.remove(n.id)
            scans[n.userId]?.remove(n.id)
        }
        gone.forEach { nodes.remove(it.id) }
    }

    fun move(userId: String, id: String?, targetId: String?) {
        val n = node(userId, id)
        val target = folder(n.userId, targetId)
        if (target == n.parentId) throw Refused("已在该文件夹中")
        if (n.isFolder && subtree(n).any { it.id == target }) throw Refused("不能移动到自身或其子文件夹中")
        checkFreeName(n.userId, target, n.name)
        keepingObjects(n) { n.parentId = target }
    }

    fun copy(userId: String, id: String?, targetId: String?) {
        val n = node(userId, id)
        val target = folder(n.userId, targetId)
        if (n.isFolder && subtree(n).any { it.id == target }) throw Refused("不能复制到自身或其子文件夹中")
        val size = subtree(n).filter { !it.isFolder }.sumOf { it.sizeMb }
        if (usedMb(n.userId) + size > QUOTA_MB) throw Refused("空间不足")
        copyInto(n, target, freeName(n.userId, target, n.name))
    }

    private fun copyInto(n: Node, parentId: String, name: String) {
        val copy = newNode(n.userId, name, n.isFolder, parentId, n.sizeText, n.sizeMb)
        if (!n.isFolder) objects[objectName(keyOf(n))]?.let { objects[objectName(keyOf(copy))] = it.copyOf() }
        childrenOf(n.id).forEach { copyInto(it, copy.id, it.name) }
    }

    /** name, or "name(1).ext", "name(2).ext"... when taken. */
    private fun freeName(userId: String, parentId: String, name: String): String {
        val taken = childrenOf(parentId).filter { it.userId == userId }.map { it.name }.toSet()
        if (name !in taken) return name
        val dot = name.lastIndexOf('.').takeIf { it > 0 } ?: name.length
        return generateSequence(1) { it + 1 }.map { name.substring(0, dot) + "($it)" + name.substring(dot) }
            .first { it !in taken }
    }

    private fun usedMb(userId: String) = nodes.values.filter { it.userId == userId && !it.isFolder }.sumOf { it.sizeMb }

    /**
     * The upload check: refuses when the user's space would be exceeded, else records the files in
     * their folders (a same-named file there is replaced).
     */
    fun checkUpload(userId: String, files: List<UploadFileBean>) {
        val free = QUOTA_MB - usedMb(userId)
        if (files.sumOf { sizeInMb(it.fileSize) } > free) throw Refused("空间不足，剩余%.2fMB".format(maxOf(free, 0.0)))
        for (f in files) {
            val parent = folder(userId, f.parentId)
            val old = childrenOf(parent).firstOrNull { it.userId == userId && it.name == f.fileName }
            if (old != null && old.isFolder) throw Refused("已存在同名文件夹")
            if (old != null) {
                old.sizeText = f.fileSize; old.sizeMb = sizeInMb(f.fileSize); old.created = System.currentTimeMillis()
            } else {
                newNode(userId, f.fileName, false, parent, f.fileSize, sizeInMb(f.fileSize))
            }
        }
    }

    /** "12.5" (MB), "12.5MB", "300KB", "1.2G"... in MB. */
    private fun sizeInMb(text: String): Double {
        val number = Regex("[0-9.]+").find(text)?.value?.toDoubleOrNull() ?: return 0.0
        return when (text.uppercase().filter { it.isLetter() }.take(1)) {
            "G" -> number * 1024
            "K" -> number / 1024
            "B" -> number / 1024 / 1024
            else -> number
        }
    }
}
