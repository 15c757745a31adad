/*
 * Used as a no-argument callback, it posts an OpenFileRunnable for the given file to a new
 * Handler, to run 800 ms later.
 */
package com.solveto.webdiskassistant.module.middle_page

import android.os.Handler
import com.solveto.webdiskassistant.data.bean.HomeFileListBean

class DelayedOpenAction(
    private val fileBean: HomeFileListBean,
    private val fragment: MiddlePageFragment
) : Function0<Unit> {

    override fun invoke() {
        val handler = Handler()
        handler.postDelayed(
            OpenFileRunnable(
                fileBean,
                fragment
            )
            , 800
        )

    }
}
