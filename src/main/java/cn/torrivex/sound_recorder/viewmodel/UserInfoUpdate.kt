/*
 * Sets the user info holder to the list's last entry, or to null when the list is empty.
 */
package cn.torrivex.sound_recorder.viewmodel

import cn.torrivex.sound_recorder.data.User

internal fun UserViewModel.setUserInfo(data: List<User>) {
    if (data.isNotEmpty()){
        for (user in data) {
            _userInfo.value = user
        }
    } else {
        _userInfo.value = null
    }
}
