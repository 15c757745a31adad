/*
 * Each invoke schedules a FileActionRunnable for the fragment and file bean to run 800 ms later.
 * It uses a Handler on the calling thread's Looper, so that thread must have one.
 */
package com.solveto.webdiskassistant.module.home_page

import android.os.Handler
import com.solveto.webdiskassistant.data.bean.HomeFileListBean
import com.solveto.webdiskassistant.module.collect.FileActionRunnable

class DelayedRefreshAction(
    private val fileBean: HomeFileListBean,
    private val fragment: HomePageFragment
) : () -> Unit {

    override fun invoke() {
        Handler().postDelayed(
            FileActionRunnable(
                fragment,
                fileBean,
                1
            ), 800
        )
    }

}
