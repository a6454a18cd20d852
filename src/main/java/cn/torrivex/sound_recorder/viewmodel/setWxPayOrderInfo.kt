/*
 * Stores the given WxPayOrderInfo in the model's _wxPayOrderInfo for observers.
 */
package cn.torrivex.sound_recorder.viewmodel

import cn.torrivex.sound_recorder.data.WxPayOrderInfo

fun setWxPayOrderInfo(model: UserViewModel, info: WxPayOrderInfo) {
    model._wxPayOrderInfo.value = info;
}
