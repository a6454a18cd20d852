package cn.torrivex.sound_recorder.data

// 云端返回的临时密钥相关信息
data class Sts (
    var token: String,
    var tmp_secret_id: String,
    var tmp_secret_key: String,
)
