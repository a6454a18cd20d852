/*
 * Runs a phone login screen that switches between SMS-code and password modes, checks the input
 * and posts a JSON body to UserViewModel.login. After a successful login, control moves through
 * LiveData: a change to user starts getUserInfo, and userLatestInfo then reports a tracking event
 * and navigates. isNewUser is set when the code-send response flags a new user, and it decides
 * whether that navigation goes to the modify-password screen or to main. The account-kit button
 * tries a silent sign-in and falls back to an interactive sign-in activity. That path only
 * decodes, validates and logs the ID token and never calls the view model.
 */
package cn.torrivex.sound_recorder.ui.login

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.base.Constant
import cn.torrivex.sound_recorder.base.vm.LoadingObserver
import cn.torrivex.sound_recorder.databinding.FragmentLoginPwdBinding
import cn.torrivex.sound_recorder.util.StatusBarUtils
import cn.torrivex.sound_recorder.util.huawei.verification.interfaces.IVerifyCallBack
import cn.torrivex.sound_recorder.util.huawei.verification.utils.IdTokenUtils
import cn.torrivex.sound_recorder.util.showToast
import cn.torrivex.sound_recorder.viewmodel.UserViewModel
import com.baidu.mobstat.StatService
import com.bumptech.glide.Glide
import com.fm.openinstall.OpenInstall
import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.common.ApiException
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.hms.support.account.request.AccountAuthParamsHelper
import com.huawei.hms.support.account.result.AuthAccount
import com.huawei.hms.support.account.service.AccountAuthService
import dagger.hilt.android.AndroidEntryPoint
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.net.InetAddress
import java.net.NetworkInterface

@AndroidEntryPoint
class LoginPwdFragment : Hilt_LoginPwdFragment() {

    /**
     * Assigned in onCreateView, so every listener and observer set up from onViewCreated can use
     * it; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentLoginPwdBinding
    private val userViewModel: UserViewModel by viewModels()
    /**
     * Starts true to match code mode. login() uses it to pick which JSON body to send, and it is
     * also passed on to userViewModel.login.
     */
    private var isCodeLogin = true
    /**
     * Flipped only by the eye icon listener; it tells that listener which input type and icon to
     * switch to next.
     */
    private var isVisiblePwd = false
    /**
     * Set to true only in the loginSendResult observer and read only by the userLatestInfo
     * observer to choose the navigation target.
     */
    private var isNewUser = false
    /**
     * Created anew on each silent sign-in; the failure listener reuses it to get the interactive
     * sign-in intent.
     */
    private var mAuthService: AccountAuthService? = null

    private var mAuthParam: AccountAuthParams? = null

    /**
     * Matched in onActivityResult to recognise the result of the interactive sign-in started on
     * silent sign-in failure.
     */
    private val REQUEST_CODE_SIGN_IN = 1000
    private val TAG = "Account"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginPwdBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initView() {
        // 设置状态栏填充高度
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(requireContext())
        // The filler view takes the status bar's height so the top bar content sits below the
        // status bar.
        val params = binding.topBar.viewStatusFill.layoutParams
        params.height = statusBarHeight
        binding.topBar.viewStatusFill.layoutParams = params

        // Code mode shows the tips and get-code views, hides the eye icon, enlarges the code tab
        // text (sp_21 against sp_16) and limits input to digits.
        binding.tvCodeLogin.setOnClickListener {
            isCodeLogin = true
            binding.tvTips.visibility = View.VISIBLE
            binding.getCode.visibility = View.VISIBLE
            binding.ivPwdIsVisible.visibility = View.GONE

            binding.tvPwdLogin.setTextSize(TypedValue.COMPLEX_UNIT_PX, requireContext().resources.getDimension(R.dimen.sp_16))
            binding.tvCodeLogin.setTextSize(TypedValue.COMPLEX_UNIT_PX, requireContext().resources.getDimension(R.dimen.sp_21))

            binding.etPwdCode.hint = "请输入验证码"
            binding.etPwdCode.inputType = InputType.TYPE_CLASS_NUMBER
        }
        // Password mode mirrors code mode: it hides tips and get-code, shows the eye icon,
        // enlarges the password tab and masks the text.
        binding.tvPwdLogin.setOnClickListener {
            isCodeLogin = false
            binding.tvTips.visibility = View.INVISIBLE
            binding.getCode.visibility = View.GONE
            binding.ivPwdIsVisible.visibility = View.VISIBLE

            binding.tvPwdLogin.setTextSize(TypedValue.COMPLEX_UNIT_PX, requireContext().resources.getDimension(R.dimen.sp_21))
            binding.tvCodeLogin.setTextSize(TypedValue.COMPLEX_UNIT_PX, requireContext().resources.getDimension(R.dimen.sp_16))

            binding.etPwdCode.hint = "请输入密码"
            binding.etPwdCode.inputType = EditorInfo.TYPE_CLASS_TEXT or
                    EditorInfo.TYPE_TEXT_VARIATION_PASSWORD
        }

        binding.ivPwdIsVisible.setOnClickListener {
            if (isVisiblePwd) {
                binding.etPwdCode.inputType =
                    EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_PASSWORD
                isVisiblePwd = false
                Glide.with(requireContext()).load(R.drawable.ic_pwd_gone).into(binding.ivPwdIsVisible)
            } else {
                // Showing sets CLASS_TEXT|VISIBLE_PASSWORD, while hiding restores
                // CLASS_TEXT|PASSWORD. Toggling always starts from hidden because isVisiblePwd
                // begins false.
                binding.etPwdCode.inputType =
                    EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                isVisiblePwd = true
                Glide.with(requireContext()).load(R.drawable.ic_pwd_visible)
                    .into(binding.ivPwdIsVisible)
            }
        }

        binding.btnLogin.setOnClickListener {
            login()
        }

        binding.tvForgetPwd.setOnClickListener {
            it.findNavController().navigate(R.id.pwd_login_to_forget)
        }

        // Returns false without sending when the phone field is empty, using the field's hint as
        // the toast text. Otherwise it requests an SMS code and returns true. Unlike login(), it
        // does not check the number's format.
        binding.getCode.setListener {
            val phone = binding.etPhone.text.toString()
            if (phone.isEmpty()) {
                Toast.makeText(requireContext(), binding.etPhone.hint.toString(), Toast.LENGTH_SHORT).show()
                return@setListener false
            }
            userViewModel.sendLoginSmsCode(phone)
            true
        }

        binding.tvAgreement.setOnClickListener {
            // The agreement link passes 2 and the privacy link passes 1 to pick which address
            // Constant returns.
            toH5Fragment("用户协议", Constant.getPrivacyOrAgreeUrlOrServer(requireContext(), 2))
        }
        binding.tvPrivacy.setOnClickListener {
            toH5Fragment("隐私政策", Constant.getPrivacyOrAgreeUrlOrServer(requireContext(), 1))
        }

        // Lets a tap anywhere on the surrounding frame toggle the agreement checkbox.
        binding.frameCheck.setOnClickListener {
            binding.checkAgree.isChecked = !binding.checkAgree.isChecked
        }

        binding.topBar.ivBack.setOnClickListener {
            it.findNavController().navigateUp()
        }

        binding.btnHuaweiLogin.setOnClickListener {
            silentSignInByHwId()
        }
    }

    private fun initData(){
        // The loading observer is tied to the view lifecycle, so it stops when the view is
        // destroyed even if the fragment lives on.
        userViewModel.loadState.observe(
            viewLifecycleOwner,
            LoadingObserver(requireContext(), dialog = dialog, loadingText = "加载中...")
        )

        // is_new_user is read only when code is 200. getBoolean throws JSONException if data lacks
        // that key. The server message is toasted whatever the code.
        userViewModel.loginSendResult.observe(viewLifecycleOwner) {
            if (it.code == 200) {
                if (JSONObject(it.data.toString()).getBoolean("is_new_user")) {
                    OpenInstall.reportRegister()
                    StatService.onEvent(requireContext(), "register", "register")
                    isNewUser = true
                }
            }
            Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
        }

        userViewModel.user.observe(
            viewLifecycleOwner
        ) {
            // A change to user does not navigate by itself. It only starts getUserInfo, and the
            // userLatestInfo observer below does the tracking and navigation.
            userViewModel.getUserInfo()
        }
        // Fires after getUserInfo delivers. It sends package, device, IP address, phone and a
        // prefixed user id to track before navigating; for example, userId 42 becomes "user_42".
        userViewModel.userLatestInfo.observe(viewLifecycleOwner) {
            showToast("登录成功")

            val packageName = requireContext().packageName
            val packageInfo: PackageInfo?
            packageInfo = try {
                // Looks up this app's own package; a NameNotFoundException is rethrown unchecked
                // and ends the app.
                requireContext().packageManager.getPackageInfo(packageName, 0)!!
            } catch (e: PackageManager.NameNotFoundException) {
                throw RuntimeException(e)
            }
            val brand = android.os.Build.BRAND
            val model = android.os.Build.MODEL
            userViewModel.track(
                packageInfo.packageName,
                packageInfo.versionName,
                brand,
                model,
                getIPAddress().toString(),
                it.phone,
                "user_" + it.userId
            )

            // isNewUser sends new users to the modify-password screen and everyone else to main.
            if (isNewUser) {
                findNavController().navigate(R.id.pwd_login_to_modify_pwd)
            } else {
                findNavController().navigate(R.id.pwd_login_to_main)
            }
        }
    }

    /**
     * Checks run in a fixed order: empty phone, phone format, empty password or code, then
     * agreement. The first that fails shows a toast and returns, so no request is sent.
     */
    private fun login() {
        val phone = binding.etPhone.text.toString()
        val pwdOrCode = binding.etPwdCode.text.toString()

        if (phone.isEmpty()) {
            Toast.makeText(requireContext(), binding.etPhone.hint.toString(), Toast.LENGTH_SHORT).show()
            return
        }
        if (!isValidPhoneNumber(phone)) {
            Toast.makeText(requireContext(), "手机号码格式错误", Toast.LENGTH_SHORT).show()
            return
        }
        if (pwdOrCode.isEmpty()) {
            Toast.makeText(requireContext(), binding.etPwdCode.hint.toString(), Toast.LENGTH_SHORT).show()
            return
        }
        if (!binding.checkAgree.isChecked) {
            Toast.makeText(requireContext(), "请先阅读并同意《用户协议》和《隐私政策》", Toast.LENGTH_SHORT).show()
            return
        }

        val packageName = requireContext().packageName
        var packageInfo: PackageInfo? = null
        packageInfo = try {
            requireContext().packageManager.getPackageInfo(packageName, 0)!!
        } catch (e: PackageManager.NameNotFoundException) {
            throw RuntimeException(e)
        }
        // Shared by both bodies so the server gets device model, brand and app version in either
        // mode.
        val phoneSpec = JSONObject()
            .put("model", Build.MODEL)
            .put("brand", Build.BRAND)
            .put("version_name", packageInfo.versionName)

        val codeLoginBody = JSONObject()
            .put("phone", phone)
            .put("verification_code", pwdOrCode)
            .put("phone_spec", phoneSpec)

        val pwdLoginBody = JSONObject()
            .put("phone", phone)
            .put("password", pwdOrCode)
            .put("phone_spec", phoneSpec)

        // 将JSON对象转换为JSON格式的请求体
        val JSON = "application/json".toMediaType()
        // With code mode on, the body is {"phone":…,"verification_code":…,"phone_spec":{…}}; in
        // password mode the second key is "password" instead.
        val requestBody = if (isCodeLogin) {
            codeLoginBody.toString().toRequestBody(JSON)
        } else {
            pwdLoginBody.toString().toRequestBody(JSON)
        }

        // The view model gets the plain phone as well as the body, plus the mode flag.
        userViewModel.login(phone, requestBody, isCodeLogin)
    }

    /**
     * Returns the first non-loopback address whose text has no colon. IPv6 text always contains
     * ':', so the result is IPv4. If several interfaces qualify, enumeration order decides. Any
     * exception is printed and null is returned, and null is also returned when nothing matches.
     */
    private fun getIPAddress(): String? {
        try {
            val networkInterfaces = NetworkInterface.getNetworkInterfaces()
            while (networkInterfaces.hasMoreElements()) {
                val networkInterface: NetworkInterface = networkInterfaces.nextElement()
                val inetAddresses = networkInterface.getInetAddresses()
                while (inetAddresses.hasMoreElements()) {
                    val inetAddress: InetAddress = inetAddresses.nextElement()
                    // 判断是否为IPV4地址并且不是本地环回地址
                    if (!inetAddress.isLoopbackAddress && inetAddress.getHostAddress().indexOf(':') < 0) {
                        return inetAddress.getHostAddress()
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    // 手机号须为1开头的11位数字
    private fun isValidPhoneNumber(phone: String): Boolean {
        // Needs exactly eleven digits starting with 1: "12345678901" passes, while "2345678901"
        // (ten digits) and "1234567890a" fail.
        return Regex("^1[0-9]{10}$").matches(phone)
    }

    private fun toH5Fragment(title: String, url: String) {
        // The H5 destination reads the "title" and "url" keys from this bundle.
        findNavController().navigate(
            R.id.login_pwd_to_h5,
            bundleOf("title" to title, "url" to url)
        )
    }

    private fun silentSignInByHwId() {
        // Asks for email and an ID token on top of the default parameters; dealWithResultOfSignIn
        // needs the ID token.
        mAuthParam =
            AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).setEmail()
                .setIdToken().createParams()
        mAuthService = AccountAuthManager.getService(requireActivity(), mAuthParam)
        val task = mAuthService!!.silentSignIn()
        // 监听静默登录接口的返回，判断登录是否成功
        task.addOnSuccessListener(OnSuccessListener<AuthAccount> { authAccount ->
            // 如果登录成功
            dealWithResultOfSignIn(authAccount)
        })
        // Only an ApiException leads to the interactive sign-in; other failures are dropped
        // silently. The result comes back in onActivityResult under REQUEST_CODE_SIGN_IN.
        task.addOnFailureListener { e ->
            // 如果登录失败
            if (e is ApiException) {
                // 进行相应的处理
                val signInIntent: Intent = mAuthService!!.signInIntent
                signInIntent.putExtra("intent.extra.isfullscreen", true)
                startActivityForResult(signInIntent, REQUEST_CODE_SIGN_IN)
            }
        }
    }

    private fun dealWithResultOfSignIn(authAccount: AuthAccount) {
        Log.i(TAG, "---idToken received")
        // The ID token is held in authCode, and the unionId is passed on as the subject id for
        // validation.
        val authCode = authAccount.idToken
        val openId = authAccount.unionId

        verifyIdToken(authCode, openId, "YOUR_APP_ID")
    }

    private fun verifyIdToken(idToken: String?, subjectId: String, yourClientId: String) {
        // Without a token nothing can be decoded, so it logs and stops.
        if (idToken == null) {
            Log.e(TAG, "id token id null")
            return
        }

        val utils = IdTokenUtils()
        // Decoding the JWT string to get the IdToken instance.
        val idTokenEntity = utils.decodeJsonStringFromIdtoken(idToken)
        // A token that fails to decode ends the flow here without any log.
        if (idTokenEntity != null) {
            //print the raw data
            Log.i(
                TAG, """idToken parse success 
                    $idTokenEntity
                    exp:${idTokenEntity.expTime}
                    """.trimIndent()
            )
            // The callback results are posted to the main looper, so the logging runs on the main
            // thread whichever thread calls back.
            utils.validateIdToken(
                subjectId,
                idToken,
                yourClientId,
                idTokenEntity,
                object : IVerifyCallBack {
                    // If validation is successful, run the following logic:
                    override fun onSuccess() {
                        Handler(Looper.getMainLooper()).post {
                            // 打印用户信息
                            Log.i(TAG, "IdToken validate success")
                            Log.i(TAG, "user infos:${idTokenEntity.payloadJson}".trimIndent())
                        }
                    }

                    override fun onFailed(errorMsg: String?) {
                        Handler(Looper.getMainLooper()).post { // Handle the error
                            Log.e(
                                TAG, """IdToken validate failed
$errorMsg"""
                            )
                        }
                    }
                })
        }
    }

    /**
     * Only results with REQUEST_CODE_SIGN_IN are handled. A successful result joins the silent
     * sign-in path through dealWithResultOfSignIn, and a failure logs the status code of the
     * ApiException.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SIGN_IN) {
            Log.i(TAG, "onActivitResult of sigInInIntent, request code: $REQUEST_CODE_SIGN_IN")
            val authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data)
            if (authAccountTask.isSuccessful) {
                // The sign-in is successful, and the authAccount object that encapsulates the authorization information is obtained.
                dealWithResultOfSignIn(authAccountTask.result)
                Log.i(TAG, "onActivitResult of sigInInIntent, request code: $REQUEST_CODE_SIGN_IN")
            } else {
                // The sign-in failed. No processing is required. Logs are recorded for fault locating.
                Log.e(
                    TAG,
                    "sign in failed : " + (authAccountTask.exception as ApiException).statusCode
                )
            }
        }
    }
}
