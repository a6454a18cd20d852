/*
 * Gson model for a paged listing response: the envelope's data holds a list of CloudSoundRecord
 * plus a Page block describing the current paging position.
 */
package cn.torrivex.sound_recorder.data.response

import cn.torrivex.sound_recorder.base.data.BaseResponse
import cn.torrivex.sound_recorder.data.CloudSoundRecord

import com.google.gson.annotations.SerializedName

data class CloudSoundRecordListResponse (
    @SerializedName("code")
    override val code: Int,
    @SerializedName("message")
    override val message: String,
    @SerializedName("data")
    override val data: Data,
): BaseResponse() {
    data class Data(
        @SerializedName("list")
        val list: List<CloudSoundRecord>,
        @SerializedName("page")
        val page: Page,
    ) {
        /**
         * SerializedName maps the snake_case JSON keys, such as page_current, onto these camelCase
         * properties.
         */
        data class Page(
            @SerializedName("page_current")
            val pageCurrent: Int,
            @SerializedName("page_size")
            val pageSize: Int,
            @SerializedName("page_total")
            val pageTotal: Int,
        )
    }
}
