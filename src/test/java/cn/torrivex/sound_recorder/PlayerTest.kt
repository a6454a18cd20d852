/*
 * Checks the player screen, reached by tapping a recording's row and then its name on the files
 * tab. The tests cover playback, five-second skips, seeking and looping, sharing and deleting.
 * They also check where the to-text button leads for a guest, a plain user and a VIP. Each test
 * must create the memo recording before openPlayer, which asserts that the player's title matches
 * it. Time is moved with forward, and positions are read as mm:ss text.
 */
package cn.torrivex.sound_recorder

import android.content.Intent
import android.net.Uri
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.torrivex.sound_recorder.ui.MainActivity
import cn.torrivex.sound_recorder.wxapi.WXPayEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The player screen, opened from the file tab's player bar. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest : AppTest() {
    /**
     * Row 0 is tapped first, then its name opens the player. The title check fails fast if the
     * wrong screen or file opened.
     */
    private fun openPlayer(): MainActivity = openFiles().also {
        tap(it.findViewById<RecyclerView>(R.id.record_rv).row(0))
        it.click(R.id.tv_record_name)
        assertEquals("memo", it.findViewById<TextView>(R.id.tv_main_title).text)
    }

    @Test
    fun itPlaysSeeksSkipsFiveSecondsAndLoops() {
        recording("memo")
        val activity = openPlayer()
        // The first press starts playback.
        activity.click(R.id.iv_player_pause)
        forward(2000)
        assertEquals("00:02", activity.position())
        activity.click(R.id.iv_player_pause)
        // Playback is paused at 00:02, so the forward skip lands at 00:07 and the 500 ms advance
        // leaves it there.
        activity.click(R.id.frame_next_five)
        forward(500)
        assertEquals("00:07", activity.position())
        // The two back skips from 00:07 go to 00:02 and then stop at 00:00 instead of going
        // negative.
        repeat(2) { activity.click(R.id.frame_last_five); forward(500) }
        assertEquals("00:00", activity.position())
        // The seek bar's step helper is expected to land at 00:03.
        activity.findViewById<SeekBar>(R.id.player_seek).step()
        forward(500)
        assertEquals("00:03", activity.position())
        // Loop is switched on before playback resumes.
        activity.click(R.id.frame_loop)
        activity.click(R.id.iv_player_pause)
        forward(61_000)
        assertTrue(activity.position(), activity.position().startsWith("00:0")) // played on from the start, not stopped at 01:00
    }

    @Test
    fun shareSendsTheRecording() {
        val file = recording("memo")
        val activity = openPlayer()
        activity.click(R.id.linear_share)
        // The share intent must carry an EXTRA_STREAM uri, and reading that uri through the
        // content resolver must give the file's exact bytes.
        val uri = activity.shared().getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(file.readBytes().toList(), activity.contentResolver.openInputStream(uri)!!.use { it.readBytes().toList() })
    }

    @Test
    fun deleteAsksFirstAndLeaves() {
        val file = recording("memo")
        val activity = openPlayer()
        activity.click(R.id.frame_delete)
        // The first tap only asks, so the file still exists until agree is tapped; after that the
        // app returns to mainFragment.
        assertTrue(file.exists())
        tapInDialog(R.id.btn_agree)
        assertFalse(file.exists())
        assertEquals(R.id.mainFragment, activity.at())
    }

    @Test
    fun toTextSendsAGuestToLoginAUserWithoutVipToPayAndAVipToTheText() {
        recording("memo")
        val activity = openPlayer()
        // For a guest the button opens login, and back returns to the player.
        activity.click(R.id.linear_voice_to_text)
        waitFor { activity.at() == R.id.loginFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.at() == R.id.playerFragment }

        login(userViewModel())
        activity.click(R.id.linear_voice_to_text)
        // A logged-in user without VIP gets the pay activity instead.
        waitFor { shadowOf(activity).nextStartedActivity?.component?.className == WXPayEntryActivity::class.java.name }

        server.makeVip("13800000001")
        // login is run again after makeVip; with VIP the same button reaches audioToTextFragment.
        login(userViewModel())
        activity.click(R.id.linear_voice_to_text)
        waitFor { activity.at() == R.id.audioToTextFragment }
    }
}
