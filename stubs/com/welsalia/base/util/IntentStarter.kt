// Stand-in for com.welsalia.base.util.IntentStarter of the maker's base library (not served by any registry):
// starts an activity from a fragment with extras.
package com.welsalia.base.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

class IntentStarter(private val fragment: Fragment) {

    private val extras = Bundle()

    fun with(key: String, value: Int): IntentStarter {
        extras.putInt(key, value)
        return this
    }

    fun startActivity(activityClass: Class<out Activity>) {
        fragment.startActivity(Intent(fragment.requireContext(), activityClass).putExtras(extras))
    }
}
