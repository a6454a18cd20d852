/*
 * Drives MainActivity from a fresh start. One test clicks agree on the latest dialog, checks that
 * the nav host reaches mainFragment, then selects each bottom tab and finds the page fragment
 * ViewPager2 shows for its current item. The other logs a user in and presets isAgreePrivacy in
 * shared preferences, so it clicks no agree button, then opens the mine tab and polls for the
 * capacity text. start() drains the main looper after setup so posted work has run before any
 * assertion.
 */
package cn.torrivex.sound_recorder

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.viewpager2.widget.ViewPager2
import cn.torrivex.sound_recorder.ui.MainActivity
import cn.torrivex.sound_recorder.ui.file.FileFragment
import cn.torrivex.sound_recorder.ui.home.HomeFragment
import cn.torrivex.sound_recorder.ui.mine.MineFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun startsThroughConsentToTheMainScreenAndSwitchesTabs() {
        val activity = start()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_agree).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.mainFragment, activity.findNavController(R.id.nav_host_container).currentDestination!!.id)

        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // The page fragments live in the child manager of the nav host's primary navigation
        // fragment, not in the activity's own manager.
        val main = activity.supportFragmentManager.findFragmentById(R.id.nav_host_container)!!
            .childFragmentManager.primaryNavigationFragment!!
        val pages = listOf(R.id.calendar to FileFragment::class.java, R.id.mine to MineFragment::class.java,
            R.id.record to HomeFragment::class.java)
        for ((tab, page) in pages) {
            tabs.selectedItemId = tab
            shadowOf(Looper.getMainLooper()).idle()
            // Pages are found by the tag ViewPager2's FragmentStateAdapter gives them, "f" plus
            // the item id; with default ids that equals the position, so currentItem 2 finds f2.
            val shown = main.childFragmentManager.findFragmentByTag("f${pager.currentItem}")!!
            assertTrue(page.isInstance(shown) && shown.isResumed)
        }
    }

    @Test
    fun theMineTabShowsTheSignedInUsersCapacityThroughHilt() {
        login(userViewModel())
        RuntimeEnvironment.getApplication().getSharedPreferences("duoRecorderSp", 0).edit()
            .putBoolean("isAgreePrivacy", true).commit()
        val activity = start()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.mine
        // The capacity arrives asynchronously, so the loop alternates draining the main looper
        // with 10 ms sleeps for up to 10 s. If it times out, the assertion below fails with the
        // text seen as its message.
        val end = System.currentTimeMillis() + 10_000
        // A missing view or null text reads as "", so polling can begin before the mine page has
        // been built.
        val capacity = { activity.findViewById<TextView?>(R.id.tv_capacity)?.text?.toString() ?: "" }
        while (System.currentTimeMillis() < end && !capacity().contains("MB")) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(capacity(), capacity().startsWith("云端容量剩余：100"))
    }
}
