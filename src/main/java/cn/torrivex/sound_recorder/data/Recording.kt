package cn.torrivex.sound_recorder.data

import com.anythink.nativead.api.NativeAd
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One list entry, either a recording or a native ad slot; itemType tells the adapter which view to
 * use, defaulting to 1, and cloudId stays -1 until linked to a cloud copy.
 */
data class Recording(
    // 广告相关
    var nativeAd: NativeAd? = null,
    val id: Int,  // 数据库主键或唯一标识符
    val title: String,
    val path: String,  // 音频文件路径
    val absolutePath: String,
    val timestamp: Long,  // 时间戳
    val duration: Int,  // 音频时长
    val size: Int,  // 文件大小
    val format: String,  // 音频格式
    var backup: Boolean = false,  // 是否已备份
    var cloudId: Int = -1,  // 云端关联 Id
    override var itemType: Int = 1  // 项类型
) : MultiItemEntity
