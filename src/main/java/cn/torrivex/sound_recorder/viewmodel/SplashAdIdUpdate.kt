/*
 * Stores the given ad id string in the view model's splash ad holder.
 */
package cn.torrivex.sound_recorder.viewmodel

internal fun UserViewModel.setSplashAdId(adId: String) {
    _splashAdId.value = adId
}
