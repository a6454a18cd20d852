/*
 * Publishes a map pairing the caller's option with whether the user list has entries.
 */
package cn.torrivex.sound_recorder.viewmodel

import cn.torrivex.sound_recorder.data.User

fun updateIsLogin(model: UserViewModel, list: List<User?>, option: Int) {
    // Null entries still count, so [null] with option 2 gives isLogin true.
    if (list.isNotEmpty()) {
        for (user in list) {
            model._isLoginValue.value = mutableMapOf(
                "option" to option,
                "isLogin" to true
            )
        }
    } else {
        model._isLoginValue.value = mutableMapOf(
            "option" to option,
            "isLogin" to false
        )

    }
}
