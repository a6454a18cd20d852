package cn.torrivex.sound_recorder.data.response

import cn.torrivex.sound_recorder.base.data.BaseResponse
import cn.torrivex.sound_recorder.data.PriceItem

import com.google.gson.annotations.SerializedName

/**
 * The price options come wrapped in data under the key "array".
 */
data class PriceListResponse (
    @SerializedName("code")
    override val code: Int,
    @SerializedName("message")
    override val message: String,
    @SerializedName("data")
    override val data: Data,
): BaseResponse() {
    /**
     * The JSON nests the list one level down, so data is an object holding array rather than the
     * list itself.
     */
    data class Data(
        @SerializedName("array")
        val array: List<PriceItem>,
    )
}
