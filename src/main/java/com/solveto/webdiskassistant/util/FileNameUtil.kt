/*
 * Sorts file names into categories by extension, splits a name at its last dot and joins it back,
 * turns a Uri into a readable local file, and lists extension-to-MIME pairs. getFileType goes
 * through suffix, so a file's category always rests on the text after the last dot.
 */
package com.solveto.webdiskassistant.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/** 文件名工具：类型、主名、后缀、Uri 转本地路径、后缀与 MIME 对照表 */
object FileNameUtil {

    /**
     * Lower-case extensions without dots; getFileType lowercases the suffix before looking here,
     * so "MP4" counts as video.
     */
    private val VIDEO = listOf("mp4", "avi", "rmvb", "mov")
    private val AUDIO = listOf("mp3", "wma", "aac")
    private val IMAGE = listOf("jpg", "png", "jpeg", "img")
    private val DOCUMENT = listOf("txt", "doc", "docx", "xls", "xlsx", "pdf", "ppt")

    /** The category the file lists use: "1" video, "2" audio, "3" picture, "4" document, "5" other. */
    fun getFileType(fileName: String): String = when (suffix(fileName).lowercase()) {
        in VIDEO -> "1"
        in AUDIO -> "2"
        in IMAGE -> "3"
        in DOCUMENT -> "4"
        else -> "5"
    }

    /** "a.b.txt" -> "a.b"; a name without a dot stays as it is. */
    fun baseName(fileName: String): String {
        // lastIndexOf splits at the last dot only, so "a.b.txt" keeps "a.b" as the base, and a
        // leading dot as in ".env" gives an empty base.
        val dot = fileName.lastIndexOf('.')
        return if (dot < 0) fileName else fileName.substring(0, dot)
    }

    /** "a.b.txt" -> "txt"; a name without a dot has "". */
    fun suffix(fileName: String): String {
        val dot = fileName.lastIndexOf('.')
        // Without a dot the whole name is the base and the suffix is empty, which getFileType
        // sorts as "5".
        return if (dot < 0) "" else fileName.substring(dot + 1)
    }

    /** The name [baseName] and [suffix] were split from: "a" and "txt" -> "a.txt"; an empty suffix adds no dot. */
    fun join(baseName: CharSequence, suffix: CharSequence): String =
        if (suffix.isEmpty()) baseName.toString() else "$baseName.$suffix"

    /**
     * A readable local path for [uri]: a file Uri's own path; for other Uris the content is copied
     * into the app's cache folder under its display name.
     */
    fun getPath(context: Context, uri: Uri): String? {
        // A file Uri already names a local path, so nothing is copied.
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        val resolver = context.contentResolver
        // Fallback name for when the provider gives no display name: the Uri's last segment, or
        // "file" if it has none.
        var name = uri.lastPathSegment ?: "file"
        // query may return null, and then the fallback name stays; use closes the cursor either
        // way.
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) name = cursor.getString(0)
        }
        // File(name).name keeps only the last path segment of the display name, so the copy is
        // written directly inside cacheDir, replacing any cached file of the same name.
        val file = File(context.cacheDir, File(name).name)
        // When the resolver cannot open the Uri this returns null before any output file is
        // opened.
        val input = resolver.openInputStream(uri) ?: return null
        // use closes both streams, even when the copy throws.
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        // The returned path points into the cache folder, whose files the system may delete when
        // storage runs low.
        return file.absolutePath
    }

    /**
     * [extension, mime type]. Callers take the first row whose extension appears in the path,
     * so a longer extension comes before one it begins with (".docx" before ".doc").
     */
    val MIME_TABLE: Array<Array<String>> = arrayOf(
        arrayOf(".3gp", "video/3gpp"),
        arrayOf(".mp4", "video/mp4"),
        arrayOf(".avi", "video/x-msvideo"),
        arrayOf(".rmvb", "application/vnd.rn-realmedia-vbr"),
        arrayOf(".rm", "application/vnd.rn-realmedia"),
        arrayOf(".mov", "video/quicktime"),
        arrayOf(".mkv", "video/x-matroska"),
        arrayOf(".flv", "video/x-flv"),
        arrayOf(".wmv", "video/x-ms-wmv"),
        arrayOf(".webm", "video/webm"),
        arrayOf(".mpeg", "video/mpeg"),
        arrayOf(".mpg", "video/mpeg"),
        arrayOf(".m4v", "video/x-m4v"),
        arrayOf(".asf", "video/x-ms-asf"),
        arrayOf(".ts", "video/mp2t"),
        arrayOf(".mp3", "audio/mpeg"),
        arrayOf(".wma", "audio/x-ms-wma"),
        arrayOf(".aac", "audio/aac"),
        arrayOf(".wav", "audio/x-wav"),
        arrayOf(".flac", "audio/flac"),
        arrayOf(".ogg", "audio/ogg"),
        arrayOf(".m4a", "audio/mp4"),
        arrayOf(".amr", "audio/amr"),
        arrayOf(".mid", "audio/midi"),
        arrayOf(".m3u", "audio/x-mpegurl"),
        arrayOf(".jpeg", "image/jpeg"),
        arrayOf(".jpg", "image/jpeg"),
        arrayOf(".png", "image/png"),
        arrayOf(".gif", "image/gif"),
        arrayOf(".bmp", "image/bmp"),
        arrayOf(".webp", "image/webp"),
        arrayOf(".heic", "image/heic"),
        arrayOf(".svg", "image/svg+xml"),
        arrayOf(".tiff", "image/tiff"),
        arrayOf(".tif", "image/tiff"),
        arrayOf(".ico", "image/x-icon"),
        arrayOf(".img", "application/octet-stream"),
        arrayOf(".txt", "text/plain"),
        arrayOf(".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
        arrayOf(".doc", "application/msword"),
        arrayOf(".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
        arrayOf(".xls", "application/vnd.ms-excel"),
        arrayOf(".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"),
        arrayOf(".ppt", "application/vnd.ms-powerpoint"),
        arrayOf(".pps", "application/vnd.ms-powerpoint"),
        arrayOf(".pdf", "application/pdf"),
        arrayOf(".wps", "application/vnd.ms-works"),
        arrayOf(".rtf", "application/rtf"),
        arrayOf(".csv", "text/csv"),
        arrayOf(".xml", "text/xml"),
        arrayOf(".html", "text/html"),
        arrayOf(".htm", "text/html"),
        arrayOf(".json", "application/json"),
        arrayOf(".log", "text/plain"),
        arrayOf(".java", "text/plain"),
        arrayOf(".epub", "application/epub+zip"),
        arrayOf(".apk", "application/vnd.android.package-archive"),
        arrayOf(".zip", "application/zip"),
        arrayOf(".rar", "application/x-rar-compressed"),
        arrayOf(".7z", "application/x-7z-compressed"),
        arrayOf(".tar", "application/x-tar"),
        arrayOf(".gz", "application/gzip"),
        arrayOf(".jar", "application/java-archive"),
        arrayOf(".exe", "application/octet-stream"),
        arrayOf(".bin", "application/octet-stream")
    )
}
