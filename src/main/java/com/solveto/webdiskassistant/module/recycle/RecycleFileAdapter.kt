package com.solveto.webdiskassistant.module.recycle

import android.content.Context
import android.support.v4.media.e_2
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.core.motion.a_2
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.b_2
import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.squareup.moshi.x_2

/**
 * Binds recycle-bin entries to item_recycle_file rows; every row uses the one SelectViewHolder
 * type.
 */
class RecycleFileAdapter(
    context: RecycleListActivity,
    data: ArrayList<HomeFileListBean>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val context: Context = context
    /**
     * Holds the caller's list by reference, so flag changes the activity makes on these items show
     * after notifyDataSetChanged.
     */
    private val files: List<HomeFileListBean> = data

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
        // The cast holds because onCreateViewHolder only ever creates a SelectViewHolder.
        val viewHolder = holder as SelectViewHolder
        val file = files[position]
        viewHolder.tvName.text = file.name

        val sizeMbString = file.sizeMb
        viewHolder.tvSize.text = sizeMbString
        viewHolder.tvTime.text = file.createTime
        // Size is shown with a unit suffix, e.g. "12.5" becomes "12.5MB"; when empty the view is
        // hidden. Both branches set visibility because holders are reused.
        if(!TextUtils.isEmpty(file.sizeMb)){
            viewHolder.tvSize.text = file.sizeMb + "MB"
            viewHolder.tvSize.visibility = View.VISIBLE
        }else{
            viewHolder.tvSize.visibility = View.GONE
        }

        // Only the exact string "1" marks a folder; null or any other value is handled as a file.
        val isFolder = file.isFolder == "1"
        if (isFolder) {
            viewHolder.imgIcon.setImageResource(R.mipmap.ic_folder_file_type)
        } else {
            val txtSuffix: Boolean = a_2.e(file, ".txt")
            val docSuffix: Boolean = a_2.e(file, ".doc")
            val docxSuffix: Boolean = a_2.e(file, ".docx")
            val xlsSuffix: Boolean = a_2.e(file, ".xls")
            val xlsxSuffix: Boolean = a_2.e(file, ".xlsx")
            val pdfSuffix: Boolean = a_2.e(file, ".pdf")
            val pptSuffix: Boolean = a_2.e(file, ".ppt")

            val jpgSuffix: Boolean = a_2.e(file, ".jpg")
            val pngSuffix: Boolean = a_2.e(file, ".png")
            val jpgSuffix2: Boolean = a_2.e(file, ".jpg")
            val jpegSuffix: Boolean = a_2.e(file, ".jpeg")
            val imgSuffix: Boolean = a_2.e(file, ".img")


            val mp4Suffix: Boolean = a_2.e(file, ".mp4")
            val aviSuffix: Boolean = a_2.e(file, ".avi")
            val rmvbSuffix: Boolean = a_2.e(file, ".rmvb")
            val movSuffix: Boolean = a_2.e(file, ".mov")

            val mp3Suffix: Boolean = a_2.e(file, ".mp3")
            val wmaSuffix: Boolean = a_2.e(file, ".wma")
            val aacSuffix: Boolean = a_2.e(file, ".aac")
            // Branches are checked in this order and the first match sets the icon.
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
                if (file.fileUrlString != null && e_2.a(file) > 0) {
                    // A remote preview is tried only when fileUrlString is non-null and
                    // e_2.a(file) is positive; otherwise the static icon is used.
                    b_2.f(context)
                        .k(file.fileUrlString)
                        .g(R.mipmap.ic_image_file)
                        .B(viewHolder.imgIcon)
                } else {
                    // Setting the icon here also replaces any image left from the row this holder
                    // showed before.
                    viewHolder.imgIcon.setImageResource(R.mipmap.ic_image_file)
                }
            } else if (mp4Suffix || aviSuffix || rmvbSuffix || movSuffix) {
                // 设置 视频类型图标
                if (file.fileUrlString != null && e_2.a(file) > 0) {
                    b_2.f(context)
                        .k(file.fileUrlString)
                        .g(R.mipmap.ic_video_file)
                        .B(viewHolder.imgIcon)
                } else {
                    viewHolder.imgIcon.setImageResource(R.mipmap.ic_video_file)
                }

            } else if (mp3Suffix || wmaSuffix || aacSuffix) {
                // 设置 音频类型图标
                viewHolder.imgIcon.setImageResource(R.mipmap.ic_music_file)
            } else {
                // Any type not matched above gets the generic file icon.
                viewHolder.imgIcon.setImageResource(R.mipmap.ic_file)
            }
        }

        // isShow makes exactly one of the check box and the more button visible.
        viewHolder.imgCheck.isVisible = file.isShow
        viewHolder.imgMore.isVisible = !file.isShow
        viewHolder.imgCheck.setImageResource(if (file.isSelected) R.mipmap.ic_check_on else R.mipmap.ic_check_off)
        // Listeners are set again on every bind so they refer to this position's file, not the one
        // the reused holder held earlier.
        x_2.b(viewHolder.imgCheck) { onItemCheckListener?.invoke(file) }
        x_2.b(viewHolder.imgMore) { onItemMoreListener?.invoke(file) }
        // onItemLongClick always returns true, so the long press is consumed.
        viewHolder.layoutRoot.setOnLongClickListener { onItemLongClick(file) }
    }

    private fun onItemLongClick(bean : HomeFileListBean) : Boolean{
        return true
    }


    class SelectViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val layoutRoot : RelativeLayout = item.findViewById<RelativeLayout>(R.id.layoutRoot)
        val imgIcon : ImageView = item.findViewById<ImageView>(R.id.imgIcon)
        val tvName : TextView = item.findViewById<TextView>(R.id.tvName)
        val tvSize : TextView = item.findViewById<TextView>(R.id.tvSize)
        val tvTime : TextView = item.findViewById<TextView>(R.id.tvTime)
        val imgCheck : ImageView = item.findViewById<ImageView>(R.id.imgCheck)
        val imgMore  : ImageView = item.findViewById<ImageView>(R.id.imgMore)
    }
}
