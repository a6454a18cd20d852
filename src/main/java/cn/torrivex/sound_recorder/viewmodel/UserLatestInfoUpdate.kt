/*
 * Stores the given user as the view model's latest user info, replacing any earlier value.
 */
package cn.torrivex.sound_recorder.viewmodel

import cn.torrivex.sound_recorder.data.User

internal fun UserViewModel.setUserLatestInfo(data: User) {
    _userLatestInfo.value = data
}
