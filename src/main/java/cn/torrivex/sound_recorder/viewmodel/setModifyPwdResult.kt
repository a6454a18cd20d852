/*
 * Records whether a password change succeeded in the model's _modifyPwdResult.
 */
package cn.torrivex.sound_recorder.viewmodel

fun setModifyPwdResult(model: UserViewModel, success: Boolean) {
    model._modifyPwdResult.value = success
}
