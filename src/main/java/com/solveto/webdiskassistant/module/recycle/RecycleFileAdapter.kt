/*
 * Binds recycle-bin entries of HomeFileListBean to rows of item_recycle_file. Each row's icon
 * comes from the folder flag and the file-name suffix, and Glide loads remote previews for image
 * and video entries. The adapter holds the caller's list itself rather than a copy, so changes the
 * activity makes to the beans' isShow and isSelected flags appear once it calls
 * notifyDataSetChanged. Taps on the row, the check box and the more button go to three nullable
 * callbacks that the activity assigns after construction. A long press instead marks every bean as
 * showing its check box and switches the activity's view model into select mode.
 */
package com.solveto.webdiskassistant.module.recycle

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.data.bean.HomeFileListBean

class RecycleFileAdapter(
    context: RecycleListActivity,
    data: ArrayList<HomeFileListBean>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Declared as Context, but the constructor accepts only RecycleListActivity, which is what
     * lets onItemLongClick cast it back to reach the view model.
     */
    val context: Context = context
    /**
     * Same list object that was passed in, not a copy, so adding or removing items in the caller's
     * list changes getItemCount and must be followed by a notify call.
     */
    private val files: List<HomeFileListBean> = data

    /**
     * Each callback receives the bean of the row that was bound; while a callback is left null,
     * the matching tap does nothing because it is invoked with a safe call.
     */
    var onItemClickListener: ((HomeFileListBean) -> Unit)? = null
    var onItemMoreListener: ((HomeFileListBean) -> Unit)? = null
    var onItemCheckListener: ((HomeFileListBean) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_recycle_file, parent, false)
        return SelectViewHolder(view)
    }

    override fun getItemCount(): Int = files.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns SelectViewHolder and there
        // is a single view type.
        val viewHolder = holder as SelectViewHolder
        val file = files[position]
        viewHolder.tvName.text = file.name

        // The raw size is written first and then replaced with an MB suffix when it is non-empty,
        // e.g. "12.5" shows as "12.5MB"; an empty or null size hides the view instead.
        val sizeMbString = file.sizeMb
        viewHolder.tvSize.text = sizeMbString
        viewHolder.tvTime.text = file.createTime
        if(!TextUtils.isEmpty(file.sizeMb)){
            viewHolder.tvSize.text = file.sizeMb + "MB"
            viewHolder.tvSize.visibility = View.VISIBLE
        }else{
            viewHolder.tvSize.visibility = View.GONE
        }

        // Only the exact string "1" counts as a folder; any other value, null included, falls
        // through to the suffix checks.
        val isFolder = file.isFolder == "1"
        // A thumbnail still loading for the row this holder showed before must not land on this one.
        Glide.with(context).clear(viewHolder.imgIcon)
        if (isFolder) {
            viewHolder.imgIcon.setImageResource(R.mipmap.ic_folder_file_type)
        } else {
            // Suffixes are tested through the bean's endWith; the if-chain below takes the first
            // group that matches, and anything unmatched gets the generic file icon.
            val txtSuffix: Boolean = file.endWith(".txt")
            val docSuffix: Boolean = file.endWith(".doc")
            val docxSuffix: Boolean = file.endWith(".docx")
            val xlsSuffix: Boolean = file.endWith(".xls")
            val xlsxSuffix: Boolean = file.endWith(".xlsx")
            val pdfSuffix: Boolean = file.endWith(".pdf")
            val pptSuffix: Boolean = file.endWith(".ppt")

            val jpgSuffix: Boolean = file.endWith(".jpg")
            val pngSuffix: Boolean = file.endWith(".png")
            val jpgSuffix2: Boolean = file.endWith(".jpg")
            val jpegSuffix: Boolean = file.endWith(".jpeg")
            val imgSuffix: Boolean = file.endWith(".img")


            val mp4Suffix: Boolean = file.endWith(".mp4")
            val aviSuffix: Boolean = file.endWith(".avi")
            val rmvbSuffix: Boolean = file.endWith(".rmvb")
            val movSuffix: Boolean = file.endWith(".mov")

            val mp3Suffix: Boolean = file.endWith(".mp3")
            val wmaSuffix: Boolean = file.endWith(".wma")
            val aacSuffix: Boolean = file.endWith(".aac")
            if (txtSuffix || docSuffix || docxSuffix) {
                // 设置 Word 文档类型图标
                viewHolder.imgIcon.setImageResource(R.mipmap.ic_txt_file_type)
            } else if (xlsSuffix || xlsxSuffix) {
                // 设置 Excel 电子表格类型图标
                viewHolder.imgIcon.setImageResource(R.mipmap.ic_excel_fil_type)
            } else if (pdfSuffix) {
                // 设置 PDF 文档类型图标
                viewHolder.imgIcon.setImageResource(R.mipmap.ic_pdf_icon_file_type)
            } else if (pptSuffix) {
                // 设置 PPT 演示文稿类型图标
                viewHolder.imgIcon.setImageResource(R.mipmap.ic_ppt_file_type)
            } else if (jpgSuffix || pngSuffix || jpgSuffix2 || jpegSuffix || imgSuffix) {
                // 设置 图片类型图标
                if (file.fileUrlString != null && file.fileUrlString.length > 0) {
                    // A remote preview is tried only when fileUrlString is non-null and
                    // its length is positive; otherwise the static icon is used.
                    Glide.with(context)
                        .load(file.fileUrlString)
                        .placeholder(R.mipmap.ic_image_file)
                        .into(viewHolder.imgIcon)
                } else {
                    viewHolder.imgIcon.setImageResource(R.mipmap.ic_image_file)
                }
            } else if (mp4Suffix || aviSuffix || rmvbSuffix || movSuffix) {
                // 设置 视频类型图标
                if (file.fileUrlString != null && file.fileUrlString.length > 0) {
                    // As with images, a remote preview is tried only for a non-empty URL, with the
                    // video icon shown as the placeholder.
                    Glide.with(context)
                        .load(file.fileUrlString)
                        .placeholder(R.mipmap.ic_video_file)
                        .into(viewHolder.imgIcon)
                } else {
                    viewHolder.imgIcon.setImageResource(R.mipmap.ic_video_file)
                }

            } else if (mp3Suffix || wmaSuffix || aacSuffix) {
                // 设置 音频类型图标
                viewHolder.imgIcon.setImageResource(R.mipmap.ic_music_file)
            } else {
                viewHolder.imgIcon.setImageResource(R.mipmap.ic_file)
            }
        }

        // isShow decides which control the row shows: the check box in select mode, the more
        // button otherwise, and never both at once.
        viewHolder.imgCheck.isVisible = file.isShow
        viewHolder.imgMore.isVisible = !file.isShow
        viewHolder.imgCheck.setImageResource(if (file.isSelected) R.mipmap.ic_check_on else R.mipmap.ic_check_off)
        // Listeners are replaced on every bind, so a recycled holder reports the bean it shows now
        // rather than the one it showed before.
        viewHolder.imgCheck.setOnClickListener { onItemCheckListener?.invoke(file) }
        viewHolder.imgMore.setOnClickListener { onItemMoreListener?.invoke(file) }
        viewHolder.layoutRoot.setOnClickListener { onItemClickListener?.invoke(file) }
        viewHolder.layoutRoot.setOnLongClickListener { onItemLongClick(file) }
    }

    // Enters select mode: every row shows its check box, and the pressed row is selected.
    private fun onItemLongClick(bean : HomeFileListBean) : Boolean{
        // Sets the flag on every bean of the shared list; the rows repaint when the activity's
        // check callback, invoked below, calls notifyDataSetChanged.
        files.forEach { it.isShow = true }
        (context as RecycleListActivity).viewModel.selectMode.postValue(true)
        onItemCheckListener?.invoke(bean)
        // Returning true consumes the long press, so the row's click callback does not also fire
        // for it.
        return true
    }


    class SelectViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        /**
         * Views are looked up once per inflated row and reused on every later bind of that holder.
         */
        val layoutRoot : RelativeLayout = item.findViewById<RelativeLayout>(R.id.layoutRoot)
        val imgIcon : ImageView = item.findViewById<ImageView>(R.id.imgIcon)
        val tvName : TextView = item.findViewById<TextView>(R.id.tvName)
        val tvSize : TextView = item.findViewById<TextView>(R.id.tvSize)
        val tvTime : TextView = item.findViewById<TextView>(R.id.tvTime)
        val imgCheck : ImageView = item.findViewById<ImageView>(R.id.imgCheck)
        val imgMore  : ImageView = item.findViewById<ImageView>(R.id.imgMore)
    }
}
