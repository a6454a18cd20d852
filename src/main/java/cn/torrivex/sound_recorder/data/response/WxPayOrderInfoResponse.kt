package cn.torrivex.sound_recorder.data.response

import cn.torrivex.sound_recorder.base.data.BaseResponse
import cn.torrivex.sound_recorder.data.WxPayOrderInfo

import com.google.gson.annotations.SerializedName

/**
 * data holds the fields WeChat Pay needs to start the payment.
 */
data class WxPayOrderInfoResponse (
    @SerializedName("code")
    override val code: Int,
    @SerializedName("message")
    override val message: String,
    @SerializedName("data")
    override val data: WxPayOrderInfo,
): BaseResponse()
