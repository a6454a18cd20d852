/*
 * Gson fills code, message and data from the splash reply. The nested Data maps the snake_case key
 * ad_space_id onto adSpaceId.
 */
package cn.torrivex.sound_recorder.data.response

import cn.torrivex.sound_recorder.base.data.BaseResponse

import com.google.gson.annotations.SerializedName

/**
 * data names the ad space the splash screen shows.
 */
data class SplashAdResponse (
    @SerializedName("code")
    override val code: Int,
    @SerializedName("message")
    override val message: String,
    @SerializedName("data")
    override val data: Data,
): BaseResponse() {
    data class Data(
        @SerializedName("ad_space_id")
        val adSpaceId: String,
    )
}
