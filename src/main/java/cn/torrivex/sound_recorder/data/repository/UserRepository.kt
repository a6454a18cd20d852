/*
 * Wraps the remote service, the update and log services and the local user table into cold Flows
 * that run on Dispatchers.IO and do nothing until collected. Most methods read the stored user
 * rows through userDao.getUser(), call the service with each row's token, hand the response to the
 * inherited preProcessData, and emit either true or the response data cast to the expected type.
 * Login, verification and profile methods replace the stored user with clearUser followed by
 * insertUser, so later token-based calls use the new token. When no user row is stored, the
 * token-based flows complete without emitting anything.
 */
package cn.torrivex.sound_recorder.data.repository

import cn.torrivex.sound_recorder.base.repository.BaseRepository
import cn.torrivex.sound_recorder.data.CloudCapacity
import cn.torrivex.sound_recorder.data.OneClickLoginUser
import cn.torrivex.sound_recorder.data.PriceItem
import cn.torrivex.sound_recorder.data.Sts
import cn.torrivex.sound_recorder.data.User
import cn.torrivex.sound_recorder.data.WxPayOrderInfo
import cn.torrivex.sound_recorder.data.db.UserDao
import cn.torrivex.sound_recorder.data.response.CloudCapacityResponse
import cn.torrivex.sound_recorder.data.response.CommonResponse
import cn.torrivex.sound_recorder.data.response.OneClickLoginUserResponse
import cn.torrivex.sound_recorder.data.response.PayResponse
import cn.torrivex.sound_recorder.data.response.PriceListResponse
import cn.torrivex.sound_recorder.data.response.StsResponse
import cn.torrivex.sound_recorder.data.response.UpdateResponse
import cn.torrivex.sound_recorder.data.response.UserResponse
import cn.torrivex.sound_recorder.data.response.WxPayOrderInfoResponse
import cn.torrivex.sound_recorder.data.response.WxPayStateResponse
import cn.torrivex.sound_recorder.net.DuoSoundRecorderLogService
import cn.torrivex.sound_recorder.net.DuoSoundRecorderService
import cn.torrivex.sound_recorder.net.UpdateService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.RequestBody

/**
 * service and userDao are public, while updateService and logService stay private; userDao is also
 * handed to BaseRepository.
 */
class UserRepository @Inject constructor(
    val service: DuoSoundRecorderService,
    private val updateService: UpdateService,
    private val logService: DuoSoundRecorderLogService,
    val userDao: UserDao
) : BaseRepository(userDao) {

    /**
     * Emits only true once preProcessData has returned. loginSendSmsCode calls the same endpoint
     * but emits the response itself.
     */
    suspend fun sendSmsCode(phone: String): Flow<Boolean> {
        return flow {
            service.sendSmsCode(phone).also {
                preProcessData(it)
                emit(true)
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Makes one request and one emission per stored row, so with an empty user table the collector
     * receives no value at all.
     */
    suspend fun sendOldSmsCode(): Flow<Boolean> {
        return flow {
            userDao.getUser().forEach {
                service.sendOldSmsCode(it.token).also {
                    preProcessData(it)
                    emit(true)
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    suspend fun sendNewSmsCode(phone: String): Flow<Boolean> {
        return flow {
            userDao.getUser().forEach {
                service.sendNewSmsCode(it.token, phone).also {
                    preProcessData(it)
                    emit(true)
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * isCodeLogin picks the SMS or password endpoint, and the same requestBody goes to either one.
     * The phone argument is written onto the returned user before it is stored.
     */
    suspend fun login(phone: String, requestBody: RequestBody, isCodeLogin: Boolean): Flow<User> {
        return flow {
            val response = if (isCodeLogin) service.smsLogin(requestBody) else service.pwdLogin(requestBody)
            val user = (preProcessData(response) as UserResponse).data
            user.phone = phone
            // Clearing before inserting leaves only the newly logged-in user in the table.
            userDao.clearUser()
            userDao.insertUser(user)
            emit(user)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun oneClickLogin(requestBody: RequestBody): Flow<OneClickLoginUser> {
        return flow {
            service.oneClickLogin(requestBody).also {
                val user = (preProcessData(it) as OneClickLoginUserResponse).data
                // Arguments are positional and must follow User's constructor order. Null fields
                // get fallbacks: userName becomes "", avatar becomes "default" and validUntil
                // becomes "". The second argument is always "".
                val newUser = User(
                    user.userId,
                    "",
                    user.userName ?: "",
                    user.avatar ?: "default",
                    user.token,
                    user.isVipValid,
                    user.isInfinite,
                    user.validUntil ?: ""
                )
                userDao.clearUser()
                userDao.insertUser(newUser)
                // The caller receives the original OneClickLoginUser, not the User that was just
                // stored.
                emit(user)
            }
        }.flowOn(Dispatchers.IO)
    }

    suspend fun clearUser(): Flow<Boolean> {
        return flow {
            userDao.clearUser()
            emit(true)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getUser(): Flow<List<User>> {
        return flow { emit(userDao.getUser()) }.flowOn(Dispatchers.IO)
    }

    /**
     * Only the token and whatever else the response carries survive unchanged. userId is forced to
     * -1, avatar to "default", userName to the phone, both VIP flags to false and vipValidUntil to
     * "".
     */
    suspend fun verifyPhone(phone: String, code: String): Flow<User> {
        return flow {
            service.verifyPhone(phone, code).also {
                val user = (preProcessData(it) as UserResponse).data
                user.phone = phone
                user.avatar = "default"
                user.userId = -1
                user.userName = phone
                user.isVipValid = false
                user.isInfinite = false
                user.vipValidUntil = ""
                userDao.clearUser()
                userDao.insertUser(user)
                emit(user)
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Like the other token-based Boolean flows, it emits true once for each stored row after
     * preProcessData returns.
     */
    suspend fun verifyOldPhone(code: String): Flow<Boolean> {
        return flow {
            userDao.getUser().forEach {
                service.verifyOldPhone(it.token, code).also {
                    preProcessData(it)
                    emit(true)
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    suspend fun verifyNewPhone(phone: String, code: String): Flow<Boolean> {
        return flow {
            userDao.getUser().forEach {
                service.verifyNewPhone(it.token, phone, code).also {
                    preProcessData(it)
                    emit(true)
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Sends pwd and confirmPwd as given, and the server response decides whether they are
     * accepted.
     */
    suspend fun modifyPwd(pwd: String, confirmPwd: String): Flow<Boolean> {
        return flow {
            userDao.getUser().forEach {
                service.modifyPwd(it.token, pwd, confirmPwd).also {
                    preProcessData(it)
                    emit(true)
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    suspend fun loginSendSmsCode(phone: String): Flow<CommonResponse> {
        return flow {
            service.sendSmsCode(phone).also {
                preProcessData(it)
                emit(it)
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Refreshes the stored user from the server and normalises the fields. A null or empty avatar
     * becomes "default", and a null or empty userName falls back to the phone in the response. For
     * example, userName "" with phone P is stored with userName P.
     */
    suspend fun getUserInfo(): Flow<User> {
        return flow {
            userDao.getUser().forEach { user ->
                service.getUserInfo(user.token).also {
                    val data = (preProcessData(it) as UserResponse).data
                    if (data.avatar == null || data.avatar == "") data.avatar = "default"
                    if (data.userName == null || data.userName == "") data.userName = data.phone
                    if (data.vipValidUntil == null) data.vipValidUntil = ""
                    // The stored token overwrites any token in the response, so later calls keep
                    // using the token the user logged in with.
                    data.token = user.token
                    userDao.clearUser()
                    userDao.insertUser(data)
                    emit(data)
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Combines the server's edited profile with local values. The stored phone, token, VIP flags
     * and vipValidUntil replace the response's values, and an empty name falls back to the stored
     * phone rather than the response phone.
     */
    suspend fun editUserInfo(name: String, avatar: String): Flow<User> {
        return flow {
            userDao.getUser().forEach { user ->
                service.editUserInfo(user.token, name, avatar).also {
                    val data = (preProcessData(it) as UserResponse).data
                    if (data.avatar == null || data.avatar == "") data.avatar = "default"
                    if (data.userName == null || data.userName == "") data.userName = user.phone
                    data.phone = user.phone
                    data.token = user.token
                    data.vipValidUntil = user.vipValidUntil
                    data.isInfinite = user.isInfinite
                    data.isVipValid = user.isVipValid
                    userDao.clearUser()
                    userDao.insertUser(data)
                    emit(data)
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The response data is read and discarded, and the local user row is left in place here.
     */
    suspend fun destroyAccount(): Flow<Boolean> {
        return flow {
            userDao.getUser().forEach {
                service.destroyAccount(it.token).also {
                    (preProcessData(it) as CommonResponse).data
                    emit(true)
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    suspend fun submitFeedback(content: String): Flow<Boolean> {
        return flow {
            userDao.getUser().forEach {
                service.submitFeedback(it.token, content).also {
                    preProcessData(it)
                    emit(true)
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * No user row is needed. The raw response is emitted without preProcessData, so the caller
     * interprets it.
     */
    suspend fun getUpdateInfo(packageName: String, versionCode: Int): Flow<UpdateResponse> {
        return flow {
            updateService.getUpdateInfo(packageName, versionCode).also { emit(it) }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Reads adSpaceId straight from the response without a cast; the emitted String is that id.
     */
    suspend fun getSplashAdId(
        packageName: String,
        versionCode: Int,
        brand: String
    ): Flow<String> {
        return flow {
            updateService.getSplashAdId(packageName, versionCode, brand).also {
                preProcessData(it)
                emit(it.data.adSpaceId)
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Always emits exactly once. With no stored user it emits the initial empty list, and with
     * several rows the last row's price array replaces the earlier ones.
     */
    suspend fun getPriceList(): Flow<List<PriceItem>> {
        return flow {
            var data = listOf<PriceItem>()
            userDao.getUser().forEach {
                service.getPriceList(it.token).also {
                    data = (preProcessData(it) as PriceListResponse).data.array
                }
            }
            emit(data)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The response's data is turned into a String with toString() and emitted as the order info.
     */
    suspend fun getAlipayOrderInfo(outTradeNo: String, vipTypeId: String): Flow<String> {
        return flow {
            userDao.getUser().forEach {
                service.getAlipayOrderInfo(it.token, outTradeNo, vipTypeId).also {
                    val data = (preProcessData(it) as CommonResponse).data.toString()
                    emit(data)
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The raw response is emitted without preProcessData, so the collector reads the payment state
     * from it directly.
     */
    suspend fun getAlipayOrderState(outTradeNo: String): Flow<PayResponse> {
        return flow {
            userDao.getUser().forEach {
                service.getAlipayOrderState(it.token, outTradeNo).also {
                    emit(it)
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Emits the typed WxPayOrderInfo taken from the checked response.
     */
    suspend fun getWxPayOrderInfo(
        outTradeNo: String,
        vipTypeId: String
    ): Flow<WxPayOrderInfo> {
        return flow {
            userDao.getUser().forEach {
                service.getWxPayOrderInfo(it.token, outTradeNo, vipTypeId).also {
                    val data = (preProcessData(it) as WxPayOrderInfoResponse).data
                    emit(data)
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Like getAlipayOrderState, it passes the unprocessed WxPayStateResponse to the collector.
     */
    suspend fun getWxPayOrderState(outTradeNo: String): Flow<WxPayStateResponse> {
        return flow {
            userDao.getUser().forEach {
                service.getWxPayOrderState(it.token, outTradeNo).also {
                    emit(it)
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Emits the Sts data for each stored user, cast from StsResponse.
     */
    suspend fun getSts(): Flow<Sts> {
        return flow {
            userDao.getUser().forEach {
                service.getSts(it.token).also {
                    val data = (preProcessData(it) as StsResponse).data
                    emit(data)
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Emits one CloudCapacity per stored user, taken from CloudCapacityResponse.
     */
    suspend fun getCloudCapacity(): Flow<CloudCapacity> {
        return flow {
            userDao.getUser().forEach {
                service.getCloudCapacity(it.token).also {
                    val data = (preProcessData(it) as CloudCapacityResponse).data
                    emit(data)
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Every value sent comes from the arguments, not from the stored row; the rows only decide how
     * many calls are made. With no user, nothing is sent.
     */
    suspend fun track(
        packageName: String,
        versionName: String,
        brand: String,
        model: String,
        ip: String,
        phone: String,
        userId: String
    ): Flow<Boolean> {
        return flow {
            userDao.getUser().forEach {
                // the first parameter of track keeps its default value
                logService.track(
                    packageName = packageName,
                    versionName = versionName,
                    brand = brand,
                    model = model,
                    ip = ip,
                    phone = phone,
                    userId = userId
                ).also {
                    // true is emitted without passing the log response through preProcessData.
                    emit(true)
                }
            }
        }.flowOn(Dispatchers.IO)
    }

}
