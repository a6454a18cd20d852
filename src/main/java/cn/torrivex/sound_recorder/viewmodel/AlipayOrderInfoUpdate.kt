/*
 * Stores the given order info string in the view model's holder, replacing any earlier value.
 */
package cn.torrivex.sound_recorder.viewmodel

internal fun UserViewModel.setAlipayOrderInfo(result: String) {
    _alipayOrderInfo.value = result
}
