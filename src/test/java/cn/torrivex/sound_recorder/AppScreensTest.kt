/*
 * Launches MainActivity under Robolectric and tests the consent dialog, the microphone permission
 * path, sharing, back on the main screen, password reset, profile edits, about pages, update
 * checks, support chat, log out and account deletion. Tests click views and dialog buttons, answer
 * system requests through the activity's shadow, and wait with waitFor for the destination, dialog
 * or toast they expect. Results are checked on screen and also where they land: shared
 * preferences, the stored users and the server's accounts.
 */
package cn.torrivex.sound_recorder

import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import cn.torrivex.sound_recorder.ui.MainActivity
import cn.torrivex.sound_recorder.widget.CommonDialog
import cn.torrivex.sound_recorder.widget.PrivacyDialog
import com.meiqia.meiqiasdk.util.MQIntentBuilder
import java.io.File
import java.net.URL
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The splash, Home, back on the main screen, forgotten password, Mine and account safety, through MainActivity. */
@RunWith(RobolectricTestRunner::class)
class AppScreensTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun MainActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** The dialog on screen, once one shows. */
    private fun shown(): Dialog {
        // Waits because a dialog opens only after the click's work is handled, then returns
        // whichever dialog was shown last.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    private fun Dialog.click(id: Int) {
        // idle() follows each dialog click, so the click's effect has run before the next
        // assertion.
        findViewById<View>(id).performClick()
        idle()
    }

    /** MainActivity on the Mine tab. */
    private fun mine() = startMain().tab(R.id.mine)

    /** A signed-in user's personal info screen, opened from Mine. */
    private fun personalInfo(): MainActivity {
        // Signs in through the view model before the launch, so Mine opens for a signed-in user.
        login(userViewModel())
        return mine().also {
            it.click(R.id.linear_personal_msg)
            waitFor { it.at() == R.id.personalMsgFragment }
        }
    }

    /** Answers the last permission request as the system's dialog does, through the activity's result. */
    private fun MainActivity.answer(result: Int) {
        // Sends the same answer for every permission in the last request, as the result of the
        // last activity started for a result; there are as many results as names.
        val names = shadowOf(this).lastRequestedPermission.requestedPermissions
        shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { result }))
        idle()
    }

    @Test
    fun declinedConsentClosesAndStoresNothingAndGivenConsentIsNotAskedAgain() {
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
        shown().click(R.id.btn_disagree)
        assertTrue(first.isFinishing)
        assertFalse(app.getSharedPreferences("duoRecorderSp", 0).contains("isAgreePrivacy"))
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shown().click(R.id.btn_agree)
        val third = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
        assertEquals(2, ShadowDialog.getShownDialogs().filterIsInstance<PrivacyDialog>().size)
        assertEquals(R.id.mainFragment, third.at())
    }

    @Test
    fun recordAsksForTheMicrophoneADenialLeadsToTheSettingsAndAGrantToRecording() {
        val activity = startMain()
        activity.click(R.id.linear_record)
        // The explanation is on screen while the request is pending, and its buttons are hidden.
        val explanation = ShadowDialog.getLatestDialog() as CommonDialog
        assertEquals("麦克风权限使用说明", explanation.findViewById<TextView>(R.id.tv_title).text)
        assertFalse(explanation.findViewById<View>(R.id.linear_btn).isVisible)
        assertEquals(listOf(RECORD_AUDIO), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        // A denial closes the explanation and brings a second dialog whose agree button opens this
        // app's page in system settings.
        activity.answer(PERMISSION_DENIED)
        assertFalse(explanation.isShowing)
        shown().click(R.id.btn_agree)
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${app.packageName}", settings.dataString)

        activity.click(R.id.linear_record)
        // The grant is made in the shadow app as well as in the answer below.
        shadowOf(app).grantPermissions(RECORD_AUDIO)
        activity.answer(PERMISSION_GRANTED)
        assertEquals(R.id.recordFragment, activity.at())
    }

    @Test
    fun shareAppSendsItsLink() {
        val activity = startMain()
        activity.click(R.id.iv_share_app)
        // The chooser wraps the send intent, whose text is the app's link.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        assertEquals("https://recorder.example/", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    @Suppress("DEPRECATION")
    fun oneBackOnTheMainScreenWarnsAndASecondWithinTwoSecondsLeaves() {
        val activity = startMain()
        // The first back only shows a toast; the second finishes the activity.
        activity.onBackPressed()
        assertEquals("再按一次退出", toast())
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aForgottenPasswordIsResetWithTheRightCodeAndTheServerTakesTheNewOne() {
        val phone = "13800000002"
        server.register(phone, "old123a")
        val activity = startMain()
        activity.click(R.id.iv_open_vip)
        waitFor { activity.at() == R.id.loginFragment }
        activity.click(R.id.btn_other_login)
        activity.click(R.id.tv_forget_pwd)
        activity.type(R.id.et_phone, phone)
        activity.click(R.id.btn_submit)
        activity.click(R.id.get_code)
        // The dialog shown after get_code is taken as the loading dialog; each step waits for it
        // to hide before checking.
        val loading = ShadowDialog.getLatestDialog()
        waitFor { !loading.isShowing }
        // A wrong code keeps the screen at the code step, so the title does not change.
        activity.type(R.id.et_pwd_code, "1")
        activity.click(R.id.btn_submit)
        waitFor { !loading.isShowing }
        assertEquals("修改密码", activity.text(R.id.tv_title))

        activity.type(R.id.et_pwd_code, server.smsCode(phone)!!)
        activity.click(R.id.btn_submit)
        waitFor { activity.text(R.id.tv_title) == "设置新密码" }
        // At the new-password step the same two fields take the new password and its confirmation.
        activity.type(R.id.et_phone, "new123a")
        activity.type(R.id.et_pwd_code, "new123a")
        activity.click(R.id.btn_submit)
        waitFor { activity.at() == R.id.loginPwdFragment }
        val vm = userViewModel()
        // The server now accepts the new password.
        vm.login(phone, """{"phone":"$phone","password":"new123a"}""".toRequestBody("application/json".toMediaType()), false)
        assertEquals(phone, await(vm.user).phone)
    }

    @Test
    fun anEmptyNameIsRefusedAndANewOneShowsOnMine() {
        val activity = personalInfo()
        activity.click(R.id.linear_modify_user_name)
        // Waits until the field holds the signed-in user's current name.
        waitFor { activity.text(R.id.et_user_name) == "user0001" }
        activity.type(R.id.et_user_name, "")
        activity.click(R.id.btn_save)
        // An empty name is refused with a toast that carries the field's hint text.
        assertEquals(activity.findViewById<EditText>(R.id.et_user_name).hint.toString(), toast())
        activity.type(R.id.et_user_name, "Alice")
        activity.click(R.id.btn_save)
        waitFor { activity.at() == R.id.personalMsgFragment }
        activity.findNavController(R.id.nav_host_container).navigateUp()
        // Mine shows the new name once the app is back on it.
        waitFor { activity.findViewById<TextView?>(R.id.tv_user_name)?.text == "Alice" }
    }

    @Test
    fun aPickedAvatarIsUploadedAndSavedOnTheServer() {
        val activity = personalInfo()
        activity.click(R.id.linear_modify_photo)
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // A three-byte file in the cache is returned as the picked image.
        val image = File(app.cacheDir, "face.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        // Waits until the stored avatar is set and is no longer the value default.
        waitFor { storedUsers().singleOrNull()?.avatar.let { it != null && it != "default" } }
        // The bytes served at the stored avatar URL equal the picked file, so the file was
        // uploaded and kept.
        assertArrayEquals(image.readBytes(), URL(storedUsers().single().avatar).readBytes())
    }

    @Test
    fun aboutShowsTheVersionAndOpensBothAgreements() {
        val activity = mine()
        activity.click(R.id.linear_about)
        assertEquals("V1.0.1", activity.text(R.id.tv_version))
        for ((link, title, page) in listOf(
            Triple(R.id.tv_agreement, "用户协议", "user_agreement.html"), Triple(R.id.tv_privacy, "隐私政策", "privacy.html")
        )) {
            activity.click(link)
            assertEquals(title, activity.text(R.id.tv_main_title))
            // The WebView sits two levels inside web_container.
            val web = (activity.findViewById<ViewGroup>(R.id.web_container).getChildAt(0) as ViewGroup).getChildAt(0) as WebView
            assertTrue(shadowOf(web).lastLoadedUrl.endsWith("/$page"))
            activity.findNavController(R.id.nav_host_container).navigateUp()
            idle()
        }
    }

    @Test
    fun theUpdateCheckOutlivesAFailureAndAnswersOnlyWhenAsked() {
        val activity = mine()
        // The port is kept so the server restarts where the app already sends its requests.
        val port = server.port
        server.stop()
        activity.click(R.id.linear_update)
        waitFor({ toast() }) { toast()?.contains("Failed to connect") == true }
        server.start(port)
        activity.click(R.id.linear_update)
        waitFor({ toast() }) { toast() == "已是最新版本" }
        // Raising the version code makes the same check report a newer release.
        server.latestVersionCode = 102
        activity.click(R.id.linear_update)
        waitFor({ toast() }) { toast() == "发现新版本 1.0.2" }
        // After the reset, leaving for About and coming back shows no toast, so the check runs
        // only when its item is clicked.
        ShadowToast.reset()
        activity.click(R.id.linear_about)
        activity.findNavController(R.id.nav_host_container).navigateUp()
        waitFor { activity.at() == R.id.mainFragment }
        assertEquals(0, ShadowToast.shownToastCount())
    }

    @Test
    fun contactSupportOpensTheChat() {
        val activity = mine()
        activity.click(R.id.linear_contact)
        shown().click(R.id.tv_online_contact)
        @Suppress("DEPRECATION")
        val chat = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(MQIntentBuilder.ACTION_CHAT, chat.action)
    }

    @Test
    fun logOutIsCancelledOrConfirmedAndOnlyAConfirmationClearsTheUser() {
        login(userViewModel())
        val activity = mine()
        waitFor { activity.findViewById<View>(R.id.linear_login_out).isVisible }
        activity.click(R.id.linear_login_out)
        // Cancelling keeps the user; confirming clears storage, finishes the activity and starts
        // MainActivity again.
        shown().click(R.id.btn_disagree)
        assertEquals(1, storedUsers().size)
        activity.click(R.id.linear_login_out)
        shown().click(R.id.btn_agree)
        waitFor { activity.isFinishing }
        assertTrue(storedUsers().isEmpty())
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun deletingTheAccountIsCancelledOrConfirmedAndAConfirmationMakesTheServerForgetIt() {
        val user = login(userViewModel())
        val activity = mine()
        activity.click(R.id.linear_account)
        waitFor { activity.at() == R.id.accountSafeFragment }
        // Opens the password screen and backs out of it first, so back returns to account safety.
        activity.click(R.id.linear_modify_pwd)
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.at() == R.id.accountSafeFragment }
        activity.click(R.id.linear_destroy)
        shown().click(R.id.btn_disagree)
        assertEquals(1, storedUsers().size)
        activity.click(R.id.linear_destroy)
        shown().click(R.id.btn_agree)
        waitFor { storedUsers().isEmpty() }
        waitFor { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Only one activity is started after the deletion.
        assertNull(shadowOf(activity).nextStartedActivity)
        // A new sign-in gets another user id, so the server no longer knows the old account.
        assertNotEquals(user.userId, login(userViewModel()).userId)
    }
}
