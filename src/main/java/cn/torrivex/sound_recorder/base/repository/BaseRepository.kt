/*
 * Passes through responses with code 200; any other code throws, and a 403 first clears the stored
 * user and posts a user-changed event.
 */
package cn.torrivex.sound_recorder.base.repository

import cn.torrivex.sound_recorder.base.data.BaseResponse
import cn.torrivex.sound_recorder.data.Events
import cn.torrivex.sound_recorder.data.db.UserDao
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

open class BaseRepository @Inject constructor(private val userDao: UserDao) {

    open suspend fun <T : BaseResponse> preProcessData(response: T): T {
        if (response.code == 200) {
            return response
        }

        if(response.code == 403) {
            userDao.clearUser()
            EventBus.getDefault().post(Events.UserChanged())
        }

        // Uses a fixed message when the response carries none.
        throw Throwable(response.message ?: "服务器响应数据失败")
    }
}
