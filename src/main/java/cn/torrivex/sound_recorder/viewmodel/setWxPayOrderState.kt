/*
 * Publishes a payment state response by assigning it to the model's _wxPayResult field.
 */
package cn.torrivex.sound_recorder.viewmodel

import cn.torrivex.sound_recorder.data.response.WxPayStateResponse

fun setWxPayOrderState(model: UserViewModel, response: WxPayStateResponse) {
    model._wxPayResult.value = response
}
