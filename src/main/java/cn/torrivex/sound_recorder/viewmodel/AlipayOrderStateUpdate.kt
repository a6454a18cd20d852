/*
 * Replaces the view model's stored order result with the given pay response.
 */
package cn.torrivex.sound_recorder.viewmodel

import cn.torrivex.sound_recorder.data.response.PayResponse

internal fun UserViewModel.setAlipayOrderState(result: PayResponse) {
    _alipayResult.value = result
}
