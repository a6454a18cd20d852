/*
 * Publishes a one-click login result by assigning it to _oneClickLoginResult.
 */
package cn.torrivex.sound_recorder.viewmodel

import cn.torrivex.sound_recorder.data.OneClickLoginUser

fun setOneClickLoginResult(model: UserViewModel, user: OneClickLoginUser) {
    model._oneClickLoginResult.value = user
}
