package cn.torrivex.sound_recorder.base

import android.content.Context

object Constant {

    /**
     * H5 pages on the API host; the setting "sound_recorder.h5_url" points them elsewhere, as
     * "sound_recorder.api_url" does for the API.
     */
    private val H5_URL = System.getProperty("sound_recorder.h5_url", "https://api.voicenotes.example/h5/")

    /**
     * 1 隐私政策, 2 用户协议, 3 会员协议
     */
    fun getPrivacyOrAgreeUrlOrServer(context: Context, type: Int): String {
        // Any type other than 1 or 2 gets the member agreement page; context is not read.
        return when (type) {
            1 -> H5_URL + "privacy.html"
            2 -> H5_URL + "user_agreement.html"
            else -> H5_URL + "vip_agreement.html"
        }
    }
}
