/*
 * Binds layout activity_move_copy_file. bind finds each view by id, inflate creates the layout and
 * binds it, and page routes the back, new-folder and confirm clicks to that activity. The two
 * lists get no listener or adapter here, so the screen sets them up.
 */
package com.solveto.webdiskassistant.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.module.operate.MoveCopyFileActivity

/** View binding of layout activity_move_copy_file. */
class ActivityMoveCopyFileBinding private constructor(
    private val rootView: View,
    @JvmField val imgBack: TextView,
    @JvmField val tvTitle: TextView,
    @JvmField val tvNewFolder: TextView,
    @JvmField val recyclerViewHorizontal: RecyclerView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val llNoneData: LinearLayout,
    @JvmField val tvSure: TextView
) : ViewBinding {

    /** Clicks go to the screen's click methods. */
    var page: MoveCopyFileActivity? = null
        set(value) {
            // Listeners capture this value, so reassigning page replaces all three, and null
            // silences them.
            field = value
            imgBack.setOnClickListener { value?.onBack(it) }
            tvNewFolder.setOnClickListener { value?.onNewFolder(it) }
            tvSure.setOnClickListener { value?.onSure(it) }
        }

    override fun getRoot(): View = rootView

    companion object {
        /**
         * bind expects the inflated root of this layout, and it looks up each view once.
         */
        @JvmStatic
        fun bind(view: View): ActivityMoveCopyFileBinding = ActivityMoveCopyFileBinding(
            view,
            view.findViewById(R.id.imgBack),
            view.findViewById(R.id.tvTitle),
            view.findViewById(R.id.tvNewFolder),
            view.findViewById(R.id.recyclerViewHorizontal),
            view.findViewById(R.id.recyclerView),
            view.findViewById(R.id.llNoneData),
            view.findViewById(R.id.tvSure)
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityMoveCopyFileBinding {
            // parent supplies only layout params; the next line attaches the root when
            // attachToParent is true and parent exists.
            val root = inflater.inflate(R.layout.activity_move_copy_file, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }
    }
}
