/*
 * Robolectric tests of MainActivity's bottom tabs and of the VIP page reached from 我的. They check
 * the tab labels, the VIP page's bindings and price list, and that leaving the VIP page through a
 * tab shows only that tab's page.
 */
package com.solveto.webdiskassistant

import android.os.Looper
import android.widget.TextView
import com.solveto.webdiskassistant.module.home_page.HomePageFragment
import com.solveto.webdiskassistant.module.mine.MineFragment
import com.solveto.webdiskassistant.module.mine.vip.VipFragment
import com.welsalia.common.util.AccessUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Koin is stopped after each test so the next launch can start it again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun launcherShowsTheThreeTabs() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(listOf("首页", "文件", "我的"), listOf(R.id.tabHome, R.id.tabFiles, R.id.tabMine).map {
            activity.findViewById<TextView>(it).text.toString()
        })
    }

    @Test
    fun vipPageOpensFromMineAndAnswersUnpaid() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.tabMine).performClick()
        // The test taps the 我的 tab first and only then rowVip; after leaving 我的 for 首页, rowVip is
        // no longer found.
        activity.findViewById<TextView>(R.id.rowVip).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val vip = activity.supportFragmentManager.findFragmentById(R.id.container) as VipFragment
        val binding = vip.mViewBinding as com.solveto.webdiskassistant.databinding.FragmentVipBinding
        // The binding's page and viewModel variables must point at this fragment and at its view
        // model.
        assertEquals(vip, binding.page)
        assertEquals(vip.vipViewModel, binding.viewModel)
        assertTrue(binding.priceRecyclerView.adapter!!.itemCount > 0)
        binding.reCheckVip.performClick()
        // Re-checking without a payment leaves AccessUtils reporting no access.
        assertFalse(AccessUtils.hasAccess())
    }

    @Test
    fun aTabLeftFromTheVipPageShowsOnlyThatTab() {
        for ((tabId, page) in listOf(R.id.tabMine to MineFragment::class.java, R.id.tabHome to HomePageFragment::class.java)) {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            activity.findViewById<TextView>(R.id.tabMine).performClick()
            activity.findViewById<TextView>(R.id.rowVip).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            activity.findViewById<TextView>(tabId).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Only fragments in the container count; exactly one must remain, and it must be the
            // tab's page.
            val shown = activity.supportFragmentManager.fragments.filter { it.id == R.id.container }
            assertEquals(listOf(page), shown.map { it.javaClass })
            // After 首页 is chosen, the 我的 page's views are out of the hierarchy, so its rowVip is
            // not found.
            if (tabId == R.id.tabHome) assertNull(activity.findViewById(R.id.rowVip))
            // Each round builds its own activity and finishes it before the next.
            activity.finish()
        }
    }
}
