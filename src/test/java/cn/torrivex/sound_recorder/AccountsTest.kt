/*
 * Drives MainActivity under Robolectric through sign-in, password and phone changes and refused
 * requests, checking screens, toasts, stored users and what the shared server accepts. Each step
 * clicks or types into real views, then waits with until for the destination, view state or toast
 * it expects. start fills the lateinit activity that nav, view, click and type all read, so a test
 * calls start before them. Toasts are matched against every toast shown since the last
 * ShadowToast.reset, which is why some steps reset first.
 */
package cn.torrivex.sound_recorder

import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import cn.torrivex.sound_recorder.ui.MainActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/** Sign-in and account changes as a user does them, from MainActivity against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountsTest : AppTest() {
    private lateinit var activity: MainActivity
    private val phone = "13900000001"

    /**
     * Waits until the main screen is current before taking the action, so the action starts from
     * there; the closing until { true } is met at its first check.
     */
    private fun start(to: Int) {
        activity = startMain()
        until { nav().currentDestination?.id == R.id.mainFragment }
        nav().navigate(to)
        until { true }
    }

    private fun nav() = activity.findNavController(R.id.nav_host_container)

    /**
     * The failure text is a lambda, so it shows the destination label and latest toast as they are
     * when it is built, not when until was called.
     */
    private fun until(done: () -> Boolean) =
        waitFor({ "at ${nav().currentDestination?.label}, toast ${ShadowToast.getTextOfLatestToast()}" }, done)

    private fun at(destination: Int) = until { nav().currentDestination?.id == destination }
    /**
     * showedToast looks at every toast since the last reset, not only the latest, so an older
     * toast with the same text also passes.
     */
    private fun toast(text: String) = until { ShadowToast.showedToast(text) }
    private fun view(id: Int) = activity.findViewById<View>(id)
    /**
     * Waits once after each click, so each click sees the screen the one before it led to.
     */
    private fun click(vararg ids: Int) = ids.forEach { view(it).performClick(); until { true } }
    private fun type(id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    /** The code the server sent to [phone], once it has sent it. */
    private fun sentCode(phone: String): String {
        // Polls because the code reaches the server only after the request sent by the click has
        // been handled.
        until { server.smsCode(phone) != null }
        return server.smsCode(phone)!!
    }

    /**
     * Clears the number the one-click test sets, so it does not carry over into later tests.
     */
    @After
    fun forgetDevicePhone() { System.clearProperty("sound_recorder.device_phone") }

    @Test
    fun oneClickLoginOfANewAndAKnownNumber() {
        server.register("13900000002", "abc123")
        for (number in listOf(phone, "13900000002")) {
            System.setProperty("sound_recorder.device_phone", number)
            // Only the first round launches the activity; the second navigates to login again in
            // the one already running.
            if (number == phone) start(R.id.global_action_to_loginFragment) else nav().navigate(R.id.global_action_to_loginFragment)
            until { activity.findViewById<TextView?>(R.id.tv_local_phone)?.text?.endsWith(number.takeLast(4)) == true }
            click(R.id.frame_check, R.id.btn_local_login)
            at(R.id.mainFragment)
            // single() also checks that the second sign-in replaced the first stored user rather
            // than adding one.
            assertEquals(number, storedUsers().single().phone)
            activity.tab(R.id.mine)
            until { (view(R.id.tv_user_name) as TextView).text == "user" + number.takeLast(4) }
        }
    }

    @Test
    fun smsLoginOfANewUserSetsAPassword() {
        start(R.id.global_action_to_loginFragment)
        click(R.id.btn_other_login)
        type(R.id.et_phone, phone)
        click(R.id.get_code)
        toast("verification code sent")
        type(R.id.et_pwd_code, server.smsCode(phone)!!)
        click(R.id.frame_check, R.id.btn_login)
        at(R.id.loginModifyPwdFragment)
        type(R.id.et_new_pwd, "abc123")
        // The confirmation differs by one character, so submit is refused with a toast and the
        // screen stays; the matching pair then goes through.
        type(R.id.et_confirm_pwd, "abc124")
        click(R.id.btn_submit)
        toast("两次密码输入不一致")
        type(R.id.et_confirm_pwd, "abc123")
        click(R.id.btn_submit)
        at(R.id.mainFragment)
        // Signing in again with the new password through the view model shows that the server
        // stored it.
        val vm = userViewModel()
        vm.login(phone, """{"phone":"$phone","password":"abc123"}""".toRequestBody("application/json".toMediaType()), false)
        await(vm.user)
    }

    @Test
    fun changePasswordAndPhoneRefuseAWrongCodeThenTakeTheRightOne() {
        login(userViewModel(), phone)
        start(R.id.main_to_account_safe)
        click(R.id.linear_modify_pwd)
        // A code that was never sent is refused, and the password fields stay hidden.
        type(R.id.et_code, "000000")
        click(R.id.btn_submit)
        toast("wrong verification code")
        assertEquals(View.GONE, view(R.id.linear_pwd).visibility)
        click(R.id.get_code)
        type(R.id.et_code, sentCode(phone))
        click(R.id.btn_submit)
        until { view(R.id.linear_pwd).visibility == View.VISIBLE }
        type(R.id.et_new_pwd, "abc123")
        type(R.id.et_confirm_pwd, "abc123")
        click(R.id.iv_pwd_is_visible1)
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
            activity.findViewById<EditText>(R.id.et_new_pwd).inputType)
        // Collects every message logged under OkHttpClient's logger name while the new password is
        // submitted.
        val httpLog = mutableListOf<String>()
        val logger = Logger.getLogger(OkHttpClient::class.java.name)
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { httpLog += record.message }
            override fun flush() {}
            override fun close() {}
        }
        logger.addHandler(handler)
        click(R.id.btn_submit)
        toast("修改成功")
        at(R.id.accountSafeFragment)
        // Removed before the check, so the shared logger keeps no handler from this test.
        logger.removeHandler(handler)
        // The request must be logged, yet the new password must appear in no logged message.
        assertTrue(httpLog.any { "set_new_password" in it } && httpLog.none { "abc123" in it })

        // Rebinding takes two rounds: a code sent to the current phone with the phone field
        // hidden, then one sent to the new phone with it shown; each round first has a wrong code
        // refused.
        click(R.id.linear_change_bind_phone, R.id.btn_to_change_bind)
        val newPhone = "13900000009"
        for (step in listOf(phone, newPhone)) {
            // Reset so the wait below matches this round's refusal and not the previous one's.
            ShadowToast.reset()
            type(R.id.et_phone, newPhone)
            type(R.id.et_code, "000000")
            click(R.id.btn_submit)
            toast("wrong verification code")
            assertEquals(if (step == phone) View.GONE else View.VISIBLE, view(R.id.et_phone).visibility)
            click(R.id.get_code)
            type(R.id.et_code, sentCode(step))
            click(R.id.btn_submit)
            until { view(R.id.et_phone).visibility == View.VISIBLE }
        }
        toast("换绑成功")
        at(R.id.currentBindPhoneFragment)
        assertEquals(newPhone, storedUsers().single().phone)
    }

    @Test
    fun refusalsShowNoSuccessKeepTheScreenAndTheUser() {
        // Already bound to another account, so binding it to this user must be refused.
        server.register("13900000002", "abc123")
        login(userViewModel(), phone)
        start(R.id.main_to_account_safe)
        click(R.id.linear_change_bind_phone, R.id.btn_to_change_bind, R.id.get_code)
        type(R.id.et_code, sentCode(phone))
        click(R.id.btn_submit)
        until { view(R.id.et_phone).visibility == View.VISIBLE }
        ShadowToast.reset()
        type(R.id.et_phone, "13900000002")
        click(R.id.get_code)
        toast("this phone number is already bound to an account")
        assertFalse(ShadowToast.showedToast("发送成功"))

        nav().popBackStack(R.id.accountSafeFragment, false)
        until { view(R.id.linear_modify_pwd) != null }
        click(R.id.linear_modify_pwd, R.id.get_code)
        type(R.id.et_code, sentCode(phone))
        click(R.id.btn_submit)
        until { view(R.id.linear_pwd).visibility == View.VISIBLE }
        // Built before stop, while the port is still known; it is the toast expected from both
        // requests below.
        val unreachable = "Failed to connect to /127.0.0.1:${server.port}"
        server.stop()
        type(R.id.et_new_pwd, "abc123")
        type(R.id.et_confirm_pwd, "abc123")
        click(R.id.btn_submit)
        toast(unreachable)
        assertFalse(ShadowToast.showedToast("修改成功"))
        assertEquals(R.id.modifyPwdFragment, nav().currentDestination!!.id)

        nav().navigateUp()
        until { view(R.id.linear_destroy) != null }
        ShadowToast.reset()
        click(R.id.linear_destroy)
        // Confirms in the dialog; with the server down the deletion fails, so the user stays
        // stored.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_agree).performClick()
        toast(unreachable)
        assertFalse(ShadowToast.showedToast("注销成功"))
        assertEquals(phone, storedUsers().single().phone)
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        server.register(phone, "abc123")
        start(R.id.global_action_to_loginFragment)
        click(R.id.btn_other_login, R.id.tv_pwd_login, R.id.frame_check)
        type(R.id.et_phone, phone)
        type(R.id.et_pwd_code, "abc999")
        click(R.id.btn_login)
        toast("wrong phone number or password")
        // The refusal keeps the password login screen and stores no user.
        assertEquals(R.id.loginPwdFragment, nav().currentDestination!!.id)
        assertTrue(storedUsers().isEmpty())
    }
}
