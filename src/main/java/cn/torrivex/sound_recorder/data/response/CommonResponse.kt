package cn.torrivex.sound_recorder.data.response

import cn.torrivex.sound_recorder.base.data.BaseResponse

import com.google.gson.annotations.SerializedName

/**
 * For replies whose data has no fixed shape; callers read it through toString().
 */
data class CommonResponse (
    @SerializedName("code")
    override val code: Int,
    @SerializedName("message")
    override val message: String,
    @SerializedName("data")
    override val data: Any?,
): BaseResponse()
