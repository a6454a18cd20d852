/*
 * Marks the model as submitted, and this only ever sets _submitState to true.
 */
package cn.torrivex.sound_recorder.viewmodel

fun setSubmitState(model: UserViewModel) {
    model._submitState.value = true
}
