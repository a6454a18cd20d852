/*
 * Turns user-account, SMS, login, payment, app-update, cloud-storage and tracking requests from
 * UserRepository into LiveData values for the UI. Nearly every public method follows the same
 * path. It starts a coroutine through BaseVm's loadingLaunch (isLogin uses launch) and collects
 * the repository flow with collectResult. It then routes the success value to a setter or update
 * object tied to one LiveData pair, while failures mostly post text to toastLiveData. No state
 * links one call to another beyond the last value each LiveData holds and paramPricePage, so
 * methods can be called in any order and observers simply see the most recent write.
 */
package cn.torrivex.sound_recorder.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import cn.torrivex.sound_recorder.base.vm.BaseVm
import cn.torrivex.sound_recorder.data.CloudCapacity
import cn.torrivex.sound_recorder.data.OneClickLoginUser
import cn.torrivex.sound_recorder.data.PriceItem
import cn.torrivex.sound_recorder.data.Sts
import cn.torrivex.sound_recorder.data.User
import cn.torrivex.sound_recorder.data.WxPayOrderInfo
import cn.torrivex.sound_recorder.data.repository.UserRepository
import cn.torrivex.sound_recorder.data.response.CommonResponse
import cn.torrivex.sound_recorder.data.response.PayResponse
import cn.torrivex.sound_recorder.data.response.UpdateResponse
import cn.torrivex.sound_recorder.data.response.WxPayStateResponse

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.delay

import okhttp3.RequestBody

/**
 * Each request writes only its own LiveData plus the shared toastLiveData; success and failure are
 * handled inside collectResult, which collects with collectLatest, so a newer emission from the
 * same flow replaces a handler that is still running.
 */
@HiltViewModel
class UserViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepository
) : BaseVm() {
    /**
     * Every field below pairs an internal MutableLiveData with a public LiveData view of the same
     * object. Code in this module can therefore write values, while observers outside get a
     * read-only type.
     */
    internal val _sendResult = MutableLiveData<Boolean>()
    val sendResult: LiveData<Boolean> = _sendResult

    /**
     * Typed as the repository's CommonResponse rather than Boolean. sendLoginSmsCode only reaches
     * a setter on success, so a failed send reaches observers through toastLiveData alone.
     */
    internal val _loginSendResult = MutableLiveData<CommonResponse>()
    val loginSendResult: LiveData<CommonResponse> = _loginSendResult

    internal val _user = MutableLiveData<User>()
    val user: LiveData<User> = _user

    internal val _loginOutState = MutableLiveData<Boolean>()
    val loginOutState: LiveData<Boolean> = _loginOutState

    /**
     * Declared var, but userInfo captures the object assigned here at construction. Assigning a
     * new MutableLiveData to _userInfo would leave userInfo and its observers on the old instance.
     */
    internal var _userInfo = MutableLiveData<User>()
    val userInfo: LiveData<User> = _userInfo

    /**
     * Same var capture rule as _userInfo: userLatestInfo keeps the first MutableLiveData, whatever
     * _userLatestInfo later points to.
     */
    internal var _userLatestInfo = MutableLiveData<User>()
    val userLatestInfo: LiveData<User> = _userLatestInfo

    internal val _oneClickLoginResult = MutableLiveData<OneClickLoginUser>()
    val oneClickLoginResult: LiveData<OneClickLoginUser> = _oneClickLoginResult

    internal val _modifyPwdResult = MutableLiveData<Boolean>()
    val modifyPwdResult: LiveData<Boolean> = _modifyPwdResult

    internal val _verifyResult = MutableLiveData<Boolean>()
    val verifyResult: LiveData<Boolean> = _verifyResult

    internal val _verifyNewResult = MutableLiveData<Boolean>()
    val verifyNewResult: LiveData<Boolean> = _verifyNewResult

    internal val _editState = MutableLiveData<Boolean>()
    val editState: LiveData<Boolean> = _editState

    internal val _destroyResult = MutableLiveData<Boolean>()
    val destroyResult: LiveData<Boolean> = _destroyResult

    internal val _submitState = MutableLiveData<Boolean>()
    val submitState: LiveData<Boolean> = _submitState

    /**
     * Filled only by isLogin. The map always carries "isLogin" as a Boolean and "option" as the
     * caller's Int. When a user exists, the entries from objectToMap are added afterwards, so a
     * user key with either name would replace those two.
     */
    internal val _isLoginValue = MutableLiveData<Map<String, Any>>()
    val isLoginValue: LiveData<Map<String, Any>> = _isLoginValue

    /**
     * The type argument is non-null, yet getUpdateInfo writes null here on failure, so observers
     * must handle a null value.
     */
    internal val _updateInfo = MutableLiveData<UpdateResponse>()
    val updateInfo: LiveData<UpdateResponse> = _updateInfo

    internal val _splashAdId = MutableLiveData<String>()
    val splashAdId: LiveData<String> = _splashAdId

    internal val _priceList = MutableLiveData<List<PriceItem>>()
    val priceList: LiveData<List<PriceItem>> = _priceList

    internal val _alipayOrderInfo = MutableLiveData<String>()
    val alipayOrderInfo: LiveData<String> = _alipayOrderInfo

    internal val _alipayResult = MutableLiveData<PayResponse>()
    val alipayResult: LiveData<PayResponse> = _alipayResult

    internal val _wxPayOrderInfo = MutableLiveData<WxPayOrderInfo>()
    val wxPayOrderInfo: LiveData<WxPayOrderInfo> = _wxPayOrderInfo

    internal val _wxPayResult = MutableLiveData<WxPayStateResponse>()
    val wxPayResult: LiveData<WxPayStateResponse> = _wxPayResult

    internal val _stsResult = MutableLiveData<Sts>()
    val stsResult: LiveData<Sts> = _stsResult

    internal val _cloudCapacityResult = MutableLiveData<CloudCapacity>()
    val cloudCapacityResult: LiveData<CloudCapacity> = _cloudCapacityResult

    internal val _trackResult = MutableLiveData<Boolean>()
    val trackResult: LiveData<Boolean> = _trackResult

    /**
     * The repository result is ignored. Observers only learn true or false through
     * setSmsSendResult, and a failure also posts the exception message. sendOldSmsCode and
     * sendNewSmsCode follow the same shape with their own setters.
     */
    fun sendSmsCode(phone: String) {
        loadingLaunch {
            userRepository.sendSmsCode(phone).collectResult {
                onSuccess = { result ->
                    setSmsSendResult(this@UserViewModel, true)
                }
                onFailure = {
                    toastLiveData.value = it.message
                    setSmsSendResult(this@UserViewModel, false)
                }
            }
        }
    }

    fun sendOldSmsCode() {
        loadingLaunch {
            userRepository.sendOldSmsCode().collectResult {
                onSuccess = { result ->
                    setOldSmsSendResult(this@UserViewModel, true)
                }
                onFailure = {
                    toastLiveData.value = it.message
                    setOldSmsSendResult(this@UserViewModel, false)
                }
            }
        }
    }

    fun sendNewSmsCode(phone: String) {
        loadingLaunch {
            userRepository.sendNewSmsCode(phone).collectResult {
                onSuccess = { result ->
                    setNewSmsSendResult(this@UserViewModel, true)
                }
                onFailure = {
                    toastLiveData.value = it.message
                    setNewSmsSendResult(this@UserViewModel, false)
                }
            }
        }
    }

    /**
     * Unlike the other SMS senders, the success result itself is handed to setLoginSendResult, and
     * nothing is set on failure.
     */
    fun sendLoginSmsCode(phone: String) {
        loadingLaunch {
            userRepository.loginSendSmsCode(phone).collectResult {
                onSuccess = { result ->
                    setLoginSendResult(this@UserViewModel, result)
                }
                onFailure = {
                    toastLiveData.value = it.message
                }
            }
        }
    }

    /**
     * phone, the caller-built request body and isCodeLogin go to the repository as given. Only
     * success reaches setLoginUser, so a failed login changes no LiveData and shows the toast
     * only.
     */
    fun login(phone: String, requestBody: RequestBody, isCodeLogin: Boolean) {
        loadingLaunch {
            userRepository.login(phone, requestBody, isCodeLogin).collectResult {
                onSuccess = { result ->
                    setLoginUser(this@UserViewModel, result)
                }
                onFailure = {
                    toastLiveData.value = it.message
                }
            }
        }
    }

    /**
     * Success passes the repository's OneClickLoginUser result to setOneClickLoginResult, and
     * failure only toasts.
     */
    fun oneClickLogin(requestBody: RequestBody) {
        loadingLaunch {
            userRepository.oneClickLogin(requestBody).collectResult {
                onSuccess = { result ->
                    setOneClickLoginResult(this@UserViewModel, result)
                }
                onFailure = {
                    toastLiveData.value = it.message
                }
            }
        }
    }

    /**
     * This method uses launch instead of loadingLaunch and has no onFailure branch. A failed
     * lookup therefore writes nothing to isLoginValue and shows no message. option is echoed back
     * unchanged so observers can tell which request an answer belongs to.
     */
    fun isLogin(option: Int) {
        launch {
            userRepository.getUser().collectResult {
                onSuccess = { result ->
                    result.firstOrNull()?.let {
                        val map =
                            mutableMapOf<String, Any>("isLogin" to true, "option" to option).apply {
                                putAll(it.objectToMap())
                            }
                        _isLoginValue.value = map
                    } ?: run {
                        _isLoginValue.value = mapOf("isLogin" to false, "option" to option)
                    }
                }
            }
        }
    }

    fun clearUser() {
        loadingLaunch {
            // The one-second wait runs inside the same coroutine, so both the repository clear and
            // the loginOutState write happen at least 1000 ms after clearUser is called.
            delay(1000)
            userRepository.clearUser().collectResult {
                onSuccess = { result ->
                    setLoginOutState(true)
                }
                // Failure sets loginOutState to false before posting the message, so observers see
                // the state change first.
                onFailure = {
                    setLoginOutState(false)
                    toastLiveData.value = it.message
                }
            }
        }
    }

    /**
     * No onFailure branch: a failed request leaves userInfo at its previous value and shows no
     * message.
     */
    fun getUser() {
        loadingLaunch {
            userRepository.getUser().collectResult {
                onSuccess = { result ->
                    setUserInfo(result)
                }
            }
        }
    }

    /**
     * verifyPhone publishes the verified user through user; verifyOldPhone reports through
     * verifyResult and verifyNewPhone through verifyNewResult.
     */
    fun verifyPhone(phone: String, code: String) {
        loadingLaunch {
            userRepository.verifyPhone(phone, code).collectResult {
                onSuccess = { result ->
                    VerifyPhoneUpdate(this@UserViewModel).invoke(result)
                }
                onFailure = {
                    toastLiveData.value = it.message
                }
            }
        }
    }

    /**
     * The result value is ignored. Observers get true or false through VerifyOldResultUpdate, and
     * failure also posts the exception message. verifyNewPhone below works the same way through
     * VerifyNewResultUpdate.
     */
    fun verifyOldPhone(code: String) {
        loadingLaunch {
            userRepository.verifyOldPhone(code).collectResult {
                onSuccess = { result ->
                    VerifyOldResultUpdate(this@UserViewModel).invoke(true)
                }
                onFailure = {
                    toastLiveData.value = it.message
                    VerifyOldResultUpdate(this@UserViewModel).invoke(false)
                }
            }
        }
    }

    fun verifyNewPhone(phone: String, code: String) {
        loadingLaunch {
            userRepository.verifyNewPhone(phone, code).collectResult {
                onSuccess = { result ->
                    VerifyNewResultUpdate(this@UserViewModel).invoke(true)
                }
                onFailure = {
                    toastLiveData.value = it.message
                    VerifyNewResultUpdate(this@UserViewModel).invoke(false)
                }
            }
        }
    }

    /**
     * Both passwords are forwarded as given, and this method does not compare them. Success and
     * failure are reported as true or false through setModifyPwdResult.
     */
    fun modifyPwd(pwd: String, confirmPwd: String) {
        loadingLaunch {
            userRepository.modifyPwd(pwd, confirmPwd).collectResult {
                onSuccess = { result ->
                    setModifyPwdResult(this@UserViewModel, true)
                }
                onFailure = {
                    toastLiveData.value = it.message
                    setModifyPwdResult(this@UserViewModel, false)
                }
            }
        }
    }

    /**
     * Writes to userLatestInfo, not userInfo. No onFailure branch, so errors are silent.
     */
    fun getUserInfo() {
        loadingLaunch {
            userRepository.getUserInfo().collectResult {
                onSuccess = { result ->
                    setUserLatestInfo(result)
                }
            }
        }
    }

    /**
     * Success passes the repository result to setEditState, while failure writes false to
     * _editState directly, so observers get a value in both cases.
     */
    fun editUserInfo(name: String, avatar: String) {
        loadingLaunch {
            userRepository.editUserInfo(name, avatar).collectResult {
                onSuccess = { result ->
                    setEditState(result)
                }
                onFailure = {
                    toastLiveData.value = it.message
                    _editState.value = false
                }
            }
        }
    }

    /**
     * The success lambda takes no result parameter, and only the outcome is recorded.
     */
    fun destroyAccount() {
        loadingLaunch {
            userRepository.destroyAccount().collectResult {
                onSuccess = {
                    setDestroyResult(true)
                }
                onFailure = {
                    setDestroyResult(false)
                    toastLiveData.value = it.message ?: "未知错误"
                }
            }
        }
    }

    /**
     * Success calls setSubmitState without the result and then posts a fixed confirmation text.
     * Failure writes false to _submitState directly.
     */
    fun submitFeedback(content: String) {
        loadingLaunch {
            userRepository.submitFeedback(content).collectResult {
                onSuccess = { result ->
                    setSubmitState(this@UserViewModel)
                    toastLiveData.value = "提交成功"
                }
                onFailure = {
                    toastLiveData.value = it.message
                    _submitState.value = false
                }
            }
        }
    }

    fun getUpdateInfo(packageName: String, versionCode: Int) {
        loadingLaunch {
            userRepository.getUpdateInfo(packageName, versionCode).collectResult {
                onSuccess = { result ->
                    setUpdateInfo(result)
                }
                // Clearing to null on failure replaces any earlier update info, so observers do
                // not keep showing stale data.
                onFailure = {
                    _updateInfo.value = null
                    toastLiveData.value = it.message
                }
            }
        }
    }

    /**
     * packageName, versionCode and brand are passed unchanged to the repository. Only success
     * reaches setSplashAdId.
     */
    fun getSplashAdId(packageName: String, versionCode: Int, brand: String) {
        loadingLaunch {
            userRepository.getSplashAdId(packageName, versionCode, brand).collectResult {
                onSuccess = { result ->
                    setSplashAdId(result)
                }
                onFailure = {
                    toastLiveData.value = it.message
                }
            }
        }
    }


    /**
     * The repository call takes no page argument, and paramPricePage is not read here.
     */
    fun loadPriceList() {
        loadingLaunch {
            userRepository.getPriceList().collectResult {
                onSuccess = { result ->
                    setPriceList(result)
                }
                onFailure = {
                    toastLiveData.value = it.message
                }
            }
        }
    }

    /**
     * outTradeNo and vipTypeId are forwarded as given, and the order string from success goes to
     * setAlipayOrderInfo. Failure only toasts.
     */
    fun getAlipayOrderInfo(outTradeNo: String, vipTypeId: String) {
        loadingLaunch {
            userRepository.getAlipayOrderInfo(outTradeNo, vipTypeId).collectResult {
                onSuccess = { result ->
                    setAlipayOrderInfo(result)
                }
                onFailure = {
                    toastLiveData.value = it.message
                }
            }
        }
    }

    fun getAlipayOrderState(outTradeNo: String) {
        loadingLaunch {
            userRepository.getAlipayOrderState(outTradeNo).collectResult {
                onSuccess = { result ->
                    setAlipayOrderState(result)
                }
                // Failure shows a fixed text instead of the exception message, so the cause of a
                // failed state query is not shown to the user.
                onFailure = {
                    toastLiveData.value = "支付失败"
                }
            }
        }
    }

    /**
     * Same shape as getAlipayOrderInfo, except that success goes through setWxPayOrderInfo with
     * this ViewModel as receiver.
     */
    fun getWxPayOrderInfo(outTradeNo: String, vipTypeId: String) {
        loadingLaunch {
            userRepository.getWxPayOrderInfo(outTradeNo, vipTypeId).collectResult {
                onSuccess = { result ->
                    setWxPayOrderInfo(this@UserViewModel, result)
                }
                onFailure = {
                    toastLiveData.value = it.message
                }
            }
        }
    }

    fun getWxPayOrderState(outTradeNo: String) {
        loadingLaunch {
            userRepository.getWxPayOrderState(outTradeNo).collectResult {
                onSuccess = { result ->
                    setWxPayOrderState(this@UserViewModel, result)
                }
                // As with the Alipay state query, failure shows a fixed text rather than the
                // exception message.
                onFailure = {
                    toastLiveData.value = "支付失败"
                }
            }
        }
    }

    /**
     * Success hands the Sts result to setSts, and failure only posts the exception message.
     */
    fun getSts() {
        loadingLaunch {
            userRepository.getSts().collectResult {
                onSuccess = { result ->
                    setSts(result)
                }
                onFailure = {
                    toastLiveData.value = it.message
                }
            }
        }
    }

    /**
     * Success goes to setCloudCapacityResult. Failure leaves cloudCapacityResult at its previous
     * value.
     */
    fun getCloudCapacity() {
        loadingLaunch {
            userRepository.getCloudCapacity().collectResult {
                onSuccess = { result ->
                    setCloudCapacityResult(result)
                }
                onFailure = {
                    toastLiveData.value = it.message
                }
            }
        }
    }


    /**
     * The seven strings are forwarded to the repository in this order. The response body is
     * ignored, and observers only see true or false through TrackResultUpdate.
     */
    fun track(
        packageName: String,
        versionName: String,
        brand: String,
        model: String,
        ip: String,
        phone: String,
        userId: String
    ) {
        loadingLaunch {
            userRepository.track(packageName, versionName, brand, model, ip, phone, userId)
                .collectResult {
                    onSuccess = { result ->
                        TrackResultUpdate(this@UserViewModel).invoke(true)
                    }
                    // The false result is published before the failure message is posted.
                    onFailure = {
                        TrackResultUpdate(this@UserViewModel).invoke(false)
                        toastLiveData.value = it.message
                    }
                }
        }
    }

    /**
     * Starts at 1 and is a plain var, so callers read and change it directly. No method in this
     * class updates it.
     */
    var paramPricePage = 1
}
