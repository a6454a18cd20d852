/*
 * Fetches a month's per-day counts from the service with the stored user's token, and exposes the
 * result as a flow whose work runs on the IO dispatcher.
 */
package cn.torrivex.sound_recorder.data.repository

import cn.torrivex.sound_recorder.base.repository.BaseRepository
import cn.torrivex.sound_recorder.data.MonthlyCount
import cn.torrivex.sound_recorder.data.db.UserDao
import cn.torrivex.sound_recorder.data.response.MonthlyCountResponse
import cn.torrivex.sound_recorder.net.DuoSoundRecorderService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CalendarRepository @Inject constructor(
    private val service: DuoSoundRecorderService,
    private val userDao: UserDao
) : BaseRepository(
    userDao
) {
    suspend fun getDailyCount(month: String) = flow {
        var result: MonthlyCount?=null

        val users = userDao.getUser()
        // Each pass overwrites result, so only the last user's data is emitted. With an empty user
        // table no request is sent and null is emitted.
        for (user in users){
            result=(preProcessData(service.getDailyCount(user.token,month)) as MonthlyCountResponse).data
        }



        emit(result)
    }.flowOn(Dispatchers.IO)

}
