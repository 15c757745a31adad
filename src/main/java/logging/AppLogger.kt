/*
 * Writes info and error lines to Logcat under one shared tag.
 */
package logging

import android.util.Log

/** The app's log. */
object AppLogger {

    private const val TAG = "WebDisk"

    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun e(message: String) {
        Log.e(TAG, message)
    }
}
