package cn.torrivex.sound_recorder.data.response

import cn.torrivex.sound_recorder.base.data.BaseResponse
import cn.torrivex.sound_recorder.data.User

import com.google.gson.annotations.SerializedName

/**
 * The data key holds the signed-in or looked-up user.
 */
data class UserResponse (
    @SerializedName("code")
    override val code: Int,
    @SerializedName("message")
    override val message: String,
    @SerializedName("data")
    override val data: User,
): BaseResponse()
