/*
 * Gson model for a response envelope whose data field carries a CloudCapacity, with code and
 * message overriding BaseResponse's members under the same JSON keys.
 */
package cn.torrivex.sound_recorder.data.response

import cn.torrivex.sound_recorder.base.data.BaseResponse
import cn.torrivex.sound_recorder.data.CloudCapacity

import com.google.gson.annotations.SerializedName

data class CloudCapacityResponse (
    @SerializedName("code")
    override val code: Int,
    @SerializedName("message")
    override val message: String,
    @SerializedName("data")
    override val data: CloudCapacity,
): BaseResponse()
