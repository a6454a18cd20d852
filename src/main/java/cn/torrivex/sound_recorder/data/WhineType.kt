/*
 * Holds one whine category as Gson maps it from the JSON keys id, image and title.
 */
package cn.torrivex.sound_recorder.data

import com.google.gson.annotations.SerializedName

data class WhineType(@SerializedName("id") val id: Int,
                     @SerializedName("image") var image: Int,
                     @SerializedName("title") val title: String)
