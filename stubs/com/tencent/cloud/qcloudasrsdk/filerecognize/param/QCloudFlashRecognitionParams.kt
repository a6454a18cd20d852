/*
 * Replaces the Tencent Cloud ASR SDK's flash-recognition parameters
 * (com.tencent.cloud.qcloudasrsdk.filerecognize.param), which the registry doesn't serve. Own code
 * written from VideoToAudioFragment.initToText: the settings it assigns. The local recognizer
 * (QCloudFlashRecognizer) uses path and firstChannelOnly; the others are kept as given.
 */
package com.tencent.cloud.qcloudasrsdk.filerecognize.param

class QCloudFlashRecognitionParams private constructor() {
    /** The audio or video file to recognise. */
    var path: String? = null
    /** The file's format ("m4a", "mp3", ...); ffmpeg detects it from the content anyway. */
    var voiceFormat: String? = null
    var engineModelType: String? = "16k_zh"
    var filterDirty = 0
    var filterModal = 0
    var filterPunc = 0
    var convertNumMode = 1
    var speakerDiarization = 0
    /** 1: recognise only the first channel; 0: mix all channels down. */
    var firstChannelOnly = 1
    var wordInfo = 0
    var customizationID: String? = null
    var hotwordID: String? = null

    companion object {
        @JvmStatic fun defaultRequestParams(): QCloudFlashRecognitionParams = QCloudFlashRecognitionParams()
    }
}
