/*
 * Stores the logged-in user on the model, and passing null clears _user.
 */
package cn.torrivex.sound_recorder.viewmodel

import cn.torrivex.sound_recorder.data.User

fun setLoginUser(model: UserViewModel, user: User?) {
    model._user.value = user
}
