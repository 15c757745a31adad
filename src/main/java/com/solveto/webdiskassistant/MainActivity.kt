/*
 * Shows one of three top-level fragments in a single container and switches between them when a
 * tab label is clicked. tabs pairs each label's view id with a factory. showTab marks that label
 * selected, pops a page stacked by showPage, and puts the tab's fragment in the container. Results
 * of pickers started here go first to ChooserFactory, then to whatever fragment fills the
 * container.
 */
package com.solveto.webdiskassistant

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import chooser.ChooserFactory
import com.solveto.webdiskassistant.module.home_page.HomePageFragment
import com.solveto.webdiskassistant.module.middle_page.MiddlePageFragment
import com.solveto.webdiskassistant.module.mine.MineFragment

/** The launcher: a bottom bar of three tabs, 首页, 文件 and 我的. */
class MainActivity : AppCompatActivity() {

    /**
     * The first entry is the tab shown on a fresh start.
     */
    private val tabs: List<Pair<Int, () -> Fragment>> = listOf(
        R.id.tabHome to { HomePageFragment() },
        R.id.tabFiles to { MiddlePageFragment() },
        R.id.tabMine to { MineFragment() },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        tabs.forEach { (tabId, create) ->
            findViewById<TextView>(tabId).setOnClickListener { showTab(tabId, create) }
        }
        // After recreation the fragment manager has already restored the shown fragment, and
        // replacing it again would lose that fragment's state.
        if (savedInstanceState == null) tabs.first().let { (tabId, create) -> showTab(tabId, create) }
    }

    private fun showTab(tabId: Int, create: () -> Fragment) {
        tabs.forEach { (id, _) -> findViewById<TextView>(id).isSelected = id == tabId }
        supportFragmentManager.popBackStackImmediate()
        // replace drops the previous fragment, so the tag lookup only finds the tab that is
        // already shown, which then keeps its instance. commitNow applies the change before
        // returning.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, supportFragmentManager.findFragmentByTag(tabId.toString()) ?: create(), tabId.toString())
            .commitNow()
    }

    /** Pages shown from a tab (VIP) stack above it; back returns to the tab. */
    fun showPage(page: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.container, page).addToBackStack(null).commit()
    }

    /** The pickers are started from this activity: their results go on to the shown fragment. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ChooserFactory.onResult(this, requestCode, resultCode, data)
        supportFragmentManager.findFragmentById(R.id.container)?.onActivityResult(requestCode, resultCode, data)
    }
}
