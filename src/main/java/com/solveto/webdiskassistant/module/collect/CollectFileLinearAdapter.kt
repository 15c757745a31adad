/*
 * Displays HomeFileListBean entries as list rows in a RecyclerView, one row per entry in the
 * ArrayList passed in. onCreateViewHolder inflates the linear item layout into a SelectViewHolder.
 * onBindViewHolder fills it with the name, size, creation time and an icon picked from the folder
 * flag and file ending, and wires the more button to hand the bound entry to onItemClickListener.
 * Binding follows the grid adapter in this package, but it sets no overlay or more-button
 * visibility and uses its own name view id.
 */
package com.solveto.webdiskassistant.module.collect

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.data.bean.HomeFileListBean

class CollectFileLinearAdapter(val context: Context, private val data: ArrayList<HomeFileListBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    // Item 点击回调接口
    var onItemClickListener: ((HomeFileListBean) -> Unit)? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectViewHolder {
        // 创建 ViewHolder
        return SelectViewHolder(LayoutInflater.from(context).inflate(R.layout.item_collect_linear_file, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates SelectViewHolder, which is what keeps this cast
        // from throwing ClassCastException.
        val teamHolder = holder as SelectViewHolder

        val fileBean = data[position]

        teamHolder.tvName.text = fileBean.name

        // TextUtils.isEmpty treats null and "" alike, and either one clears the size text so a
        // reused row shows no stale value; for example sizeMb "12" displays as "12MB".
        if (!TextUtils.isEmpty(fileBean.sizeMb))
            teamHolder.tvSize.text = "${fileBean.sizeMb}MB"
        else
            teamHolder.tvSize.text = ""

        teamHolder.tvTime.text = fileBean.createTime

        // 设置文件图标
        // A thumbnail still loading for the row this holder showed before must not land on this one.
        Glide.with(context).clear(teamHolder.ivIcon)
        // The comparison is on the string "1", so a null or any other isFolder value is handled as
        // a file.
        if (fileBean.isFolder == "1") {
            // isFolder is tested before any endWith call, so a folder never gets a file-type icon.
            // Below it, the first matching branch wins.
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

            // A thumbnail is fetched only when a URL is present and the URL length is positive,
            // with the placeholder shown while it loads. Otherwise the fixed picture icon is
            // shown.
            if (fileBean.getFileUrlString() != null && fileBean.fileUrlString.length > 0)
                Glide.with(context).load(fileBean.getFileUrlString()).placeholder(R.drawable.vector_collect_file_pic).into(teamHolder.ivIcon)
            else
                teamHolder.ivIcon.setImageResource(R.drawable.vector_collect_file_pic)
        }  else if (fileBean.endWith(".mp4") || fileBean.endWith(".avi") || fileBean.endWith(".rmvb")
            || fileBean.endWith(".mov")) {
            // Same rule as the picture branch, with the video icon as both the placeholder and the
            // fallback.
            if (fileBean.getFileUrlString() != null && fileBean.fileUrlString.length > 0)
                Glide.with(context).load(fileBean.getFileUrlString()).placeholder(R.drawable.vector_collect_file_video).into(teamHolder.ivIcon)
            else
                teamHolder.ivIcon.setImageResource(R.drawable.vector_collect_file_video)
        }
        else if (fileBean.endWith(".mp3") || fileBean.endWith(".wma") || fileBean.endWith(".aac")) {
            teamHolder.ivIcon.setImageResource(R.drawable.vector_collect_file_audio)
        }
        else {
            // Any entry that is not a folder and matches none of the endings above gets this icon.
            teamHolder.ivIcon.setImageResource(R.drawable.vector_collect_file_other)
        }

        // 设置更多按钮点击事件
        teamHolder.imgMore.setOnClickListener {
            // Setting the click lambda on every bind ties it to this row's entry; with no listener
            // assigned, tapping more has no effect.
            onItemClickListener?.invoke(fileBean)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Child views are looked up once per holder rather than on every bind.
     */
    class SelectViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivIcon: ImageView = view.findViewById(R.id.iv_icon_collect_file)
        val tvName: TextView = view.findViewById(R.id.tv_name_collect_file_linear)
        val tvSize: TextView = view.findViewById(R.id.tv_size_collect_file)
        val tvTime: TextView = view.findViewById(R.id.tv_time_collect_file)
        val imgMore: ImageView = view.findViewById(R.id.iv_more_collect_file)
    }
}
