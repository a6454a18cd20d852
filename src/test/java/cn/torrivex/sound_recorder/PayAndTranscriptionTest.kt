/*
 * Drives the VIP purchase and speech-to-text flows end to end through real activities under
 * Robolectric, with the test server deciding whether an order is paid. The private pay helper goes
 * from home to the pay screen and places two orders: one stays unpaid and one the server marks
 * paid. It checks that OpenInstall's buyVip report count rises only for the paid order. The two
 * payment tests differ only in the lambda that plays the pay app. Other tests check how VIP shows
 * and what the pay screen refuses, and turn a synthesized spoken clip into text from the
 * recordings list.
 */
package cn.torrivex.sound_recorder

import android.content.ClipboardManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.torrivex.sound_recorder.extensions.config
import cn.torrivex.sound_recorder.wxapi.WXPayEntryActivity
import com.fm.openinstall.OpenInstall
import com.tencent.mm.opensdk.modelpay.PayResp
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/** Buying VIP on the pay screen, and a spoken recording turned into text, through MainActivity. */
@RunWith(RobolectricTestRunner::class)
class PayAndTranscriptionTest : AppTest() {
    /**
     * This is a getter, so it is read on each access and never held in a field; it always gives
     * the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Only buyVip events are counted among all OpenInstall reports, so other event kinds never
     * disturb the before and after comparison in pay.
     */
    private fun buyVipReports() = OpenInstall.reports().count { it.event == "buyVip" }

    /**
     * This is true only when the latest dialog exists, is still showing and has the pay-question
     * title. A null anywhere in the chain, or a dismissed dialog, yields false instead of
     * throwing, so it can be polled safely.
     */
    private fun asked() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.tv_title)?.text == "是否已支付？"

    /**
     * Home → 开通会员 → a plan → [way] → 立即支付, twice: the first order stays unpaid (the state is
     * polled until the screen asks whether it was paid; nothing is reported), the second is paid
     * by the server, after which the user is VIP and the screen says so. [answer] plays the pay
     * app's part.
     */
    private fun pay(way: Int, answer: (WXPayEntryActivity) -> Unit) {
        login(userViewModel())
        val main = startMain()
        main.click(R.id.iv_open_vip)
        // peek leaves the started intent queued, so the next line can take it with
        // nextStartedActivity and build WXPayEntryActivity from that intent.
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val pay = Robolectric.buildActivity(WXPayEntryActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val plans = pay.findViewById<RecyclerView>(R.id.price_rv)
        // All three plans must be bound before row 0 is clicked; clicking earlier would find no
        // child view.
        waitFor { plans.adapter!!.itemCount == 3 }
        plans.getChildAt(0).performClick()
        pay.click(R.id.btn_pay2)
        // The payment-way panel is shown only after a plan is chosen and btn_pay2 is pressed, so
        // the way can be clicked only from here on.
        waitFor { pay.findViewById<View>(R.id.linear_pay).visibility == View.VISIBLE }
        pay.click(way)
        // This is captured before the first order, so both count assertions compare with the value
        // from before any order.
        val reported = buyVipReports()
        pay.click(R.id.btn_pay)
        // The assertion below checks that even a success answer from the pay app adds no report
        // while the server holds the order unpaid.
        answer(pay)
        waitFor { asked() }
        // The order is still unpaid, so there is no new report and the pay screen stays open.
        assertEquals(reported, buyVipReports())
        assertFalse(pay.isFinishing)

        // The disagree button on the pay question is tapped before the second order is placed.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_disagree).performClick()
        pay.click(R.id.btn_pay)
        // markOrderPaid is retried until it stops throwing, which needs the new order's outTradeNo
        // to be known to the server. The order is therefore paid before the pay app answers.
        waitFor { runCatching { server.markOrderPaid(pay.outTradeNo) }.isSuccess }
        answer(pay)
        waitFor({ ShadowToast.getTextOfLatestToast() }) { ShadowToast.getTextOfLatestToast() == "支付成功" }
        // There is exactly one more buyVip report, for the paid order only.
        assertEquals(reported + 1, buyVipReports())
        assertTrue(storedUsers().single().isVipValid)
        assertTrue(pay.isFinishing)
    }

    @Test
    fun alipayCountsAnOrderOnlyOnceItIsPaid() = pay(R.id.linear_alipay_way) {}

    @Test
    fun weChatPayCountsAnOrderOnlyOnceItIsPaid() = pay(R.id.linear_wxpay_way) {
        it.onResp(PayResp().apply { errCode = 0 })
    }

    @Test
    fun vipShowsOnHomeAndMineAndThePayScreenRefusesNoPlanAndAVipUser() {
        login(userViewModel())
        // VIP is set on the server before MainActivity starts, so home shows the VIP badge and
        // hides tag1.
        server.makeVip("13800000001")
        val main = startMain()
        waitFor { main.findViewById<View>(R.id.iv_vip_show).visibility == View.VISIBLE }
        assertEquals(View.GONE, main.findViewById<View>(R.id.tv_home_vip_tag1).visibility)
        main.tab(R.id.mine)
        waitFor { main.findViewById<TextView>(R.id.tv_vip_expire)?.text?.startsWith("会员到期：") == true }

        // The pay screen is built directly, without the intent from home.
        val pay = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
        pay.click(R.id.btn_pay2)
        // Pressing pay before a plan is chosen gives the choose-a-type toast at once, with no wait
        // needed.
        assertEquals("请先选择所需购买的会员类型！", ShadowToast.getTextOfLatestToast())
        val plans = pay.findViewById<RecyclerView>(R.id.price_rv)
        waitFor { plans.adapter!!.itemCount == 3 }
        plans.getChildAt(0).performClick()
        pay.click(R.id.btn_pay2)
        // A VIP who picks a plan is refused with a toast, and the payment-way panel stays hidden.
        waitFor { ShadowToast.getTextOfLatestToast() == "您已开通会员，请勿重复开通" }
        assertEquals(View.GONE, pay.findViewById<View>(R.id.linear_pay).visibility)
    }

    @Test
    fun aSpokenRecordingBecomesItsWordsOnScreenAndOnTheClipboard() {
        login(userViewModel())
        server.makeVip("13800000001")
        // The clip goes in the recordings folder so the calendar tab lists it as row 0. Its parent
        // folders are created first in case they do not exist yet.
        val clip = File(app.config.saveRecordingsFolder, "spoken.m4a").apply { parentFile!!.mkdirs() }
        // espeak-ng and ffmpeg must be on the host's PATH. The speech is piped as WAV on stdout
        // into ffmpeg, which takes the m4a format from the file extension, and waitFor blocks
        // until the shell exits.
        ProcessBuilder("sh", "-c", "espeak-ng -v en-us --stdout 'hello world' | ffmpeg -v error -i - '$clip'").inheritIO().start().waitFor()
        // The shadow MediaPlayer only knows sources that are registered; this one is 1500 ms long
        // with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.path), ShadowMediaPlayer.MediaInfo(1500, 0))
        val main = startMain()
        main.tab(R.id.calendar)
        main.findViewById<RecyclerView>(R.id.record_rv).getChildAt(0).performClick()
        main.click(R.id.tv_record_name)
        main.click(R.id.linear_voice_to_text)
        // This is a lambda, so each call rereads the field; a missing view gives an empty string.
        val text = { main.findViewById<EditText>(R.id.et_result)?.text?.toString().orEmpty() }
        waitFor { text().isNotEmpty() }
        // The test looks for world as a whole token split on spaces, and the message shows the
        // full text on failure.
        assertTrue(text(), "world" in text().split(" "))
        main.click(R.id.btn_copy_txt)
        // The copy button must place exactly the shown text as the clipboard's first item.
        assertEquals(text(), app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
    }
}
