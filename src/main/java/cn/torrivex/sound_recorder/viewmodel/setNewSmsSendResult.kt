/*
 * Writes the SMS send outcome into _sendResult, which setOldSmsSendResult and setSmsSendResult
 * also overwrite.
 */
package cn.torrivex.sound_recorder.viewmodel

fun setNewSmsSendResult(model: UserViewModel, success: Boolean) {
    model._sendResult.value = success
}
