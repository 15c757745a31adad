/*
 * Declares each backend endpoint as a Retrofit suspend function. createMyApi builds the client,
 * and Gson parses every reply into HttpOuterResult, whose code the caller must check before using
 * data. GET calls send their arguments as query parameters and form POSTs as url-encoded fields;
 * upload/check mixes query parameters with a JSON body. A null argument is left out of the request
 * entirely, while "" is sent as an empty value, and a List field is sent as its name repeated once
 * per element. A non-2xx HTTP status makes the suspend call throw HttpException instead of
 * returning.
 */
package com.solveto.webdiskassistant.data.net

import com.solveto.webdiskassistant.data.Settings
import com.solveto.webdiskassistant.data.bean.FileListRes
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.data.bean.PageListBean
import com.solveto.webdiskassistant.data.bean.TokenResponse
import com.solveto.webdiskassistant.data.bean.UploadFileBean
import com.solveto.webdiskassistant.data.bean.UploadFileRes
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The app's backend (stubs/backend/StandInBackend here). Sorts: nameSort/timeSort/sizeSort "asc",
 * "desc" or "" (none). Folder id "0" (or "-1") is the root. The trailing page/pageSize that some
 * calls pass ("1", "10") are sent as they are.
 */
@JvmSuppressWildcards
interface MyApi {
    /** The user's files, newest first. */
    @GET("file/recent")
    suspend fun getRecentUploadList(
        @Query("userId") userId: String?, @Query("nameSort") nameSort: String?,
        @Query("timeSort") timeSorts: String?, @Query("sizeSort") sizeSort: String?
    ): HttpOuterResult<MutableList<HomeFileListBean>>

    /** The folders and files at the user's root. */
    @GET("file/root")
    suspend fun getMyFileList(
        @Query("userId") userId: String?, @Query("nameSort") nameSort: String?,
        @Query("timeSort") timeSorts: String?, @Query("sizeSort") sizeSort: String?
    ): HttpOuterResult<MutableList<HomeFileListBean>>

    /** A folder with its folders in children and its files in appNetFiles. */
    @GET("file/folder")
    suspend fun getCurrentFileList(
        @Query("folderId") folderId: String?, @Query("nameSort") nameSort: String?,
        @Query("timeSort") timeSorts: String?, @Query("sizeSort") sizeSort: String?
    ): HttpOuterResult<HomeFileListBean>

    /** One page of the user's files of a type ("1" video, "2" audio, "3" picture, "4" document, "5" other). */
    @GET("file/type")
    suspend fun getFileListByType(
        @Query("type") type: String?, @Query("userId") userId: String?, @Query("nameSort") nameSort: String?,
        @Query("timeSort") timeSorts: String?, @Query("sizeSort") sizeSort: String?,
        @Query("page") page: String?, @Query("pageSize") pageSize: String?
    ): HttpOuterResult<FileListRes>

    /**
     * One page of what the user opened (saveRecentScan), newest first unless sorted; type as in
     * getFileListByType, or "files"/"folders"; pageSize <= 0 = all.
     */
    @GET("scan/list")
    suspend fun getRecentScanList(
        @Query("page") page: Int, @Query("pageSize") pageSize: Int,
        @Query("userId") userId: String?, @Query("type") type: String?, @Query("nameSort") nameSort: String?,
        @Query("timeSort") timeSorts: String?, @Query("sizeSort") sizeSort: String?
    ): HttpOuterResult<PageListBean>

    /** All that the user opened, any type. */
    @GET("scan/list")
    suspend fun getRecentScanList(
        @Query("userId") userId: String?, @Query("nameSort") nameSort: String?,
        @Query("timeSort") timeSorts: String?, @Query("sizeSort") sizeSort: String?
    ): HttpOuterResult<PageListBean>

    /**
     * Records fileId as opened by userId, and getRecentScanList reads these records back. Both
     * overloads of that call use scan/list, and the shorter one sends no page, pageSize or type,
     * which leaves those to the backend. Because data is typed Any, Gson returns whatever JSON
     * arrives as maps, lists, strings, booleans or Double numbers, so code and msg carry the
     * outcome.
     */
    @FormUrlEncoded
    @POST("scan/save")
    suspend fun saveRecentScan(@Field("userId") userId: String?, @Field("fileId") fileId: String?): HttpOuterResult<Any>

    /** One page of the user's files and folders whose name holds fileName. */
    @GET("file/search")
    suspend fun getSearchFileList(
        @Query("fileName") fileName: String?, @Query("userId") userId: String?, @Query("nameSort") nameSort: String?,
        @Query("timeSort") timeSorts: String?, @Query("sizeSort") sizeSort: String?,
        @Query("page") page: String?, @Query("pageSize") pageSize: String?
    ): HttpOuterResult<FileListRes>

    /**
     * Adds fileId to userId's collection, and the change shows in getCollectFile. Unlike
     * saveRecentScan, fileId comes first and userId second, so swapping the positional arguments
     * would send each value under the other's name.
     */
    @FormUrlEncoded
    @POST("collect/add")
    suspend fun doCollectFile(@Field("fileId") fileId: String?, @Field("userId") userId: String?): HttpOuterResult<Any>

    /**
     * Undoes doCollectFile and takes the same two fields in the same order; code alone tells
     * whether the file left the collection.
     */
    @FormUrlEncoded
    @POST("collect/remove")
    suspend fun doUnCollectFile(@Field("fileId") fileId: String?, @Field("userId") userId: String?): HttpOuterResult<Any>

    /**
     * The collected rows, with the three sort parameters every listing uses. With nameSort "asc"
     * and the other two null, only nameSort=asc is sent; passing "" for the other two instead
     * sends timeSort= and sizeSort= with empty values.
     */
    @GET("collect/list")
    suspend fun getCollectFile(
        @Query("userId") userId: String?, @Query("nameSort") nameSort: String?,
        @Query("timeSort") timeSorts: String?, @Query("sizeSort") sizeSort: String?
    ): HttpOuterResult<MutableList<HomeFileListBean>>

    /** fileName is the whole new name, suffix included. */
    @FormUrlEncoded
    @POST("file/rename")
    suspend fun doRenameFile(
        @Field("fileId") fileId: String?, @Field("fileName") fileName: String?, @Field("userId") userId: String?,
        @Field("nameSort") nameSort: String?, @Field("timeSort") timeSorts: String?, @Field("sizeSort") sizeSort: String?,
        @Field("page") page: String?, @Field("pageSize") pageSize: String?
    ): HttpOuterResult<Any>

    /**
     * Renames a folder to folderName, which is the folder's whole new name. The sort and paging
     * fields are posted in the form body as in the other writes, and each one that is null is
     * dropped. userId sits third, in the same position as in doRenameFile.
     */
    @FormUrlEncoded
    @POST("folder/rename")
    suspend fun doRenameFolder(
        @Field("folderId") folderId: String?, @Field("folderName") folderName: String?, @Field("userId") userId: String?,
        @Field("nameSort") nameSort: String?, @Field("timeSort") timeSorts: String?, @Field("sizeSort") sizeSort: String?,
        @Field("page") page: String?, @Field("pageSize") pageSize: String?
    ): HttpOuterResult<Any>

    /**
     * Creates a folder named folderName inside parentFolderId, which takes the root ids given in
     * the interface note. data is typed Any, so any id of the new folder that comes back is not
     * parsed into a typed field.
     */
    @FormUrlEncoded
    @POST("folder/make")
    suspend fun doMakeFileDir(
        @Field("folderName") folderName: String?, @Field("parentFolderId") parentFolderId: String?,
        @Field("userId") userId: String?,
        @Field("nameSort") nameSort: String?, @Field("timeSort") timeSorts: String?, @Field("sizeSort") sizeSort: String?,
        @Field("page") page: String?, @Field("pageSize") pageSize: String?
    ): HttpOuterResult<Any>

    /** Moves the files to the recycle bin. */
    @FormUrlEncoded
    @POST("file/remove")
    suspend fun doRemoveFile(
        @Field("userId") userId: String?, @Field("fileIds") fileIds: List<String>?,
        @Field("nameSort") nameSort: String?, @Field("timeSort") timeSorts: String?, @Field("sizeSort") sizeSort: String?,
        @Field("page") page: String?, @Field("pageSize") pageSize: String?
    ): HttpOuterResult<Any>

    /** Moves the folders, with all they hold, to the recycle bin. */
    @FormUrlEncoded
    @POST("folder/remove")
    suspend fun doRemoveFolder(
        @Field("userId") userId: String?, @Field("folderIds") folderIds: List<String>?,
        @Field("nameSort") nameSort: String?, @Field("timeSort") timeSorts: String?, @Field("sizeSort") sizeSort: String?,
        @Field("page") page: String?, @Field("pageSize") pageSize: String?
    ): HttpOuterResult<Any>

    /**
     * Records the files under filePath (their OSS key prefix) before they are put to OSS; data.code
     * is not 200, with data.message saying why, when the user's space would be exceeded.
     */
    @POST("upload/check")
    suspend fun doCheckUploadFile(
        @Query("userId") userId: String?, @Query("filePath") filePath: String?, @Body fileBean: List<UploadFileBean>,
        @Query("nameSort") nameSort: String?, @Query("timeSort") timeSorts: String?, @Query("sizeSort") sizeSort: String?,
        @Query("page") page: String?, @Query("pageSize") pageSize: String?
    ): HttpOuterResult<UploadFileRes>

    /** STS credentials for OSS. */
    @GET("oss/token")
    suspend fun getOssToken(): HttpOuterResult<TokenResponse>

    /** Moves a file or folder into the folder targetFolderId ("0" = root). */
    @FormUrlEncoded
    @POST("file/move")
    suspend fun doMoveFile(
        @Field("userId") userId: String?, @Field("fileId") fileId: String?, @Field("targetFolderId") targetFolderId: String?
    ): HttpOuterResult<Any>

    /** Copies a file or folder into the folder targetFolderId ("0" = root). */
    @FormUrlEncoded
    @POST("file/copy")
    suspend fun doCopyFile(
        @Field("userId") userId: String?, @Field("fileId") fileId: String?, @Field("targetFolderId") targetFolderId: String?
    ): HttpOuterResult<Any>

    /** What the user removed; each row has contentType "-1". */
    @GET("recycle/list")
    suspend fun getRecycleList(@Query("userId") userId: String?): HttpOuterResult<MutableList<HomeFileListBean>>

    /** Deletes these bin rows for good; ids null = empty the whole bin. */
    @FormUrlEncoded
    @POST("recycle/delete")
    suspend fun doDeleteRecycle(@Field("userId") userId: String?, @Field("ids") ids: List<String>?): HttpOuterResult<Any>

    /** Puts these bin rows back where they were (at the root if that folder is gone); both lists are restored alike. */
    @FormUrlEncoded
    @POST("recycle/restore")
    suspend fun doRestoreRecycle(
        @Field("userId") userId: String?, @Field("otherIds") otherIds: List<String>?,
        @Field("minusOneIds") minusOneIds: List<String>?
    ): HttpOuterResult<Any>
}

/** MyApi against [baseUrl] (Settings.apiBaseUrl, ending in "/"). */
fun createMyApi(baseUrl: String = Settings.apiBaseUrl): MyApi = Retrofit.Builder()
    .baseUrl(baseUrl)
    .addConverterFactory(GsonConverterFactory.create())
    .build()
    .create(MyApi::class.java)
