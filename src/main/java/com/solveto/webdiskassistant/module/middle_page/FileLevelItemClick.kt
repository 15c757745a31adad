package com.solveto.webdiskassistant.module.middle_page

import android.view.View
import toast.ToastHelper

class FileLevelItemClick(
    private val position: Int,
    private val adapter: FileLevelAdapter
) : Function1<View, Unit> {

    override fun invoke(view: View) {

        // Clicking the last entry in adapter.list shows a toast instead of calling onItemClickListener.
        if (position == adapter.list.size - 1) {
            ToastHelper.show("当前已经是最底层目录，无法继续选择")
        } else {
            adapter.onItemClickListener?.invoke(position)
        }

    }

}
