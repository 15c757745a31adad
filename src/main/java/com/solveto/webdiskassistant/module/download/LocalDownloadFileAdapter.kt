/*
 * Binds a list of locally downloaded file records to RecyclerView rows. Each row shows the name,
 * an optional size in MB, the creation time and an icon chosen from the name's extension. The list
 * is held by reference, so its owner changes it in place and then calls a notify method. A tap on
 * a row hands that row's record to onItemClickListener.
 */
package com.solveto.webdiskassistant.module.download

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.data.bean.LocalDownloadFileBean

/**
 * data is the caller's list, used directly rather than copied, so edits to it appear only after
 * the owner notifies the adapter.
 */
class LocalDownloadFileAdapter(val context: Context, private val data: ArrayList<LocalDownloadFileBean>) :
	RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * The owner sets this; while it is null, taps on rows do nothing.
	 */
	var onItemClickListener: ((LocalDownloadFileBean) -> Unit)? = null


	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		// Passing parent with attachToRoot false gives the row the parent's layout params, while
		// RecyclerView attaches the row itself.
		val view = LayoutInflater.from(context).inflate(2131558656, parent, false)
		return SelectViewHolder(view)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// The cast holds because onCreateViewHolder creates only SelectViewHolder.
		val SelectViewHolder = holder as SelectViewHolder
		val bean = data[position]
		SelectViewHolder.nameText.text = bean.name
		// For example, sizeMb "12.5" shows as "12.5MB". An empty (or null) value hides the label
		// with GONE, so it takes no space.
		if (!TextUtils.isEmpty(bean.sizeMb)) {
			SelectViewHolder.sizeText.text = bean.sizeMb + "MB"
			SelectViewHolder.sizeText.visibility = View.VISIBLE
		} else {
			SelectViewHolder.sizeText.visibility = View.GONE
		}
		// This adapter always hides the info block.
		SelectViewHolder.infoLayout.visibility = View.GONE
		SelectViewHolder.timeText.text = bean.createTime


		// This icon stays when none of the suffix checks below match.
		var resId = 2131231366
		val name = bean.name
		// These are case-sensitive suffix checks, and the first matching branch wins: "notes.txt"
		// gets the word icon, while "a.PDF" keeps the fallback.
		if (name.endsWith(".txt") || name.endsWith(".doc") || name.endsWith(".docx")) {
			resId = R.drawable.img_file_word
		} else if (name.endsWith(".xls") || name.endsWith(".xlsx")) {
			resId = R.drawable.img_file_excel
		} else if (name.endsWith(".pdf")) {
			resId = R.drawable.img_file_pdf
		} else if (name.endsWith(".ppt")) {
			resId = R.drawable.img_file_ppt
		} else if (name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(
				".jpeg"
			) || name.endsWith(".img")
		) {
			resId = R.drawable.img_file_image

		} else if (name.endsWith(".mp4") || name.endsWith(".avi") || name.endsWith(".rmvb") || name.endsWith(".mov")) {
			resId = R.drawable.img_file_video

		} else if (name.endsWith(".mp3") || name.endsWith(".wma") || name.endsWith(".aac")) {
			resId = R.drawable.img_file_music
		}
		SelectViewHolder.icon.setImageResource(resId)

		// The listener is set again on every bind, so a recycled row reports its current record,
		// not an earlier one.
		SelectViewHolder.container.setOnClickListener{ onItemClickListener?.invoke(bean) }
	}

	override fun getItemCount(): Int {
		return data.size
	}

	/**
	 * Views are looked up once, when the holder is created, and every later bind reuses them.
	 */
	class SelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val container: RelativeLayout = itemView.findViewById(R.id.rl_file_container)
		val icon: ImageView = itemView.findViewById(R.id.iv_file_icon)


		val nameText: TextView = itemView.findViewById(R.id.tv_file_name)
		val sizeText: TextView = itemView.findViewById(R.id.tv_file_size)

		val timeText: TextView = itemView.findViewById(R.id.tv_file_modify_time)
		val infoLayout: LinearLayout = itemView.findViewById(R.id.ll_file_info)

	}
}
