/*
 * Pairs a total sumCount with result rows kept as raw Gson JsonObjects for callers to read.
 */
package cn.torrivex.sound_recorder.data

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class MonthlyCount (

    @SerializedName("sumCount")
    var sumCount: Int,
    @SerializedName("result")
    var result: List<JsonObject>
)
