/*
 * Sets the user view model's _user value to the given user, null included.
 */
package cn.torrivex.sound_recorder.viewmodel

import cn.torrivex.sound_recorder.data.User

class VerifyPhoneUpdate(private val viewModel: UserViewModel) {
    suspend fun invoke(user: User?) {
        viewModel._user.value = user
    }
}
