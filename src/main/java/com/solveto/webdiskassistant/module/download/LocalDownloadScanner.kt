/*
 * Rebuilds the view model's downloadFiles list from the regular files lying directly in a fixed
 * subfolder of external storage's Download directory, then posts true to refreshSignal so
 * observers reload. Subfolders are skipped, and a missing folder leaves the list empty.
 */
package com.solveto.webdiskassistant.module.download

import android.os.Environment
import com.solveto.webdiskassistant.data.bean.LocalDownloadFileBean
import com.solveto.webdiskassistant.util.FileSizeFormatter
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

fun MyDownloadViewModel.scanLocalDownloads() {
  downloadFiles.clear()
  val dirPath = Environment.getExternalStorageDirectory().toString() + "/Download" + "/AhzyDisk1"
  val dir = File(dirPath)
  if (dir.exists() && dir.isDirectory) {
    // listFiles() returns null when the directory cannot be read
    for (file in dir.listFiles() ?: emptyArray()) {
      if (file.isFile) {
        val size = FileSizeFormatter.format(file.length().toString())
        val name = file.name
        val lastModifiedTime = file.lastModified()
        // File.lastModified() returns 0 when the time is unknown; that case shows "-" instead of
        // an epoch date.
        val lastModified = if (lastModifiedTime != 0L) SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(lastModifiedTime)) else "-"
        downloadFiles.add(LocalDownloadFileBean(name = name, sizeMb = size, createTime = lastModified, filePath = file.path))
      }
    }
  }
  // Posted even when the folder is missing, so observers still see the cleared list.
  refreshSignal.postValue(true)
}
