/*
 * Sets the view model's edit state holder to true on every call.
 */
package cn.torrivex.sound_recorder.viewmodel

import cn.torrivex.sound_recorder.data.User

internal fun UserViewModel.setEditState(user: User) {
    _editState.value = true
}
