// Replaces GeTui's one-click login SDK (com.g.gysdk). Plain stand-in, not the vendor's code: the
// carrier sign-in service is not rebuilt. This device's phone number is the Java system property
// `sound_recorder.device_phone`; with none set, pre-login and login fail (onFailed), as on a
// device without a SIM. With one set, pre-login succeeds, and eAccountLogin shows the masked
// number in the number view and makes the login button log in: a click runs the app's login click
// listener (a throw from it aborts that click) and then answers onSuccess with msg
// {"data":{"token":"oneclick:<phone>"}}, the token the stand-in server's one_click_login accepts.
// Failures carry msg {"metadata":{"msg":"..."}}. Callbacks are posted to the main looper.
package com.g.gysdk

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import org.json.JSONObject
import java.util.UUID

interface GyCallBack {
    fun onSuccess(response: GYResponse)
    fun onFailed(response: GYResponse)
}

/** One answer: [msg] is JSON text; [gyuid] is this install's id with the service. */
class GYResponse(val gyuid: String, val msg: String)

/** The carrier's agreement shown next to the number; there is no carrier here, so both are empty. */
class PreLoginResult(val privacyName: String, val privacyUrl: String)

class EloginActivityParam {
    fun interface UiErrorListener { fun onError(msg: String) }
    fun interface LoginOnClickListener { fun onLoginClick() }

    internal var activity: Activity? = null
    internal var numberTextView: TextView? = null
    internal var loginButton: View? = null
    internal var uiErrorListener: UiErrorListener? = null
    internal var loginOnClickListener: LoginOnClickListener? = null

    fun setActivity(activity: Activity) = apply { this.activity = activity }
    fun setNumberTextview(view: TextView) = apply { numberTextView = view }
    fun setSloganTextview(view: TextView) = apply {}
    fun setLoginButton(view: View) = apply { loginButton = view }
    fun setPrivacyCheckbox(view: CheckBox) = apply {}
    fun setPrivacyTextview(view: TextView) = apply {}
    fun setUiErrorListener(listener: UiErrorListener) = apply { uiErrorListener = listener }
    fun setLoginOnClickListener(listener: LoginOnClickListener) = apply { loginOnClickListener = listener }
}

class GYManager private constructor() {
    private val main = Handler(Looper.getMainLooper())
    private val gyuid = "standin-" + UUID.randomUUID()
    private var preLoggedInPhone: String? = null

    /** The number pre-login succeeded for, while it is still this device's number. */
    val isPreLoginResultValid: Boolean
        get() = preLoggedInPhone != null && preLoggedInPhone == devicePhone()

    val preLoginResult: PreLoginResult = PreLoginResult("", "")

    fun ePreLogin(timeoutMs: Int, callBack: GyCallBack) {
        val phone = devicePhone()
        preLoggedInPhone = phone
        if (phone == null) fail(callBack)
        else answer { callBack.onSuccess(GYResponse(gyuid, data("number", mask(phone)))) }
    }

    fun eAccountLogin(param: EloginActivityParam, timeoutMs: Int, callBack: GyCallBack) {
        val phone = devicePhone()
        if (phone == null || !isPreLoginResultValid) return fail(callBack)
        val button = param.loginButton
        if (button == null) {
            answer { param.uiErrorListener?.onError("no login button was given") }
            return
        }
        param.numberTextView?.text = mask(phone)
        button.setOnClickListener {
            try {
                param.loginOnClickListener?.onLoginClick()
            } catch (e: Exception) {
                return@setOnClickListener
            }
            val now = devicePhone()
            if (now == null) fail(callBack)
            else answer { callBack.onSuccess(GYResponse(gyuid, data("token", "oneclick:$now"))) }
        }
    }

    private fun fail(callBack: GyCallBack) {
        val msg = JSONObject().put("metadata", JSONObject().put("msg", "no phone number on this device")).toString()
        answer { callBack.onFailed(GYResponse(gyuid, msg)) }
    }

    private fun answer(block: () -> Unit) { main.post(block) }

    private fun data(key: String, value: String) = JSONObject().put("data", JSONObject().put(key, value)).toString()

    private fun mask(phone: String) =
        if (phone.length >= 7) phone.take(3) + "****" + phone.takeLast(4) else phone

    companion object {
        const val DEVICE_PHONE_PROPERTY = "sound_recorder.device_phone"
        private val shared by lazy { GYManager() }

        @JvmStatic fun getInstance(): GYManager = shared

        private fun devicePhone(): String? = System.getProperty(DEVICE_PHONE_PROPERTY)?.trim()?.ifEmpty { null }
    }
}
