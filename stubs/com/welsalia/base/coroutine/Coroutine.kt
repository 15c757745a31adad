// Stand-in for com.welsalia.base.coroutine.Coroutine of the maker's base library (not served by any registry):
// one piece of background work with its success and error callbacks.
package com.welsalia.base.coroutine

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs [block] in [scope] on an IO thread, then calls [onSuccess] with its result, or [onError] with what it
 * threw (also what a success callback throws), on the main thread.
 */
class Coroutine<T>(scope: CoroutineScope, block: suspend CoroutineScope.() -> T) {

    @Volatile
    private var success: (suspend CoroutineScope.(T) -> Unit)? = null

    @Volatile
    private var error: (suspend CoroutineScope.(Throwable) -> Unit)? = null

    init {
        // Dispatched, not run at once, so the callbacks set right after construction are in place.
        scope.launch(Dispatchers.Main) {
            try {
                val result = withContext(Dispatchers.IO) { block() }
                success?.let { callback -> callback(result) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                val callback = error
                if (callback != null) callback(e) else Log.e("Coroutine", "unhandled error", e)
            }
        }
    }

    fun onSuccess(callback: suspend CoroutineScope.(T) -> Unit): Coroutine<T> {
        success = callback
        return this
    }

    fun onError(callback: suspend CoroutineScope.(Throwable) -> Unit): Coroutine<T> {
        error = callback
        return this
    }
}
