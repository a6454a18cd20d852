/*
 * Holds a user's profile, token and VIP status, filled by Gson from the snake_case JSON keys named
 * in each annotation.
 */
package cn.torrivex.sound_recorder.data

import com.google.gson.annotations.SerializedName

/**
 * The VIP expiry stays the raw vipValidUntil string and is not parsed into a date.
 */
data class User(
    @SerializedName("user_id")
    var userId: Int,

    @SerializedName("phone")
    var phone: String,

    @SerializedName("user_name")
    var userName: String,

    @SerializedName("avatar")
    var avatar: String,

    @SerializedName("token")
    var token: String,

    @SerializedName("is_vip_valid")
    var isVipValid: Boolean,

    @SerializedName("is_infinite")
    var isInfinite: Boolean,

    @SerializedName("vip_valid_until")
    var vipValidUntil: String,
)
