package cn.torrivex.sound_recorder.util.huawei.verification.beans

import java.io.Serializable

/**
 * A decoded JWT ID token: its header, its payload as JSON text, the expiry (the payload's "exp",
 * in seconds since the epoch) and the signature part as it came.
 */
class IdTokenEntity(
    val header: HeaderEntity?,
    val payloadJson: String,
    val expTime: Long,
    val signature: String
) : Serializable {
    /**
     * The signature is left out, so the text shows header, payload and expiry only.
     */
    override fun toString(): String {
        return "IdTokenEntity{header=$header, payload=$payloadJson, exp=$expTime}"
    }
}
