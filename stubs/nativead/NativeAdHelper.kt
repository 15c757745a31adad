// Stand-in for the native ad helper nativead.NativeAdHelper (ads are not part of this build).
package nativead

import android.app.Activity
import android.view.View

/** Native ads stand-in: shows nothing. */
class NativeAdHelper(@Suppress("UNUSED_PARAMETER") activity: Activity) {

    fun show(placementId: String, container: View) {}
}
