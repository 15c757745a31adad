/*
 * One model for every row the backend lists, filled from JSON by Gson. A folder's contents nest as
 * further beans, and list screens change the two var flags to track a row's state.
 */
package com.solveto.webdiskassistant.data.bean

/**
 * One file or folder as the backend lists it. isFolder "1" = folder. A folder's contents come as
 * children (its folders) plus appNetFiles (its files). sizeMb is the size in MB as text, createTime
 * "yyyy-MM-dd HH:mm:ss". contentType "-1" marks a recycle-bin row. isSelected/isShow are list state.
 */
class HomeFileListBean(
    val id: String = "",
    val name: String = "",
    val isFolder: String = "",
    val filePath: String = "",
    val fileUrlString: String = "",
    val sizeMb: String = "",
    val createTime: String = "",
    val contentType: String = "",
    val children: List<HomeFileListBean>? = null,
    val appNetFiles: List<HomeFileListBean>? = null,
    var isSelected: Boolean = false,
    var isShow: Boolean = false
) {
    // some callers read these two as functions
    @JvmName("isFolderValue")
    fun isFolder(): String = isFolder

    /**
     * Both functions need a JvmName, because their default JVM names would equal the getters of
     * isFolder and fileUrlString and clash with them.
     */
    @JvmName("fileUrlStringValue")
    fun getFileUrlString(): String = fileUrlString

    /**
     * The match is case-sensitive: with name "a.PDF", endWith(".pdf") is false.
     */
    fun endWith(suffix: String): Boolean = name.endsWith(suffix)
}
