/*
 * Shows the folder path as a row of names. Each bound item gets a click object that carries its
 * position and this adapter, and onItemClickListener is open for the owner to set.
 */
package com.solveto.webdiskassistant.module.middle_page

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.data.bean.FileLevelBean

/**
 * 面包屑：每一级文件夹一个名称，点击时回调其位置
 */
class FileLevelAdapter(val context: Context, val list: ArrayList<FileLevelBean>) :
    RecyclerView.Adapter<FileLevelAdapter.LevelViewHolder>() {

    /**
     * Set by the owning screen after construction. The adapter only stores it.
     */
    var onItemClickListener: ((Int) -> Unit)? = null

    /**
     * Inflated with attachToRoot false, as a RecyclerView item must be, so the recycler attaches
     * it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LevelViewHolder(LayoutInflater.from(context).inflate(R.layout.item_file_level, parent, false))

    override fun onBindViewHolder(holder: LevelViewHolder, position: Int) {
        holder.tvLevelName.text = list[position].name
        // A new click object is made on every bind, so a recycled holder always carries its
        // current position.
        holder.itemView.setOnClickListener(FileLevelItemClick(position, this))
    }

    override fun getItemCount(): Int = list.size

    class LevelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvLevelName: TextView = itemView.findViewById(R.id.tvLevelName)
    }
}
