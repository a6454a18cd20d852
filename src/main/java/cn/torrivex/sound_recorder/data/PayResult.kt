package cn.torrivex.sound_recorder.data

/**
 * The Map that Alipay's PayTask.payV2 returns; a missing key reads as an empty string.
 */
class PayResult(rawResult: Map<String?, String?>) {
    /**
     * A missing key and a null value both give "", never null.
     */
    val resultStatus: String = rawResult["resultStatus"] ?: ""
    val result: String = rawResult["result"] ?: ""
    val memo: String = rawResult["memo"] ?: ""
}
