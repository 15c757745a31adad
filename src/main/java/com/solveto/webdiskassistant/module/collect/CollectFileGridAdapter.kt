/*
 * Displays HomeFileListBean entries as grid cells in a RecyclerView, one cell per entry in the
 * constructor's list. onCreateViewHolder inflates the grid item layout into a SelectViewHolder,
 * and onBindViewHolder fills it from the entry at that position: name, size, creation time and an
 * icon chosen from the folder flag and the file ending. The more button passes the bound entry to
 * onItemClickListener, which is read only when a click happens, so callers may set it at any time.
 */
package com.solveto.webdiskassistant.module.collect

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.data.bean.HomeFileListBean

class CollectFileGridAdapter(val context: Context, private val data: List<HomeFileListBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Item 点击回调接口
    var onItemClickListener: ((HomeFileListBean) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectViewHolder {
        // 创建 ViewHolder
        return SelectViewHolder(LayoutInflater.from(context).inflate(R.layout.item_collect_grid_file, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns a SelectViewHolder for every view
        // type; a holder of any other class would throw ClassCastException here.
        val teamHolder = holder as SelectViewHolder

        val fileBean = data[position]

        teamHolder.tvName.text = fileBean.name

        // A null or empty sizeMb blanks the field rather than leaving it alone, so a recycled
        // holder never keeps the previous row's size; for example sizeMb "2.5" shows as "2.5MB".
        if (!TextUtils.isEmpty(fileBean.sizeMb))
            teamHolder.tvSize.text = "${fileBean.sizeMb}MB"
        else
            teamHolder.tvSize.text = ""

        teamHolder.tvTime.text = fileBean.createTime


        // Both views are made visible on every bind, so their state never depends on the row the
        // holder showed before.
        teamHolder.ivOverlay.visibility = View.VISIBLE
        teamHolder.imgMore.visibility = View.VISIBLE

        // 设置文件图标
        // A thumbnail still loading for the row this holder showed before must not land on this one.
        Glide.with(context).clear(teamHolder.ivIcon)
        // Only the exact string "1" marks a folder; any other value, null included, falls through
        // to the file-ending checks.
        if (fileBean.isFolder == "1") {
            // The isFolder test runs before any endWith test, so a folder never takes a file-type
            // icon. After it, the first matching branch wins.
            teamHolder.ivIcon.setImageResource(R.drawable.vector_collect_file_folder)
        } else if (fileBean.endWith(".txt") || fileBean.endWith(".doc") || fileBean.endWith(".docx")) {
            teamHolder.ivIcon.setImageResource(R.drawable.vector_collect_file_word)
        }  else if (fileBean.endWith(".xls") || fileBean.endWith(".xlsx")) {
            teamHolder.ivIcon.setImageResource(R.drawable.vector_collect_file_excel)
        }  else if (fileBean.endWith(".pdf")) {
            teamHolder.ivIcon.setImageResource(R.drawable.vector_collect_file_pdf)
        }  else if (fileBean.endWith(".ppt")) {
            teamHolder.ivIcon.setImageResource(R.drawable.vector_collect_file_ppt)
        }  else if (fileBean.endWith(".jpg") || fileBean.endWith(".png") || fileBean.endWith(".jpg")
            || fileBean.endWith(".jpeg") ||  fileBean.endWith(".img")) {

            // Glide loads a remote thumbnail only when a URL exists and the URL length is above
            // zero, showing the placeholder until it arrives. Otherwise the static picture icon is
            // used.
            if (fileBean.getFileUrlString() != null && fileBean.fileUrlString.length > 0)
                Glide.with(context).load(fileBean.getFileUrlString()).placeholder(R.drawable.vector_collect_file_pic).into(teamHolder.ivIcon)
            else
                teamHolder.ivIcon.setImageResource(R.drawable.vector_collect_file_pic)
        }  else if (fileBean.endWith(".mp4") || fileBean.endWith(".avi") || fileBean.endWith(".rmvb")
            || fileBean.endWith(".mov")) {
            // Same rule as the picture branch: load the thumbnail with the video icon as
            // placeholder, or show the video icon alone.
            if (fileBean.getFileUrlString() != null && fileBean.fileUrlString.length > 0)
                Glide.with(context).load(fileBean.getFileUrlString()).placeholder(R.drawable.vector_collect_file_video).into(teamHolder.ivIcon)
            else
                teamHolder.ivIcon.setImageResource(R.drawable.vector_collect_file_video)
        }
        else if (fileBean.endWith(".mp3") || fileBean.endWith(".wma") || fileBean.endWith(".aac")) {
            teamHolder.ivIcon.setImageResource(R.drawable.vector_collect_file_audio)
        }
        else {
            teamHolder.ivIcon.setImageResource(R.drawable.vector_collect_file_other)
        }

        // 设置更多按钮点击事件
        teamHolder.imgMore.setOnClickListener {
            // The listener is looked up at tap time, so a null listener makes the tap do nothing;
            // the lambda is re-created on each bind so it holds this row's entry.
            onItemClickListener?.invoke(fileBean)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Each child view is found once, when the holder is built, so binding only assigns values to
     * it.
     */
    class SelectViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val llRoot: LinearLayout = view.findViewById(R.id.ll_root_collect_file_grid)
        val ivIcon: ImageView = view.findViewById(R.id.iv_icon_collect_file)
        val tvName: TextView = view.findViewById(R.id.tv_name_collect_file_grid)
        val tvSize: TextView = view.findViewById(R.id.tv_size_collect_file)
        val tvTime: TextView = view.findViewById(R.id.tv_time_collect_file)
        val ivOverlay: ImageView = view.findViewById(R.id.iv_overlay_collect_file_grid)
        val imgMore: ImageView = view.findViewById(R.id.iv_more_collect_file)
    }
}
