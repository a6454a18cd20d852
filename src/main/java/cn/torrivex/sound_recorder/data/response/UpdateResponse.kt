package cn.torrivex.sound_recorder.data.response

import com.google.gson.annotations.SerializedName

/**
 * XUpdate's version-check format, not the API's code/message/data wrapper. updateStatus 0 means
 * no newer version.
 */
data class UpdateResponse (
    @SerializedName("Code")
    val code: Int,
    @SerializedName("Msg")
    val msg: String?,
    @SerializedName("UpdateStatus")
    val updateStatus: Int,
    @SerializedName("VersionCode")
    val versionCode: Int,
    @SerializedName("VersionName")
    val versionName: String?,
    @SerializedName("ModifyContent")
    val modifyContent: String?,
    @SerializedName("DownloadUrl")
    val downloadUrl: String?,
)
