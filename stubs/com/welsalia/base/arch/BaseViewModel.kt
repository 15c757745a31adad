// Stand-in for com.welsalia.base.arch.BaseViewModel of the maker's base library (not served by any registry):
// a view model with a loading state that runs work off the main thread.
package com.welsalia.base.arch

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welsalia.base.coroutine.Coroutine
import kotlinx.coroutines.CoroutineScope

open class BaseViewModel(app: Application) : AndroidViewModel(app) {

    /** True while the screen shows its loading indicator. */
    val loadingVisible = MutableLiveData(false)

    fun showLoading() = loadingVisible.postValue(true)

    fun hideLoading() = loadingVisible.postValue(false)

    /** Runs [block] on an IO thread; the returned [Coroutine] reports its result on the main thread. */
    fun <T> execute(block: suspend CoroutineScope.() -> T): Coroutine<T> = Coroutine(viewModelScope, block)
}
