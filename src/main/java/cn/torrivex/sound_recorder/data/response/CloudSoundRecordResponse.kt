/*
 * Gson model for a response whose data is a bare list of CloudSoundRecord, without the paging
 * wrapper that the listing response uses.
 */
package cn.torrivex.sound_recorder.data.response

import cn.torrivex.sound_recorder.base.data.BaseResponse
import cn.torrivex.sound_recorder.data.CloudSoundRecord

import com.google.gson.annotations.SerializedName

data class CloudSoundRecordResponse (
    @SerializedName("code")
    override val code: Int,
    @SerializedName("message")
    override val message: String,
    @SerializedName("data")
    override val data: List<CloudSoundRecord>,
): BaseResponse()
