/*
 * Covers home, mine, the rating prompt, the VIP price dialog, the player's speed picker and the
 * list's native ad, each reached through start. SpeedShadow replaces MediaPlayer.setPlaybackParams
 * so the last speed set is kept in a companion field, which the speed test reads. That field
 * outlives each test, so the speed test resets it to 0 first. Two tests prove that something does
 * not happen by idling 100 rounds with 10 ms sleeps and then asserting.
 */
package cn.torrivex.sound_recorder

import android.media.MediaPlayer
import android.media.PlaybackParams
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.torrivex.sound_recorder.extensions.config
import cn.torrivex.sound_recorder.ui.MainActivity
import cn.torrivex.sound_recorder.ui.file.adapter.RecordAdapter
import cn.torrivex.sound_recorder.ui.mine.adapter.PriceAdapter
import cn.torrivex.sound_recorder.widget.CustomSpeedDialog
import cn.torrivex.sound_recorder.widget.RatingDialog
import cn.torrivex.sound_recorder.widget.VipDialog
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ScreensTest.SpeedShadow::class])
class ScreensTest : AppTest() {

    /** Robolectric's MediaPlayer keeps no playback speed; this keeps the last one set. */
    @Implements(MediaPlayer::class)
    class SpeedShadow : ShadowMediaPlayer() {
        @Implementation
        fun setPlaybackParams(params: PlaybackParams) { speed = params.speed }

        /**
         * The value is shared by every instance and every test, so it must be reset before use.
         */
        companion object { var speed = 0f }
    }

    /** Starts MainActivity past the consent and shows [tab]. */
    private fun start(tab: Int = R.id.record) = startMain().tab(tab)

    @Test
    fun homeAndMineActOnceAndNotAgainWhenTheUserComesBack() {
        val activity = start()
        // Each pair is a tab and a button that needs login. After going back, login must not open
        // again.
        for ((tab, button) in listOf(R.id.record to R.id.iv_open_vip, R.id.mine to R.id.linear_personal_msg)) {
            activity.tab(tab)
            activity.findViewById<View>(button).performClick()
            waitFor { activity.at() == R.id.loginFragment }
            activity.onBackPressedDispatcher.onBackPressed()
            // 100 idles with 10 ms sleeps give later work about a second to reopen login; the
            // screen must still be on mainFragment.
            repeat(100) { idle(); Thread.sleep(10) }
            assertEquals(R.id.mainFragment, activity.at())
        }
    }

    @Test
    fun theThirdVisitToHomeAsksForARatingThatOpensTheMarket() {
        val ratings = { ShadowDialog.getShownDialogs().filterIsInstance<RatingDialog>() }
        // The first two starts show no rating dialog; the third one does.
        repeat(2) { start() }
        assertTrue(ratings().isEmpty())
        val activity = start()
        ratings().single().findViewById<View>(R.id.btn_agree).performClick()
        // Agreeing opens the market page for this package with the need_comment parameter.
        assertEquals("market://details?id=cn.torrivex.sound_recorder&th_name=need_comment",
            shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun speechToTextShowsTheVipPricesToAUserWithoutVip() {
        login(userViewModel())
        val activity = start()
        // Without VIP, the real-time-to-text button shows VipDialog, and its prices must arrive
        // from the server in this order.
        activity.findViewById<View>(R.id.linear_real_to_txt).performClick()
        waitFor { ShadowDialog.getLatestDialog() is VipDialog }
        val prices = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.price_rv).adapter as PriceAdapter
        waitFor { prices.data.isNotEmpty() }
        assertEquals(listOf("Monthly", "Yearly", "Lifetime"), prices.data.map { it.title })
    }

    @Test
    fun thePlayerScreensSpeedControlOpensThePickerAndSetsTheSpeed() {
        val file = File(RuntimeEnvironment.getApplication().config.saveRecordingsFolder, "memo.m4a")
        file.parentFile!!.mkdirs()
        // The 16 bytes exist only so the file is present; the registration below gives it a 60 s
        // length.
        file.writeBytes(ByteArray(16))
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.absolutePath), ShadowMediaPlayer.MediaInfo(60_000, 0))
        // The reset is needed because the companion value survives earlier tests.
        SpeedShadow.speed = 0f
        val activity = start(R.id.calendar)
        activity.findViewById<RecyclerView>(R.id.record_rv).getChildAt(0).performClick()
        activity.findViewById<View>(R.id.tv_record_name).performClick()
        idle()
        assertEquals(R.id.playerFragment, activity.at())
        // Playback starts before the picker is opened.
        activity.findViewById<View>(R.id.iv_player_pause).performClick()
        activity.findViewById<View>(R.id.frame_speed).performClick()
        val picker = ShadowDialog.getLatestDialog() as CustomSpeedDialog
        // tv_speed4 must close the picker, label the speed 2.0X and pass 2 to setPlaybackParams.
        picker.findViewById<View>(R.id.tv_speed4).performClick()
        assertFalse(picker.isShowing)
        assertEquals("2.0X", activity.findViewById<TextView>(R.id.tv_speed).text.toString())
        assertEquals(2f, SpeedShadow.speed)
    }

    @Test
    fun theListRequestsItsNativeAdOnlyForUsersWithoutVip() {
        // RecordAdapter's private mATNativeHandler is read by reflection; per the test's name,
        // null means no native ad was requested.
        val handler = { activity: MainActivity ->
            val adapter = activity.findViewById<RecyclerView>(R.id.record_rv).adapter
            RecordAdapter::class.java.getDeclaredField("mATNativeHandler").apply { isAccessible = true }.get(adapter)
        }
        val guest = start(R.id.calendar)
        // For a guest the handler appears.
        waitFor { handler(guest) != null }

        server.register("13800000001", "secret1")
        server.makeVip("13800000001")
        // The server must report valid VIP at login, before the list is built.
        assertTrue(login(userViewModel()).isVipValid)
        val vip = start(R.id.calendar)
        // After about a second of idling, the VIP's adapter still has no handler.
        repeat(100) { idle(); Thread.sleep(10) }
        assertNull(handler(vip))
    }
}
