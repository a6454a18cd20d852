package cn.torrivex.sound_recorder.base.data

/**
 * The "code", "message" and "data" wrapper every API reply shares; subclasses narrow data to their
 * own payload type.
 */
abstract class BaseResponse {
    /**
     * No code value is given a meaning here, and nothing is checked.
     */
    abstract val code: Int
    abstract val message: String?
    abstract val data: Any?
}
