package cn.torrivex.sound_recorder.data.response

import cn.torrivex.sound_recorder.base.data.BaseResponse
import cn.torrivex.sound_recorder.data.MonthlyCount

import com.google.gson.annotations.SerializedName

/**
 * data holds the month's record counts.
 */
data class MonthlyCountResponse (
    @SerializedName("code")
    override val code: Int,
    @SerializedName("message")
    override val message: String,
    @SerializedName("data")
    override val data: MonthlyCount,
): BaseResponse()
