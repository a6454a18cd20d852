/*
 * Publishes a login-send response by assigning it to the model's _loginSendResult value.
 */
package cn.torrivex.sound_recorder.viewmodel

import cn.torrivex.sound_recorder.data.response.CommonResponse

fun setLoginSendResult(model: UserViewModel, response: CommonResponse) {
    model._loginSendResult.value = response
}
