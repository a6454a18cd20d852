package cn.torrivex.sound_recorder.data

import com.google.gson.annotations.SerializedName

/**
 * Capacities come as display strings; leftPercent is the free share between 0 and 1.
 */
data class CloudCapacity(
    @SerializedName("used_capacity")
    val usedCapacity: String,
    @SerializedName("all_capacity")
    val allCapacity: String,
    @SerializedName("left_capacity")
    val leftCapacity: String,
    @SerializedName("left_percent")
    val leftPercent: Double,
)
