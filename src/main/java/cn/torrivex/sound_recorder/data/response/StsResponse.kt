package cn.torrivex.sound_recorder.data.response

import cn.torrivex.sound_recorder.base.data.BaseResponse
import cn.torrivex.sound_recorder.data.Sts

import com.google.gson.annotations.SerializedName

/**
 * data holds the temporary cloud storage keys.
 */
data class StsResponse (
    @SerializedName("code")
    override val code: Int,
    @SerializedName("message")
    override val message: String,
    @SerializedName("data")
    override val data: Sts,
): BaseResponse()
