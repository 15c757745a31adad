// Stand-in for com.welsalia.common.data.bean.AhzyGlobalLiveData, the sign-in part of the maker's common library
// (not served by any registry): one user is always signed in, with the id from Settings.userId.
package com.welsalia.common.data.bean

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.solveto.webdiskassistant.data.Settings

object AhzyGlobalLiveData {
    val oAhzyUserLiveData: LiveData<AhzyUser> = MutableLiveData(AhzyUser())
}

/** The signed-in user; [id] follows the setting, so a test that changes it is seen at once. */
class AhzyUser {
    val id: String
        get() = Settings.userId
}
