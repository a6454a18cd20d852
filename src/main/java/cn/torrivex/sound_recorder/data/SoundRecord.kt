package cn.torrivex.sound_recorder.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/* 录音相关的数据
 */
data class SoundRecord(
    @SerializedName("id")
    val id: Int?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("size")
    var size: String?,

    @SerializedName("duration")
    var duration: String?,

    @SerializedName("path")
    val path: String?,

    @SerializedName("url")
    var url: String?,

    @SerializedName("conversion_type")
    var whineType: String?,

    @SerializedName("recorded_at")
    var recordDate: String?,

    @SerializedName("list_date")
    var listDate: String?,

    @SerializedName("item_type")
    override var itemType: Int,

    @SerializedName("is_delete")
    var isDelete: Int?,

    @SerializedName("is_check")
    var isCheck: Int?
): MultiItemEntity
