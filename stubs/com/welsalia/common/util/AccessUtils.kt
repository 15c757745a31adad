// Stand-in for com.welsalia.common.util.AccessUtils, the billing/VIP check of the maker's common library
// (not served by any registry): the user has not paid, so there is no access and ads are on.
package com.welsalia.common.util

import androidx.annotation.VisibleForTesting

object AccessUtils {

    private var paid = false

    fun hasAccess(): Boolean = paid

    fun shouldShowAd(): Boolean = !paid

    /** Only a test calls this, to act as a paying user. */
    @VisibleForTesting
    fun setPaidForTest(paid: Boolean) {
        this.paid = paid
    }
}
