/*
 * Writes the SMS send outcome into the shared _sendResult, so the latest setter call wins.
 */
package cn.torrivex.sound_recorder.viewmodel

fun setOldSmsSendResult(model: UserViewModel, success: Boolean) {
    model._sendResult.value = success
}
