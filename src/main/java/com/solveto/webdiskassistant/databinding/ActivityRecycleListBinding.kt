/*
 * Binds layout activity_recycle_list. bind looks up twelve views by id, inflate creates the layout
 * and binds it, and page routes six clicks to that activity's handlers. llBottom, imgCheck,
 * tvCheck, tvTitle and llNoneData get no listener here and are left for the screen to change.
 */
package com.solveto.webdiskassistant.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.module.recycle.RecycleListActivity

/** View binding of layout activity_recycle_list. */
class ActivityRecycleListBinding private constructor(
    private val rootView: View,
    @JvmField val imgBack: TextView,
    @JvmField val imgCancel: TextView,
    @JvmField val tvTitle: TextView,
    @JvmField val tvClear: TextView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val llNoneData: LinearLayout,
    @JvmField val llBottom: LinearLayout,
    @JvmField val llCheck: LinearLayout,
    @JvmField val imgCheck: ImageView,
    @JvmField val tvCheck: TextView,
    @JvmField val tvRestore: TextView,
    @JvmField val tvDelete: TextView
) : ViewBinding {

    /** Clicks go to the screen's click methods. */
    var page: RecycleListActivity? = null
        set(value) {
            // Listeners call through the value captured here, so reassigning page replaces all
            // six, and null leaves them doing nothing.
            field = value
            imgBack.setOnClickListener { value?.onBack(it) }
            imgCancel.setOnClickListener { value?.onCancel(it) }
            tvClear.setOnClickListener { value?.onClear(it) }
            // The click sits on the llCheck row, not on imgCheck or tvCheck, which have no
            // listener of their own.
            llCheck.setOnClickListener { value?.onCheckAllOrUncheck(it) }
            tvRestore.setOnClickListener { value?.onRestore(it) }
            tvDelete.setOnClickListener { value?.onDelete(it) }
        }

    override fun getRoot(): View = rootView

    companion object {
        /**
         * JvmStatic lets Java call bind and inflate on the class itself.
         */
        @JvmStatic
        fun bind(view: View): ActivityRecycleListBinding = ActivityRecycleListBinding(
            view,
            view.findViewById(R.id.imgBack),
            view.findViewById(R.id.imgCancel),
            view.findViewById(R.id.tvTitle),
            view.findViewById(R.id.tvClear),
            view.findViewById(R.id.recyclerView),
            view.findViewById(R.id.llNoneData),
            view.findViewById(R.id.llBottom),
            view.findViewById(R.id.llCheck),
            view.findViewById(R.id.imgCheck),
            view.findViewById(R.id.tvCheck),
            view.findViewById(R.id.tvRestore),
            view.findViewById(R.id.tvDelete)
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityRecycleListBinding {
            // Inflated unattached, with parent giving layout params; the next line attaches the
            // view only if attachToParent is true and parent is not null.
            val root = inflater.inflate(R.layout.activity_recycle_list, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }
    }
}
