package cn.torrivex.sound_recorder.data.response

import cn.torrivex.sound_recorder.base.data.BaseResponse
import cn.torrivex.sound_recorder.data.WxPayState

import com.google.gson.annotations.SerializedName

/**
 * data holds the WeChat Pay order query result.
 */
data class WxPayStateResponse (
    @SerializedName("code")
    override val code: Int,
    @SerializedName("message")
    override val message: String,
    @SerializedName("data")
    override val data: WxPayState,
): BaseResponse()
