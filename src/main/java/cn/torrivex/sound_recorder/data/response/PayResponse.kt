/*
 * Gson model for a response envelope whose data field carries a Pay object, alongside the code and
 * message overridden from BaseResponse.
 */
package cn.torrivex.sound_recorder.data.response

import cn.torrivex.sound_recorder.base.data.BaseResponse
import cn.torrivex.sound_recorder.data.Pay

import com.google.gson.annotations.SerializedName

data class PayResponse (
    @SerializedName("code")
    override val code: Int,
    @SerializedName("message")
    override val message: String,
    @SerializedName("data")
    override val data: Pay,
): BaseResponse()
