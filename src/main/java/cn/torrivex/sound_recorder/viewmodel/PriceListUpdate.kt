/*
 * Replaces the view model's stored price list with the given list, including an empty one.
 */
package cn.torrivex.sound_recorder.viewmodel

import cn.torrivex.sound_recorder.data.PriceItem

internal fun UserViewModel.setPriceList(result: List<PriceItem>) {
    _priceList.value = result
}
