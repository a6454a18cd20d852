/*
 * Stores the given boolean in the view model's _loginOutState holder, replacing the previous
 * value.
 */
package cn.torrivex.sound_recorder.viewmodel

internal fun UserViewModel.setLoginOutState(result: Boolean) {
    _loginOutState.value = result
}
