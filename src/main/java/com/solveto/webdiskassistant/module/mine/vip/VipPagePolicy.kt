/*
 * Holds window settings the VIP page applies to its host activity: a process-wide capture flag and
 * two status bar helpers.
 */
package com.solveto.webdiskassistant.module.mine.vip

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowInsetsControllerCompat

/** How the VIP page sets up its host window: status bar look and the screen-capture switch. */
object VipPagePolicy {

    /** When true, the page sets FLAG_SECURE on the host window so it can't be recorded. */
    var blockScreenCapture = false

    fun transparentStatusBar(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    fun darkStatusBarText(activity: Activity) {
        // Light-status-bar appearance draws dark icons and text, for a light background behind the
        // bar.
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = true
    }
}
