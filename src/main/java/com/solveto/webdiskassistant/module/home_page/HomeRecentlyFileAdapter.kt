/*
 * Binds a list of HomeFileListBean into recent-file rows. Each bind sets the size text, masks or
 * shows the name depending on privacyMode, and picks the icon from the folder flag or the file
 * extension. Pictures and videos with a URL get a Glide thumbnail. Tapping the more icon calls
 * itemClickListener with the row's bean, and tapping the row goes to RecentFileClickLambda.
 * privacyMode and the data list are only read at bind time, so a change shows only on rows bound
 * afterwards.
 */
package com.solveto.webdiskassistant.module.home_page

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.data.bean.HomeFileListBean

class HomeRecentlyFileAdapter(
    context: FragmentActivity,
    private val data: List<HomeFileListBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val context: Context = context
    /**
     * When null, tapping the more icon does nothing because of the safe call.
     */
    var itemClickListener: ((HomeFileListBean) -> Unit)? = null
    /**
     * Setting this does not refresh visible rows by itself; the caller has to trigger a rebind.
     */
    var privacyMode = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_home_recently_file, parent, false)
        // Every row uses this one layout and holder type, which the unchecked cast in
        // onBindViewHolder relies on.
        return SelectViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SelectViewHolder
        val homeFileListBean = data[position]
        // A null or empty sizeMb hides the size view; otherwise "MB" is appended with no
        // conversion, so "12.5" shows as "12.5MB".
        if (TextUtils.isEmpty(homeFileListBean.sizeMb)) {
            viewHolder.sizeText.visibility = View.GONE
        } else {
            viewHolder.sizeText.text = homeFileListBean.sizeMb + "MB"
            // VISIBLE is set explicitly because a recycled holder may still be GONE from an
            // earlier row with no size.
            viewHolder.sizeText.visibility = View.VISIBLE
        }
        val name: String?
        viewHolder.timeText.text = homeFileListBean.createTime
        viewHolder.imgMore.visibility = View.VISIBLE
        // name and icon are assigned exactly once in every branch below.
        val icon: Int
        // Privacy mode masks the name and hides the thumbnail
        if (privacyMode) {
            name = "****"
            viewHolder.iconView.visibility = View.GONE
            viewHolder.privacyLayout.visibility = View.VISIBLE
        } else {
            name = homeFileListBean.name
            viewHolder.iconView.visibility = View.VISIBLE
            viewHolder.privacyLayout.visibility = View.GONE
        }
        viewHolder.nameText.text = name

        // A thumbnail still loading for the row this holder showed before must not land on this one.
        Glide.with(context).clear(viewHolder.iconView)
        // isFolder is compared as the string "1"; any other value, including null, takes the file
        // branch.
        if ("1" == homeFileListBean.isFolder) {
            icon = R.drawable.home_img_folder
            viewHolder.iconView.setImageResource(R.drawable.home_img_folder)
            viewHolder.typeIcon.setImageResource(icon)
        } else {
            // Extension checks run in order and the first match wins, so "report.docx" gets the
            // text icon.
            if (homeFileListBean.endWith(".txt") || homeFileListBean.endWith(".doc") || homeFileListBean.endWith(".docx")
            ) {
                icon = R.drawable.home_img_txt_file
                viewHolder.iconView.setImageResource(R.drawable.home_img_txt_file)
                viewHolder.typeIcon.setImageResource(icon)
            } else if (homeFileListBean.endWith(".xls") || homeFileListBean.endWith(".xlsx")) {
                icon = R.drawable.home_img_excel_file
                viewHolder.iconView.setImageResource(R.drawable.home_img_excel_file)
                viewHolder.typeIcon.setImageResource(icon)
            } else if (homeFileListBean.endWith(".pdf")) {
                icon = R.drawable.home_img_pdf_file
                viewHolder.iconView.setImageResource(R.drawable.home_img_pdf_file)
                viewHolder.typeIcon.setImageResource(icon)
            } else if (homeFileListBean.endWith(".ppt")) {
                icon = R.drawable.home_img_ppt_file
                viewHolder.iconView.setImageResource(R.drawable.home_img_ppt_file)
                viewHolder.typeIcon.setImageResource(icon)
            } else if (homeFileListBean.endWith(".jpg") || homeFileListBean.endWith(".png") || homeFileListBean.endWith(".jpg") || homeFileListBean.endWith(".jpeg") || homeFileListBean.endWith(".img")
            ) {
                // typeIcon always shows the picture drawable, while iconView shows the thumbnail,
                // with the drawable as a placeholder during loading.
                icon = R.drawable.home_img_picture_file
                viewHolder.typeIcon.setImageResource(icon)

                // With no URL, the drawable is set directly and no Glide request is made.
                if (homeFileListBean.fileUrlString.isNullOrEmpty()) {
                    viewHolder.iconView.setImageResource(icon)
                } else {
                    Glide.with(context)
                        .load(homeFileListBean.fileUrlString)
                        .placeholder(icon)
                        .into(viewHolder.iconView)
                }
            } else if (homeFileListBean.endWith(".mp4") || homeFileListBean.endWith(".avi") || homeFileListBean.endWith(".rmvb") || homeFileListBean.endWith(".mov")
            ) {
                // Videos follow the same thumbnail path as pictures.
                icon = R.drawable.home_img_video_file
                viewHolder.typeIcon.setImageResource(icon)
                if (homeFileListBean.fileUrlString.isNullOrEmpty()) {
                    viewHolder.iconView.setImageResource(icon)
                } else {
                    Glide.with(context)
                        .load(homeFileListBean.fileUrlString)
                        .placeholder(icon)
                        .into(viewHolder.iconView)
                }
            } else if (homeFileListBean.endWith(".mp3") || homeFileListBean.endWith(".wma") || homeFileListBean.endWith(".aac")
            ) {
                icon = R.drawable.home_img_audio_file
                viewHolder.iconView.setImageResource(R.drawable.home_img_audio_file)
                viewHolder.typeIcon.setImageResource(R.drawable.home_img_audio_file)
            } else {
                // Any extension not listed above gets the generic icon.
                icon = R.drawable.home_img_more_file
                viewHolder.iconView.setImageResource(R.drawable.home_img_more_file)
                viewHolder.typeIcon.setImageResource(icon)
            }
        }
        // Listeners are replaced on every bind, so a recycled holder always reports the bean of
        // its current row.
        viewHolder.imgMore.setOnClickListener {
            itemClickListener?.invoke(homeFileListBean)
        }
        viewHolder.rootLayout.setOnClickListener(
            RecentFileClickLambda(
                this@HomeRecentlyFileAdapter,
                homeFileListBean
            )
        )
    }

    override fun getItemCount(): Int {
        // Counts the list passed in at construction; if the caller changes that list, it must
        // notify the adapter.
        return data.size
    }

    /**
     * Views are looked up once when the holder is created, not on every bind.
     */
    class SelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootLayout = itemView.findViewById<RelativeLayout>(R.id.root_layout)
        val iconView = itemView.findViewById<ImageView>(R.id.file_icon)
        val privacyLayout = itemView.findViewById<RelativeLayout>(R.id.privacy_layout)
        val typeIcon = itemView.findViewById<ImageView>(R.id.type_icon)
        val nameText = itemView.findViewById<TextView>(R.id.file_name)
        val sizeText = itemView.findViewById<TextView>(R.id.file_size)
        val timeText = itemView.findViewById<TextView>(R.id.text_mod_time)
        val imgMore = itemView.findViewById<ImageView>(R.id.more_icon)
    }
}
