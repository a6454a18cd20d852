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

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

import okhttp3.RequestBody

/**
 * Each request writes only its own LiveData plus the shared toastLiveData; success and failure are
 * handled inside collectLatest, so a newer emission from the same flow replaces a handler that is
 * still running.
 */
class UserViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepository
) : BaseVm() {
    private val _sendResult = MutableLiveData<Boolean>()
    val sendResult: LiveData<Boolean> = _sendResult

    private val _loginSendResult = MutableLiveData<CommonResponse>()
    val loginSendResult: LiveData<CommonResponse> = _loginSendResult

    private val _user = MutableLiveData<User>()
    val user: LiveData<User> = _user

    private val _loginOutState = MutableLiveData<Boolean>()
    val loginOutState: LiveData<Boolean> = _loginOutState

    private var _userInfo = MutableLiveData<User>()
    val userInfo: LiveData<User> = _userInfo

    private var _userLatestInfo = MutableLiveData<User>()
    val userLatestInfo: LiveData<User> = _userLatestInfo

    private val _oneClickLoginResult = MutableLiveData<OneClickLoginUser>()
    val oneClickLoginResult: LiveData<OneClickLoginUser> = _oneClickLoginResult

    private val _modifyPwdResult = MutableLiveData<Boolean>()
    val modifyPwdResult: LiveData<Boolean> = _modifyPwdResult

    private val _verifyResult = MutableLiveData<Boolean>()
    val verifyResult: LiveData<Boolean> = _verifyResult

    private val _verifyNewResult = MutableLiveData<Boolean>()
    val verifyNewResult: LiveData<Boolean> = _verifyNewResult

    private val _editState = MutableLiveData<Boolean>()
    val editState: LiveData<Boolean> = _editState

    private val _destroyResult = MutableLiveData<Boolean>()
    val destroyResult: LiveData<Boolean> = _destroyResult

    private val _submitState = MutableLiveData<Boolean>()
    val submitState: LiveData<Boolean> = _submitState

    private val _isLoginValue = MutableLiveData<Map<String, Any>>()
    val isLoginValue: LiveData<Map<String, Any>> = _isLoginValue

    private val _updateInfo = MutableLiveData<UpdateResponse>()
    val updateInfo: LiveData<UpdateResponse> = _updateInfo

    private val _splashAdId = MutableLiveData<String>()
    val splashAdId: LiveData<String> = _splashAdId

    private val _priceList = MutableLiveData<List<PriceItem>>()
    val priceList: LiveData<List<PriceItem>> = _priceList

    private val _alipayOrderInfo = MutableLiveData<String>()
    val alipayOrderInfo: LiveData<String> = _alipayOrderInfo

    private val _alipayResult = MutableLiveData<PayResponse>()
    val alipayResult: LiveData<PayResponse> = _alipayResult

    private val _wxPayOrderInfo = MutableLiveData<WxPayOrderInfo>()
    val wxPayOrderInfo: LiveData<WxPayOrderInfo> = _wxPayOrderInfo

    private val _wxPayResult = MutableLiveData<WxPayStateResponse>()
    val wxPayResult: LiveData<WxPayStateResponse> = _wxPayResult

    private val _stsResult = MutableLiveData<Sts>()
    val stsResult: LiveData<Sts> = _stsResult

    private val _cloudCapacityResult = MutableLiveData<CloudCapacity>()
    val cloudCapacityResult: LiveData<CloudCapacity> = _cloudCapacityResult

    private val _trackResult = MutableLiveData<Boolean>()
    val trackResult: LiveData<Boolean> = _trackResult

    /**
     * sendSmsCode, sendOldSmsCode and sendNewSmsCode all report through the same sendResult, so an
     * observer cannot tell which of the three produced a given value.
     */
    fun sendSmsCode(phone: String) {
        loadingLaunch {
            userRepository.sendSmsCode(phone).collectLatest {
                onSuccess = { result ->
                    _sendResult.value = true
                }
                onFailure = {
                    toastLiveData.value = it.message
                    _sendResult.value = false
                }
            }
        }
    }

    fun sendOldSmsCode() {
        loadingLaunch {
            userRepository.sendOldSmsCode().collectLatest {
                onSuccess = { result ->
                    _sendResult.value = true
                }
                onFailure = {
                    toastLiveData.value = it.message
                    _sendResult.value = false
                }
            }
        }
    }

    fun sendNewSmsCode(phone: String) {
        loadingLaunch {
            userRepository.sendNewSmsCode(phone).collectLatest {
                onSuccess = { result ->
                    _sendResult.value = true
                }
                onFailure = {
                    toastLiveData.value = it.message
                    _sendResult.value = false
                }
            }
        }
    }

    /**
     * Unlike the other send calls, this one publishes the whole response and leaves
     * loginSendResult unchanged on failure; only the toast signals the error.
     */
    fun sendLoginSmsCode(phone: String) {
        loadingLaunch {
            userRepository.loginSendSmsCode(phone).collectLatest {
                onSuccess = { result ->
                    _loginSendResult.value = result
                }
                onFailure = {
                    toastLiveData.value = it.message
                }
            }
        }
    }

    /**
     * Both login and getUser write to user, so whichever finishes last decides what observers see.
     */
    fun login(phone: String, requestBody: RequestBody, isCodeLogin: Boolean) {
        loadingLaunch {
            userRepository.login(phone, requestBody, isCodeLogin).collectLatest {
                // Shows the server's msg even on success, so this toast appears on every completed
                // login.
                onSuccess = { result ->
                    _user.value = result
                    toastLiveData.value = result.msg
                }
                onFailure = {
                    toastLiveData.value = it.message
                }
            }
        }
    }

    fun oneClickLogin(requestBody: RequestBody) {
        loadingLaunch {
            userRepository.oneClickLogin(requestBody).collectLatest {
                onSuccess = { result ->
                    _oneClickLoginResult.value = result
                }
                onFailure = {
                    toastLiveData.value = it.message
                }
            }
        }
    }

    /**
     * Publishes a map keyed "isLogin" and "option"; option is echoed back unchanged so the
     * observer can tell which request this answer belongs to. There is no onFailure branch here,
     * so a failed lookup leaves isLoginValue untouched and shows no toast.
     */
    fun isLogin(option: Int) {
        // Uses launch rather than loadingLaunch, so this check runs without the loading state that
        // the other calls here use.
        launch {
            userRepository.getUser().collectLatest {
                onSuccess = { result ->
                    result?.let {
                        val map =
                            mutableMapOf<String, Any>("isLogin" to true, "option" to option).apply {
                                // The user's own fields are added after the two fixed keys, so a
                                // field named "isLogin" or "option" from objectToMap would
                                // overwrite them.
                                putAll(result.objectToMap())
                            }
                        _isLoginValue.value = map
                    } ?: run {
                        // The logged-out map holds only the two fixed keys; observers must not
                        // expect user fields when "isLogin" is false.
                        _isLoginValue.value = mapOf("isLogin" to false, "option" to option)
                    }
                }
            }
        }
    }

    fun clearUser() {
        loadingLaunch {
            // Waits one second before clearing the user, all inside the same loadingLaunch block,
            // so the loading state lasts at least that long on every logout.
            delay(1000)
            userRepository.clearUser().collectLatest {
                onSuccess = { result ->
                    _loginOutState.value = true
                }
                onFailure = {
                    _loginOutState.value = false
                    toastLiveData.value = it.message
                }
            }
        }
    }

    /**
     * No onFailure branch: a failed request leaves user at its previous value and shows no
     * message.
     */
    fun getUser() {
        loadingLaunch {
            userRepository.getUser().collectLatest {
                onSuccess = { result ->
                    _user.value = result
                }
            }
        }
    }

    /**
     * verifyPhone and verifyOldPhone share verifyResult; verifyNewPhone reports separately through
     * verifyNewResult.
     */
    fun verifyPhone(phone: String, code: String) {
        loadingLaunch {
            userRepository.verifyPhone(phone, code).collectLatest {
                onSuccess = { result ->
                    _verifyResult.value = true
                }
                onFailure = {
                    toastLiveData.value = it.message
                    _verifyResult.value = false
                }
            }
        }
    }

    fun verifyOldPhone(code: String) {
        loadingLaunch {
            userRepository.verifyOldPhone(code).collectLatest {
                onSuccess = { result ->
                    _verifyResult.value = true
                }
                onFailure = {
                    toastLiveData.value = it.message
                    _verifyResult.value = false
                }
            }
        }
    }

    fun verifyNewPhone(phone: String, code: String) {
        loadingLaunch {
            userRepository.verifyNewPhone(phone, code).collectLatest {
                onSuccess = { result ->
                    _verifyNewResult.value = true
                }
                onFailure = {
                    toastLiveData.value = it.message
                    _verifyNewResult.value = false
                }
            }
        }
    }

    fun modifyPwd(pwd: String, confirmPwd: String) {
        loadingLaunch {
            userRepository.modifyPwd(pwd, confirmPwd).collectLatest {
                onSuccess = { result ->
                    toastLiveData.value = result.msg
                    _modifyPwdResult.value = true
                }
                onFailure = {
                    toastLiveData.value = it.message
                    _modifyPwdResult.value = false
                }
            }
        }
    }

    /**
     * Writes to userLatestInfo, not userInfo; the userInfo field is never set anywhere in this
     * class. No onFailure branch, so errors are silent.
     */
    fun getUserInfo() {
        loadingLaunch {
            userRepository.getUserInfo().collectLatest {
                onSuccess = { result ->
                    _userLatestInfo.value = result
                }
            }
        }
    }

    fun editUserInfo(name: String, avatar: String) {
        loadingLaunch {
            userRepository.editUserInfo(name, avatar).collectLatest {
                onSuccess = { result ->
                    toastLiveData.value = result.msg
                    _editState.value = true
                }
                onFailure = {
                    toastLiveData.value = it.message
                    _editState.value = false
                }
            }
        }
    }

    fun destroyAccount() {
        loadingLaunch {
            userRepository.destroyAccount().collectLatest {
                onSuccess = {
                    _destroyResult.value = true
                }
                onFailure = {
                    _destroyResult.value = false
                    toastLiveData.value = it.message ?: "未知错误"
                }
            }
        }
    }

    fun submitFeedback(content: String) {
        loadingLaunch {
            userRepository.submitFeedback(content).collectLatest {
                onSuccess = { result ->
                    _submitState.value = true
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
            userRepository.getUpdateInfo(packageName, versionCode).collectLatest {
                onSuccess = { result ->
                    _updateInfo.value = result
                }
                onFailure = {
                    _updateInfo.value = null
                    toastLiveData.value = it.message
                }
            }
        }
    }

    fun getSplashAdId(packageName: String, versionCode: Int, brand: String) {
        loadingLaunch {
            userRepository.getSplashAdId(packageName, versionCode, brand).collectLatest {
                onSuccess = { result ->
                    _splashAdId.value = result.data.adSpaceId
                }
                onFailure = {
                    toastLiveData.value = it.message
                }
            }
        }
    }


    fun getPriceList1() {
        loadingLaunch {
            userRepository.getPriceList().collectLatest {
                onSuccess = { result ->
                    _priceList.value = result
                }
                onFailure = {
                    toastLiveData.value = it.message
                }
            }
        }
    }

    /**
     * outTradeNo is supplied by the caller and is the same key later passed to getAlipayOrderState
     * to check this order's state.
     */
    fun getAlipayOrderInfo(outTradeNo: String, vipTypeId: String) {
        loadingLaunch {
            userRepository.getAlipayOrderInfo(outTradeNo, vipTypeId).collectLatest {
                onSuccess = { result ->
                    _alipayOrderInfo.value = result
                }
                onFailure = {
                    toastLiveData.value = it.message
                }
            }
        }
    }

    /**
     * On failure a fixed payment-failed text is shown instead of the exception message, and
     * alipayResult is not updated, so observers get no value for that attempt.
     */
    fun getAlipayOrderState(outTradeNo: String) {
        loadingLaunch {
            userRepository.getAlipayOrderState(outTradeNo).collectLatest {
                onSuccess = { result ->
                    _alipayResult.value = result
                }
                onFailure = {
                    toastLiveData.value = "支付失败"
                }
            }
        }
    }

    /**
     * outTradeNo is supplied by the caller and is the same key later passed to getWxPayOrderState.
     */
    fun getWxPayOrderInfo(outTradeNo: String, vipTypeId: String) {
        loadingLaunch {
            userRepository.getWxPayOrderInfo(outTradeNo, vipTypeId).collectLatest {
                onSuccess = { result ->
                    _wxPayOrderInfo.value = result
                }
                onFailure = {
                    toastLiveData.value = it.message
                }
            }
        }
    }

    /**
     * Same handling as getAlipayOrderState: a fixed failure toast, and wxPayResult is left
     * unchanged on error.
     */
    fun getWxPayOrderState(outTradeNo: String) {
        loadingLaunch {
            userRepository.getWxPayOrderState(outTradeNo).collectLatest {
                onSuccess = { result ->
                    _wxPayResult.value = result
                }
                onFailure = {
                    toastLiveData.value = "支付失败"
                }
            }
        }
    }

    fun getSts() {
        loadingLaunch {
            userRepository.getSts().collectLatest {
                onSuccess = { result ->
                    _stsResult.value = result
                }
                onFailure = {
                    toastLiveData.value = it.message
                }
            }
        }
    }

    fun getCloudCapacity() {
        loadingLaunch {
            userRepository.getCloudCapacity().collectLatest {
                onSuccess = { result ->
                    _cloudCapacityResult.value = result
                }
                onFailure = {
                    toastLiveData.value = it.message
                }
            }
        }
    }


    /**
     * All seven values are passed to the repository unchanged and in this order; a failure also
     * shows a toast, so an error during this call is visible to the user.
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
                .collectLatest {
                    onSuccess = { result ->
                        _trackResult.value = true
                    }
                    onFailure = {
                        _trackResult.value = false
                        toastLiveData.value = it.message
                    }
                }
        }
    }

    /**
     * Public and mutable, starting at 1; nothing in this class reads or changes it, so callers own
     * its value.
     */
    var paramPricePage = 1
}
