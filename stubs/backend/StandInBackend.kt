// Stand-in for the app's backend server (the one behind data.net.MyApi, whose real address is
// unknown) and for Alibaba OSS object storage. One small HTTP server on 127.0.0.1:
//  - /api/...          the MyApi calls, answered from what Disk keeps in memory (JSON HttpOuterResult);
//  - /<bucket>/<key>   OSS as the OSS Android SDK talks to an IP endpoint (path style): PUT stores
//                      the bytes, GET returns them (404 with an OSS XML error when missing).
// STS tokens are random strings; requests are not signed-checked.
// Standalone: run backend.StandInBackendKt (port Settings.DEFAULT_PORT). In tests:
//   val backend = StandInBackend(); Settings.useServerPort(backend.start()) ... backend.stop()
package backend

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solveto.webdiskassistant.data.Settings
import com.solveto.webdiskassistant.data.bean.FileListRes
import com.solveto.webdiskassistant.data.bean.PageListBean
import com.solveto.webdiskassistant.data.bean.TokenResponse
import com.solveto.webdiskassistant.data.bean.UploadFileBean
import com.solveto.webdiskassistant.data.bean.UploadFileRes
import com.solveto.webdiskassistant.data.net.HttpOuterResult
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.UUID

class StandInBackend {
    private val gson = Gson()
    private var server: HttpServer? = null
    private var port = 0
    private val disk = Disk { key -> objectUrl(key) }

    /** Starts on 127.0.0.1 (port 0 = any free one) and returns the bound port. */
    fun start(port: Int = 0): Int {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { exchange ->
            try {
                if (exchange.requestURI.path.startsWith("/api/")) api(exchange) else oss(exchange)
            } catch (e: Exception) {
                e.printStackTrace()
                send(exchange, 500, "text/plain", e.toString().toByteArray())
            } finally {
                exchange.close()
            }
        }
        s.start()
        server = s
        this.port = s.address.port
        return this.port
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun objectUrl(key: String) = "http://127.0.0.1:$port/${Settings.ossBucket}/" +
        key.split("/").joinToString("/") { URLEncoder.encode(it, "UTF-8").replace("+", "%20") }

    // ---- OSS

    private fun oss(exchange: HttpExchange) {
        val name = exchange.requestURI.path.removePrefix("/") // "bucket/key", decoded
        exchange.responseHeaders.add("x-oss-request-id", UUID.randomUUID().toString())
        when (exchange.requestMethod) {
            "PUT" -> {
                disk.objects[name] = exchange.requestBody.readBytes()
                // The ETag here is a random UUID with no link to the stored bytes, unlike OSS,
                // which gives a simple upload the MD5 of its content as ETag.
                exchange.responseHeaders.add("ETag", "\"${UUID.randomUUID()}\"")
                exchange.sendResponseHeaders(200, -1)
            }
            "GET", "HEAD" -> {
                // A Range header is ignored and the whole object is always returned with 200,
                // unlike OSS, which answers a range request with 206 and only the asked bytes.
                val bytes = disk.objects[name]
                if (bytes == null) {
                    // The error body carries only Code, Message and Key, unlike OSS, whose error
                    // XML also holds RequestId and HostId.
                    val xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>NoSuchKey</Code>" +
                        "<Message>The specified key does not exist.</Message><Key>${name.substringAfter('/')}</Key></Error>"
                    send(exchange, 404, "application/xml", xml.toByteArray())
                } else {
                    // This ETag comes from the bytes' hash code, so it never matches the ETag sent
                    // back for the PUT, unlike OSS, where an object keeps one ETag.
                    exchange.responseHeaders.add("ETag", "\"${bytes.contentHashCode()}\"")
                    send(exchange, 200, "application/octet-stream", if (exchange.requestMethod == "HEAD") null else bytes)
                }
            }
            "DELETE" -> {
                disk.objects.remove(name)
                exchange.sendResponseHeaders(204, -1)
            }
            else -> exchange.sendResponseHeaders(405, -1)
        }
    }

    // ---- API

    private fun api(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val isForm = exchange.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("application/x-www-form-urlencoded")
        val params = parseParams(exchange.requestURI.rawQuery.orEmpty() + "&" + (if (isForm) body else ""))
        fun param(name: String) = params[name]?.firstOrNull().orEmpty()
        fun list(name: String) = params[name].orEmpty()
        val userId = param("userId")
        val sorts = listOf(param("nameSort"), param("timeSort"), param("sizeSort"))
        fun sorted(nodes: List<Disk.Node>) = disk.sorted(nodes, sorts[0], sorts[1], sorts[2])
        fun page(nodes: List<Disk.Node>) =
            disk.page(nodes, param("page").toIntOrNull() ?: 1, param("pageSize").toIntOrNull() ?: 0).map { disk.bean(it) }

        val result: HttpOuterResult<Any> = try {
            val data: Any? = when (exchange.requestURI.path.removePrefix("/api/")) {
                "file/recent" -> sorted(disk.recentFiles(userId)).map { disk.bean(it) }
                "file/root" -> disk.rootList(userId, sorts[0], sorts[1], sorts[2]).map { disk.bean(it) }
                "file/folder" -> disk.folderContents(param("folderId"), sorts[0], sorts[1], sorts[2])
                "file/type" -> FileListRes(page(sorted(disk.filesOfType(userId, param("type")))))
                "file/search" -> FileListRes(page(sorted(disk.search(userId, param("fileName")))))
                "scan/list" -> disk.scanned(userId, param("type")).let { // newest scan first unless sorted
                    PageListBean(page(if (sorts.all { it.isEmpty() }) it else sorted(it)))
                }
                "scan/save" -> disk.saveScan(userId, param("fileId"))
                "collect/add" -> disk.collect(userId, param("fileId"))
                "collect/remove" -> disk.uncollect(userId, param("fileId"))
                "collect/list" -> sorted(disk.collectedList(userId)).map { disk.bean(it) }
                "file/rename" -> disk.rename(userId, param("fileId"), param("fileName"))
                "folder/rename" -> disk.rename(userId, param("folderId"), param("folderName"))
                "folder/make" -> disk.bean(disk.makeFolder(userId, param("parentFolderId"), param("folderName")))
                "file/remove" -> disk.remove(userId, list("fileIds"))
                "folder/remove" -> disk.remove(userId, list("folderIds"))
                "upload/check" -> try {
                    val files: List<UploadFileBean> = gson.fromJson(body, object : TypeToken<List<UploadFileBean>>() {}.type)
                    disk.checkUpload(userId, files)
                    UploadFileRes(200, "ok")
                } catch (e: Refused) {
                    UploadFileRes(400, e.message)
                }
                "oss/token" -> TokenResponse("STS." + randomText(), randomText(), randomText() + randomText())
                "file/move" -> disk.move(userId, param("fileId"), param("targetFolderId"))
                "file/copy" -> disk.copy(userId, param("fileId"), param("targetFolderId"))
                "recycle/list" -> disk.sorted(disk.recycleBin(userId)).map { disk.bean(it) }
                "recycle/delete" -> disk.deleteForGood(userId, params["ids"]) // no ids = clear
                "recycle/restore" -> disk.restore(userId, list("otherIds") + list("minusOneIds"))
                else -> throw Refused("no such call: ${exchange.requestURI.path}")
            }
            HttpOuterResult(200, "success", data.takeUnless { it is Unit })
        } catch (e: Refused) {
            HttpOuterResult(400, e.message)
        }
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(result).toByteArray())
    }

    private fun parseParams(text: String): Map<String, List<String>> =
        text.split("&").filter { it.isNotEmpty() }.map { pair ->
            val (key, value) = (pair.split("=", limit = 2) + "").take(2).map { URLDecoder.decode(it, "UTF-8") }
            key to value
        }.groupBy({ it.first }, { it.second })

    private fun randomText() = UUID.randomUUID().toString().replace("-", "")

    private fun send(exchange: HttpExchange, status: Int, contentType: String, bytes: ByteArray?) {
        exchange.responseHeaders.add("Content-Type", contentType)
        exchange.sendResponseHeaders(status, if (bytes == null || bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes != null && bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }
}

/** Runs the stand-in alone on Settings.DEFAULT_PORT (or the port given as first argument). */
fun main(args: Array<String>) {
    val port = StandInBackend().start(args.firstOrNull()?.toInt() ?: Settings.DEFAULT_PORT)
    println("Stand-in backend: API http://127.0.0.1:$port/api/, OSS http://127.0.0.1:$port/${Settings.ossBucket}/")
}
