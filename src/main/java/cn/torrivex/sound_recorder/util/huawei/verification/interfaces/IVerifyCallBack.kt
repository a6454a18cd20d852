package cn.torrivex.sound_recorder.util.huawei.verification.interfaces

/**
 * The outcome of checking an ID token.
 */
interface IVerifyCallBack {
    /**
     * validateIdToken calls exactly one of these, once, before it returns.
     */
    fun onSuccess()

    fun onFailed(errorMsg: String?)
}
