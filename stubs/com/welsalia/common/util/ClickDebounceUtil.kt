// Stand-in for com.welsalia.common.util.ClickDebounceUtil of the maker's common library (not served by any registry):
// drops a repeated click on the same view.
package com.welsalia.common.util

import android.os.SystemClock
import android.view.View

object ClickDebounceUtil {

    private const val INTERVAL_MS = 500L
    private var lastView: View? = null
    private var lastTime = 0L

    /** False for a second click on the same view within [INTERVAL_MS]. */
    fun isValidClick(view: View): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (view === lastView && now - lastTime < INTERVAL_MS) return false
        lastView = view
        lastTime = now
        return true
    }
}
