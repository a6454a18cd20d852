/*
 * Holds one priced option read from JSON through Gson, with keys bound by @SerializedName and
 * prices kept as strings.
 */
package cn.torrivex.sound_recorder.data

import com.google.gson.annotations.SerializedName

/**
 * Only duration and isSelect are mutable, and isSelect is an Int flag that defaults to 0 in the
 * constructor.
 */
data class PriceItem(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("duration")
    var duration: String,
    @SerializedName("price")
    val price: String,
    @SerializedName("original_price")
    val originalPrice: String,
    @SerializedName("remarks")
    val remarks: String,
    @SerializedName("label")
    val label:String,
    @SerializedName("is_select")
    var isSelect: Int=0
)
