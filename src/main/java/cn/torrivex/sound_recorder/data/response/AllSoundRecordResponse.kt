package cn.torrivex.sound_recorder.data.response

import cn.torrivex.sound_recorder.base.data.BaseResponse
import cn.torrivex.sound_recorder.data.AllSoundRecord

import com.google.gson.annotations.SerializedName

/**
 * data is every cloud record of the user, with no paging.
 */
data class AllSoundRecordResponse (
    @SerializedName("code")
    override val code: Int,
    @SerializedName("message")
    override val message: String,
    @SerializedName("data")
    override val data: List<AllSoundRecord>,
): BaseResponse()
