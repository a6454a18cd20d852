/*
 * Holds one recording entry that Gson fills from the JSON keys named in each SerializedName. Every
 * property is a mutable var, and most strings are nullable. It implements MultiItemEntity, so the
 * list adapter library reads itemType to choose which layout each row uses.
 */
package cn.torrivex.sound_recorder.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * downloadState is the only parameter with a default value, so Kotlin code building a record may
 * leave it out, and itemType overrides the property that MultiItemEntity requires.
 */
data class CloudSoundRecord (
    @SerializedName("id")
    var id: Int,
    @SerializedName("title")
    var title: String?,
    @SerializedName("duration")
    var duration: String?,
    @SerializedName("url")
    var url: String?,
    @SerializedName("size")
    var size: String?,
    @SerializedName("size_string")
    var sizeString: String?,
    @SerializedName("path")
    var path: String?,
    @SerializedName("conversion_type")
    var conversionType: String?,
    @SerializedName("recorded_at")
    var recordedAt: String?,
    @SerializedName("list_date")
    var listDate: String?,
    @SerializedName("item_type")
    override var itemType: Int,
    @SerializedName("timestamp")
    var timestamp: String?,
    @SerializedName("file_format")
    var fileFormat: String?,
    @SerializedName("download_state")
    var downloadState: Boolean = false

) : MultiItemEntity
