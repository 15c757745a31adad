// Stand-in for com.welsalia.common.topon.InterstitialAdHelper, the interstitial ads of the maker's common library
// (not served by any registry): shows no ad.
package com.welsalia.common.topon

import android.app.Activity

@Suppress("UNUSED_PARAMETER")
class InterstitialAdHelper(activity: Activity) {

    /** Shows nothing and runs [onClosed] at once, as after the ad is closed. */
    fun show(onClosed: () -> Unit) = onClosed()
}
