/*
 * Models an entry that Gson maps from snake_case keys; unlike CloudSoundRecord, every field is
 * non-null, and isCheck and isBatch are Int values, not Booleans.
 */
package cn.torrivex.sound_recorder.data

import com.google.gson.annotations.SerializedName

data class LeadRecord(
    @SerializedName("title")
    var title: String,
    @SerializedName("duration")
    var duration: String,
    @SerializedName("size")
    var size: String,
    @SerializedName("path")
    var path: String,
    @SerializedName("is_check")
    var isCheck: Int,
    @SerializedName("is_batch")
    var isBatch: Int,
)
