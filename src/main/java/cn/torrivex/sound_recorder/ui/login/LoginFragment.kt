/*
 * Runs a one-tap phone-number login screen: it sets up the UI, starts a login attempt, then
 * subscribes to the view-model results. Login goes through GYManager in two steps. A pre-login
 * runs first, or its cached result is reused while still valid. Then eAccountLogin binds the SDK
 * to this screen's number, slogan, button and checkbox views. On success, the token, gyuid and
 * device details are posted through UserViewModel.oneClickLogin; that result triggers getUserInfo,
 * whose result sends a tracking call and navigates to the main screen.
 */
package cn.torrivex.sound_recorder.ui.login

import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController

import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.base.Constant
import cn.torrivex.sound_recorder.base.vm.LoadingObserver
import cn.torrivex.sound_recorder.databinding.FragmentLoginBinding
import cn.torrivex.sound_recorder.util.StatusBarUtils
import cn.torrivex.sound_recorder.util.showToast
import cn.torrivex.sound_recorder.viewmodel.UserViewModel

import com.baidu.mobstat.StatService
import com.fm.openinstall.OpenInstall
import com.g.gysdk.EloginActivityParam
import com.g.gysdk.GYManager
import com.g.gysdk.GYResponse
import com.g.gysdk.GyCallBack

import dagger.hilt.android.AndroidEntryPoint

import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Enumeration

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {

    /**
     * viewModels() scopes this view model to the fragment, so its results outlive view recreation
     * but not the fragment.
     */
    private val userViewModel: UserViewModel by viewModels()

    /**
     * Assigned in onCreateView; every other method reads it, so none of them may run before the
     * view exists.
     */
    private lateinit var binding: FragmentLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * initView wires listeners and the privacy text before the login starts. Observers are
     * registered afterwards, which still works because LiveData hands its latest value to a new
     * observer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        oneClickLogin()
        initData()
    }

    private fun initData() {
        // LoadingObserver receives the dialog and a "loading..." text to show while loadState
        // reports work in progress.
        userViewModel.loadState.observe(
            viewLifecycleOwner,
            LoadingObserver(requireContext(), dialog, "加载中...")
        )

        // A new user is first reported as a registration to both analytics services; every result
        // then continues to getUserInfo.
        userViewModel.oneClickLoginResult.observe(viewLifecycleOwner) {
            if (it.isNewUser) {
                OpenInstall.reportRegister()
                StatService.onEvent(requireContext(), "register", "register")
            }
            userViewModel.getUserInfo()
        }

        // Reaching this observer means the whole login chain finished: it toasts success, sends
        // device details for tracking, then leaves the screen.
        userViewModel.userLatestInfo.observe(viewLifecycleOwner) { userInfo ->
            showToast("登录成功")
            //全埋点统计api
            val packageName = requireContext().packageName
            // A NameNotFoundException for the app's own package is rethrown unchecked, so it is
            // not swallowed here.
            val packageInfo = try {
                requireContext().packageManager.getPackageInfo(packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                throw RuntimeException(e)
            }
            val brand = Build.BRAND
            val model = Build.MODEL
            // getIPAddress can return null, and toString turns that into the text "null" instead
            // of failing.
            val ip = getIPAddress().toString()
            // The user id is sent with a "user_" prefix, so id 42 becomes "user_42".
            userViewModel.track(
                packageInfo.packageName,
                packageInfo.versionName,
                brand,
                model,
                ip,
                userInfo.phone,
                "user_" + userInfo.userId
            )
            findNavController().navigate(R.id.local_login_to_main)
        }
    }


    private fun initView() {
        // The filler view takes the status bar's height so the top bar sits below it. layoutParams
        // is reassigned so the new height is applied.
        binding.topBar.viewStatusFill.layoutParams =
            binding.topBar.viewStatusFill.layoutParams.apply {
                height =
                    StatusBarUtils.getStatusBarHeight(requireContext())
            }
        binding.topBar.ivBack.setOnClickListener { findNavController().navigateUp() }


        binding.btnOtherLogin.setOnClickListener {
            it.findNavController().navigate(R.id.local_login_to_pwd_login)
        }

        // Tapping the surrounding frame toggles the same checkbox that eLogin's click listener
        // checks.
        binding.frameCheck.setOnClickListener {
            binding.checkAgree.isChecked = !binding.checkAgree.isChecked
        }

        // Pull-to-refresh reruns the whole flow, including the pre-login validity check.
        binding.swipe.setOnRefreshListener {
            oneClickLogin()
        }

        initPrivacyTv(binding.tvPrivacy)
    }

    /**
     * The refresh spinner shows while a pre-login may run; every path clears it before calling
     * eLogin or showing an error toast.
     */
    private fun oneClickLogin() {
        binding.swipe.isRefreshing = true
        // A still-valid cached pre-login result skips ePreLogin and goes straight to eLogin.
        if (GYManager.getInstance().isPreLoginResultValid) {
            binding.swipe.isRefreshing = false
            eLogin()
        } else {
            GYManager.getInstance().ePreLogin(8000, object : GyCallBack {
                override fun onSuccess(response: GYResponse) {
                    binding.swipe.isRefreshing = false
                    eLogin()
                }

                override fun onFailed(response: GYResponse) {
                    binding.swipe.isRefreshing = false
                    // The failure message is read as JSON. A "metadata.msg" value takes priority
                    // over "errorDesc", and if neither exists a generic try-again-or-switch-login
                    // text is shown.
                    val errorInfo = JSONObject(response.msg)
                    var msg: String
                    if (errorInfo.optJSONObject("metadata") != null) {
                        msg = errorInfo.optJSONObject("metadata")!!.optString("msg", "请稍后再试，或者更换其他登录方式")
                    }else{
                        msg = errorInfo.optString("errorDesc", "请稍后再试，或者更换其他登录方式")
                    }
                    showToast(msg)
                }
            })
        }

    }

    /**
     * The SDK is handed this screen's views so it fills the number and slogan and handles the
     * login button itself; the outcome returns through the callback below.
     */
    private fun eLogin() {
        val authPageIn = EloginActivityParam()
            .setActivity(requireActivity())
            .setNumberTextview(binding.tvLocalPhone)
            .setSloganTextview(binding.tvSlogan)
            .setLoginButton(binding.btnLocalLogin)
            .setPrivacyCheckbox(binding.checkAgree)
            .setPrivacyTextview(binding.tvPrivacy)
            .setUiErrorListener { errorMsg ->
                showToast(errorMsg)
            }
            .setLoginOnClickListener {
                // Throwing here tells the SDK to abort the login
                if (!binding.checkAgree.isChecked) {
                    showToast("请先仔细阅读协议并勾选，然后再点击登录")
                    throw IllegalStateException("请先仔细阅读协议并勾选，然后再点击登录")
                }
            }

        GYManager.getInstance().eAccountLogin(authPageIn, 5000, object : GyCallBack {
            override fun onSuccess(authPageOut: GYResponse) {
                try {
                    // The token is read from data.token; a missing key throws a JSONException,
                    // which the catch below turns into the generic toast.
                    val token = JSONObject(authPageOut.msg).getJSONObject("data")
                        .getString("token")
                    //全埋点统计api
                    val packageName = requireContext().packageName
                    val packageInfo = try {
                        requireContext().packageManager.getPackageInfo(packageName, 0)
                    } catch (e: PackageManager.NameNotFoundException) {
                        throw RuntimeException(e)
                    }
                    val model = Build.MODEL
                    val brand = Build.BRAND
                    val versionName = packageInfo.versionName
                    //组成Json
                    val phoneSpec = JSONObject()
                        .put("model", model)
                        .put("brand", brand)
                        .put("version_name", versionName)
                    // The token and gyuid are pasted into the JSON text as raw strings and are not
                    // escaped. phoneSpec is built with JSONObject, so it is escaped when written
                    // out.
                    val info =
                        "{\"token\": \"$token\",\"gyuid\": \"${authPageOut.gyuid}\",\"phone_spec\": ${
                            phoneSpec
                        }}"
                    // The body reads like {"token": "t1","gyuid": "g1","phone_spec":
                    // {"model":"M","brand":"B","version_name":"1.0"}} and is sent as
                    // application/json.
                    val body = info.toRequestBody("application/json".toMediaType())

                    // The result arrives through oneClickLoginResult, which initData observes.
                    userViewModel.oneClickLogin(body)
                } catch (e: Exception) {
                    // Any failure while building the body lands here, including the rethrown
                    // package lookup error; the user only sees the generic text.
                    e.printStackTrace()
                    showToast("请稍后再试，或者更换其他登录方式")
                }
            }

            // The spinner is not touched here because it was already cleared before eLogin ran.
            override fun onFailed(authPageOut: GYResponse) {
                var errorInfo = JSONObject(authPageOut.msg)
                var msg: String
                if (errorInfo.optJSONObject("metadata") != null) {
                    msg = errorInfo.optJSONObject("metadata")!!.optString("msg", "请稍后再试，或者更换其他登录方式")
                }else{
                    // Without a "metadata" object, "errorDesc" is read, as the pre-login failure
                    // path does.
                    msg = errorInfo.optString("errorDesc", "请稍后再试，或者更换其他登录方式")
                }
                showToast(msg)
            }
        })

    }

    /**
     * Builds the consent sentence. The first link's name and URL come from the SDK's pre-login
     * result, with the name wrapped in 《》. The two fixed links use codes 2 and 1 from Constant.
     */
    private fun initPrivacyTv(textView: TextView) {
        textView.setLineSpacing(8f, 1f)
        // Taps on ClickableSpan only fire when the TextView uses LinkMovementMethod.
        textView.movementMethod = LinkMovementMethod.getInstance()
        var preLoginResult = GYManager.getInstance().preLoginResult
        // The text is cleared so each call rebuilds the sentence from scratch rather than
        // appending to an older one.
        textView.text = ""
        textView.append("登录即认可")
        val privacyName = "《" + preLoginResult.privacyName + "》"
        val privacyUrl: String = preLoginResult.privacyUrl
        textView.append(generateSpan(privacyName, privacyUrl))
        textView.append("和")
        textView.append(
            generateSpan(
                "《用户协议》",
                Constant.getPrivacyOrAgreeUrlOrServer(requireContext(), 2)
            )
        )
        textView.append("和")
        textView.append(
            generateSpan(
                "《隐私协议》",
                Constant.getPrivacyOrAgreeUrlOrServer(requireContext(), 1)
            )
        )
        textView.append("并使\u2f64用本机号码登录")
    }

    /**
     * The span covers the whole name, from 0 to its length. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
     * appended next to it from joining the link.
     */
    private fun generateSpan(name: String, url: String): SpannableString {
        val string = SpannableString(name)
        string.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                toH5Fragment(name, url)
            }

            // Links are drawn in one fixed color without underline. A parse failure is only
            // logged, leaving the default link style.
            override fun updateDrawState(ds: TextPaint) {
                try {
                    ds.color = Color.parseColor("#EDC335")
                    ds.isUnderlineText = false
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }, 0, name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return string
    }

    /**
     * The link's title and URL are passed as arguments through the login_to_h5 action.
     */
    private fun toH5Fragment(title: String, url: String) {
        val args = bundleOf(
            "title" to title,
            "url" to url,
        )
        findNavController().navigate(R.id.login_to_h5, args)
    }

    /**
     * Returns the first non-loopback IPv4 address in enumeration order across all interfaces. It
     * returns null if none is found or if listing them throws.
     */
    private fun getIPAddress(): String? {
        try {
            val networkInterfaces: Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
            while (networkInterfaces.hasMoreElements()) {
                val networkInterface: NetworkInterface = networkInterfaces.nextElement()
                val inetAddresses: Enumeration<InetAddress> = networkInterface.inetAddresses
                while (inetAddresses.hasMoreElements()) {
                    val inetAddress: InetAddress = inetAddresses.nextElement()
                    // Addresses without ':' are IPv4
                    if (!inetAddress.isLoopbackAddress && inetAddress.hostAddress.indexOf(':') < 0) {
                        return inetAddress.hostAddress
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }
}
