/*
 * Carries user data that Gson parses from the keys shown. The token and the three Booleans are
 * non-null, while userName, avatar and validUntil may be null.
 */
package cn.torrivex.sound_recorder.data

import com.google.gson.annotations.SerializedName

data class OneClickLoginUser (
    @SerializedName("user_id")
    var userId: Int,
    @SerializedName("user_name")
    var userName: String?,
    @SerializedName("avatar")
    var avatar: String?,
    @SerializedName("token")
    var token: String,
    @SerializedName("is_vip_valid")
    var isVipValid: Boolean,
    @SerializedName("valid_until")
    var validUntil: String?,
    @SerializedName("is_infinite")
    var isInfinite: Boolean,
    @SerializedName("is_new_user")
    var isNewUser: Boolean
)
