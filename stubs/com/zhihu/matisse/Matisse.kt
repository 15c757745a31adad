// Stand-in for com.zhihu.matisse.Matisse of the media picker Matisse (not served by any registry).
package com.zhihu.matisse

import android.app.Activity
import picker.MediaPicker

/**
 * Only an activity can be passed here. Matisse also has from(Fragment), which sends the result to
 * the fragment.
 */
object Matisse {
    /** Starts a picker over [activity]; the result goes to the activity's onActivityResult. */
    fun from(activity: Activity?): MediaPicker = MediaPicker(activity)
}
