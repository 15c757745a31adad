/*
 * Shows toasts and runs code on the main thread for callers that hold no Context.
 */
package toast

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import org.koin.core.context.GlobalContext

/** Toasts and main-thread hops for code without a screen at hand (view models, OSS callbacks). */
object ToastHelper {

    private val mainHandler = Handler(Looper.getMainLooper())

    /** Shows [message] as a short toast; callable from any thread. */
    fun show(message: String) = post {
        // The Context comes from Koin's global container, so Koin must already be started with a
        // Context before any toast.
        Toast.makeText(GlobalContext.get().get<Context>(), message, Toast.LENGTH_SHORT).show()
    }

    /** Runs [action] on the main thread: at once when already there, else posted. */
    fun post(action: () -> Unit) {
        // Running inline on the main thread keeps the order of calls there; other threads go
        // through a Handler on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) action() else mainHandler.post(action)
    }
}
