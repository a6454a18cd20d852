/*
 * Builds a cold flow that logs in by SMS code or by password, fills missing user fields with
 * defaults, stores the user in place of any earlier one and emits it. Nothing runs until the flow
 * is collected.
 */
package cn.torrivex.sound_recorder.data.repository

import cn.torrivex.sound_recorder.data.User
import cn.torrivex.sound_recorder.data.response.UserResponse
import kotlinx.coroutines.flow.flow
import okhttp3.RequestBody

//发送登录请求
internal fun loginFlow(
    isCodeLogin: Boolean,
    repository: UserRepository,
    requestBody: RequestBody,
    phone: String
) =
    flow {
        val userResponse: UserResponse =
            //验证码登录和密码登录分别调用各自的接口
            if (isCodeLogin) {
                repository.service.smsLogin(requestBody)
            } else {
                repository.service.pwdLogin(requestBody)
            }

        val user = (repository.preProcessData(userResponse) as UserResponse).data

        // The caller's phone overwrites what the response held, so the userName fallback below
        // uses it.
        user.phone = phone

        // A null or empty avatar becomes the literal string default.
        if (user.avatar == null || user.avatar == "") user.avatar = "default"

        //如果后端登录接口没有传回用户名 则用手机号代替
        if (user.userName == null || user.userName == "") user.userName = user.phone

        //后端登陆接口如果不传vip就使用空字符串代替
        if (user.vipValidUntil == null) user.vipValidUntil = ""

        //先清空user表，再插入user；只保存一份user信息
        repository.userDao.clearUser()
        repository.userDao.insertUser(user)
        // The user is emitted only after the insert returns, so collectors see a user that is
        // already stored.
        emit(user)
    }
