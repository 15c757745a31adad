/*
 * Starts StandInBackend, points Settings at its port, and launches MainActivity under Robolectric.
 * It then prints every visible text on the first screen and checks that the three tab labels are
 * among them.
 */
package com.solveto.webdiskassistant

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.StandInBackend
import com.solveto.webdiskassistant.data.Settings
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The README's start: the stand-in server, then the launcher activity; prints what the first screen shows. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val backend = StandInBackend()

    @After
    fun tearDown() {
        // stopKoin clears the global Koin container so the next test's application can start it
        // again; the backend is stopped after that.
        stopKoin()
        backend.stop()
    }

    @Test
    fun startPrintsTheFirstScreen() {
        Settings.useServerPort(backend.start())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling runs the tasks posted to the main looper during startup before the screen is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            // An invisible or gone view is skipped together with all of its children.
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(activity.window.decorView)
        println("First screen of ${activity.javaClass.simpleName}: " + texts.joinToString(" | "))
        assertTrue(texts.containsAll(listOf("首页", "文件", "我的")))
    }
}
