/*
 * Shows a list of HomeFileListBean as rows in a RecyclerView. Each row has the name, an optional
 * size in MB, the creation time and an icon chosen from the folder flag and the file extension.
 * Image and video files load a remote thumbnail through Glide when they have a URL. The adapter
 * reads the caller's data list directly, so the caller must notify it after changing that list. A
 * tap on a row passes that row's bean to onItemClickListener.
 */
package com.solveto.webdiskassistant.module.operate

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

class OperateFileGridAdapter(
    val context: Context,
    val data: ArrayList<HomeFileListBean>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        val view = LayoutInflater.from(context).inflate(2131558655, parent, false)
        return SelectViewHolder(view)
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever creates SelectViewHolder.
        val viewHolder = holder as SelectViewHolder
        val fileBean = data[position]

        // 设置文件名
        viewHolder.fileName.text = fileBean.name

        // 设置文件大小
        if (TextUtils.isEmpty(fileBean.sizeMb)) {
            // Rows are recycled, so both branches set visibility. For example, sizeMb "12.5" shows
            // "12.5MB", while null or "" hides the field.
            viewHolder.fileSize.visibility = View.GONE
        } else {
            viewHolder.fileSize.text = "${fileBean.sizeMb}MB"
            viewHolder.fileSize.visibility = View.VISIBLE
        }

        // 设置创建时间
        viewHolder.createTime.text = fileBean.createTime

        //隐藏选择对勾
        viewHolder.checkIcon.visibility = View.GONE
        // Only the exact string "1" counts as a folder. Null or any other value falls through to
        // the extension checks.
        val isDir = fileBean.isFolder == "1"

        // 设置文件图标
        viewHolder.fileIcon.run {
            // A thumbnail still loading for the row this holder showed before must not land on this one.
            Glide.with(this@OperateFileGridAdapter.context).clear(this)


            // The checks run top to bottom and the first match wins, so a folder gets the folder
            // icon whatever its name ends with.
            if (isDir) {
                setImageResource(2131231392)
            } else if (fileBean.endWith(".txt") || fileBean.endWith(".doc") || fileBean.endWith(".docx")) {
                setImageResource(2131231399)
            } else if (fileBean.endWith(".xls") || fileBean.endWith(".xlsx")) {
                setImageResource(2131231391)
            } else if (fileBean.endWith(".pdf") ) {
                setImageResource(2131231396)
            } else if (fileBean.endWith(".ppt") ) {
                setImageResource(2131231397)
            } else if (fileBean.endWith(".jpg") || fileBean.endWith(".png") ||fileBean.endWith(".jpg")
                ||fileBean.endWith(".jpeg") ||fileBean.endWith(".img")) {
                // A remote image is loaded only when the URL is not empty; otherwise the fixed icon
                // is shown.
                if (fileBean.fileUrlString.isNotEmpty()) {
                    // The placeholder shows until the thumbnail arrives, and the earlier clear
                    // keeps a stale request off this view.
                    Glide.with(this@OperateFileGridAdapter.context)
                        .load(fileBean.fileUrlString)
                        .placeholder(R.drawable.img_file_image)
                        .into(this)
                } else {
                    // 地址为空时设置默认图标
                    setImageResource(2131231393)
                }
            } else if (fileBean.endWith(".mp4") ||fileBean.endWith(".avi") || fileBean.endWith(".rmvb")
                ||fileBean.endWith(".mov")) {
                if (fileBean.fileUrlString.isNotEmpty()) {
                    Glide.with(this@OperateFileGridAdapter.context)
                        .load(fileBean.fileUrlString)
                        .placeholder(R.drawable.img_file_video)
                        .into(this)
                } else {
                    // 地址为空时设置默认图标
                    setImageResource(2131231398)
                }
            } else if (fileBean.endWith(".mp3") ||fileBean.endWith(".wma") || fileBean.endWith(".aac")) {
                setImageResource(2131231395)
            } else {
                // This is the fallback for any extension not matched above.
                setImageResource(2131231366)
            }


        }


        // A new listener is made on each bind and captures this row's bean, so a recycled row
        // reports the item it shows now.
        val mListener = View.OnClickListener { onItemClickListener?.invoke(fileBean) }
        viewHolder.itemLayout.setOnClickListener(mListener)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The property is read at click time, so setting it after rows are bound still takes effect.
     * While it is null, taps do nothing.
     */
    var onItemClickListener: ((HomeFileListBean) -> Unit)? = null

    /**
     * The views are looked up once when the holder is created, so binding does not repeat
     * findViewById.
     */
    class SelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemLayout: LinearLayout = itemView.findViewById(R.id.item_layout)
        val fileIcon: ImageView = itemView.findViewById(R.id.file_icon)
        val fileName: TextView = itemView.findViewById(R.id.file_name)
        val fileSize: TextView = itemView.findViewById(R.id.file_size)
        val createTime: TextView = itemView.findViewById(R.id.create_time)
        val checkIcon: ImageView = itemView.findViewById(R.id.check_icon)
    }
}
