/*
 * Binds a fixed list of HomeFileListBean items into list rows showing name, optional size,
 * creation time, a type icon and a more button. The icon is chosen by the folder flag first, then
 * by file extension, with Glide thumbnails for image and video rows that carry a URL. Callers set
 * onItemClick, onMoreClick and keyword as plain fields; the adapter never notifies itself, so a
 * changed keyword appears only once rows are rebound.
 */
package com.solveto.webdiskassistant.module.filelist

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.util.KeywordHighlighter

class DiskFileLinearAdapter(
  val context: Context,
  private val items: List<HomeFileListBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Looked up when the click happens, not when the row is bound, so a callback assigned later
   * still reaches visible rows; null leaves clicks without effect.
   */
  var onItemClick: ((HomeFileListBean) -> Unit)? = null
  var onMoreClick: ((HomeFileListBean, View) -> Unit)? = null
  /**
   * Highlighting is skipped while this stays empty.
   */
  var keyword: String = ""

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(context)
      .inflate(R.layout.item_disk_linear_file, parent, false)
    return SelectViewHolder(view)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Every holder comes from onCreateViewHolder as SelectViewHolder, so the cast cannot fail.
    val holder = holder as SelectViewHolder
    val item = items[position]
    holder.fileName.text = item.name

    // 显示文件大小
    if (!TextUtils.isEmpty(item.sizeMb)) {
      // MB is appended to the stored size, so "12" shows as "12MB"; when the size is null or empty
      // the view is hidden.
      holder.sizeText.text = "${item.sizeMb}MB"
      holder.sizeText.visibility = View.VISIBLE
    } else {
      holder.sizeText.visibility = View.GONE
    }

    // 设置创建时间
    holder.createTimeText.text = item.createTime
    holder.imgMore.visibility = View.VISIBLE

    // 关键字高亮
    if (!TextUtils.isEmpty(keyword)) {
      // The plain name set above already cleared any earlier highlight on a recycled row; with a
      // keyword, name has to be non-null or the !! throws.
      KeywordHighlighter.highlight(holder.fileName, item.name!!, keyword)
    }

    // 设置文件图标
    // A thumbnail still loading for the row this holder showed before must not land on this one.
    Glide.with(context).clear(holder.icon)
    // A folder is marked only by the exact string "1"; since the first matching branch wins,
    // folders get the folder icon whatever their name ends with.
    val isFolder = item.isFolder == "1"
    if (isFolder) {
      holder.icon.setImageResource(R.drawable.file_icon_folder)
    } else if (item.endWith(".txt") || item.endWith(".doc") || item.endWith(".docx")) {
      holder.icon.setImageResource(R.drawable.file_icon_doc)
    } else if (item.endWith(".xls") || item.endWith(".xlsx")) {
      holder.icon.setImageResource(R.drawable.file_icon_xls)
    } else if (item.endWith(".pdf")) {
      holder.icon.setImageResource(R.drawable.file_icon_pdf)
    } else if (item.endWith(".ppt")) {
      holder.icon.setImageResource(R.drawable.file_icon_ppt)
    } else if (item.endWith(".jpg") || item.endWith(".png") ||
      item.endWith(".jpg") || item.endWith(".jpeg") || item.endWith(".img")) {
      // Glide loads the URL only when it is not empty, showing the placeholder while it
      // loads; otherwise the default image is set directly.
      if (item.fileUrlString.isNotEmpty()) {
        Glide.with(context).load(item.fileUrlString)
          .placeholder(R.drawable.file_icon_image_default)
          .into(holder.icon)
      } else {
        holder.icon.setImageResource(R.drawable.file_icon_image_default)
      }
    } else if (item.endWith(".mp4") || item.endWith(".avi") ||
      item.endWith(".rmvb") || item.endWith(".mov")) {
      if (item.fileUrlString.isNotEmpty()) {
        Glide.with(context).load(item.fileUrlString)
          .placeholder(R.drawable.file_icon_video_default)
          .into(holder.icon)
      } else {
        holder.icon.setImageResource(R.drawable.file_icon_video_default)
      }
    } else if (item.endWith(".mp3") || item.endWith(".wma") || item.endWith(".aac")) {
      holder.icon.setImageResource(R.drawable.file_icon_audio)
    } else {
      // Any name matching none of the listed extensions gets the unknown icon.
      holder.icon.setImageResource(R.drawable.file_icon_unknown)
    }

    // 更多按钮点击
    holder.imgMore.setOnClickListener { onMoreClick?.invoke(item, it) }

    // 整个条目点击
    holder.container.setOnClickListener { onItemClick?.invoke(item) }
  }

  /**
   * Tracks the size of the list given at construction; the adapter itself never alters that list.
   */
  override fun getItemCount(): Int = items.size

  /**
   * Each view is found once per holder creation rather than per bind; all ids must exist in
   * item_disk_linear_file, whose container here is a RelativeLayout, or creation fails.
   */
  class SelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val container: RelativeLayout = itemView.findViewById(R.id.item_disk_select_view)
    val icon: ImageView = itemView.findViewById(R.id.item_file_select_img)
    val fileName: TextView = itemView.findViewById(R.id.item_disk_select_file_name)
    val sizeText: TextView = itemView.findViewById(R.id.disk_select_size_id)
    val createTimeText: TextView = itemView.findViewById(R.id.item_file_select_create_time)
    val imgMore: ImageView = itemView.findViewById(R.id.item_file_select_img_middle)
  }
}
