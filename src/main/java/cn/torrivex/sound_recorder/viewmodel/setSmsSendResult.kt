/*
 * Sets the shared _sendResult flag, overwriting any earlier old-number or new-number SMS result.
 */
package cn.torrivex.sound_recorder.viewmodel

fun setSmsSendResult(model: UserViewModel, success: Boolean) {
    model._sendResult.value = success
}
