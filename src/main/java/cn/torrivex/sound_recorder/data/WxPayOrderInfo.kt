/*
 * Carries order fields that Gson reads from JSON keys appid through sign. The key package maps to
 * packageStr because package is a Kotlin keyword.
 */
package cn.torrivex.sound_recorder.data

import com.google.gson.annotations.SerializedName

data class WxPayOrderInfo(
    @SerializedName("appid") var appid: String,
    @SerializedName("partnerid") var partnerid: String,
    @SerializedName("package") var packageStr: String,
    @SerializedName("timestamp") var timestamp: String,
    @SerializedName("prepayid") var prepayid: String,
    @SerializedName("noncestr") var noncestr: String,
    @SerializedName("sign") var sign: String,
)
