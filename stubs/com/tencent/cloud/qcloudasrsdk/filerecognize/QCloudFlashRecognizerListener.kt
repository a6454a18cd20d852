/*
 * Replaces the Tencent Cloud ASR SDK's flash-recognition callback
 * (com.tencent.cloud.qcloudasrsdk.filerecognize), which the registry doesn't serve. Own code
 * written from VideoToAudioFragment, which implements it.
 */
package com.tencent.cloud.qcloudasrsdk.filerecognize

interface QCloudFlashRecognizerListener {
    /** On the main thread: [result] is the JSON answer on success; on failure it is null and [exception] says why. */
    fun recognizeResult(recognizer: QCloudFlashRecognizer?, result: String?, exception: Exception?)
}
