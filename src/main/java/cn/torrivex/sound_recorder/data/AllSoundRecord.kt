package cn.torrivex.sound_recorder.data

import com.google.gson.annotations.SerializedName

/**
 * One entry of the full cloud list: only what is needed to match a cloud record to a local one.
 */
data class AllSoundRecord(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("timestamp")
    val timestamp: String,
)
