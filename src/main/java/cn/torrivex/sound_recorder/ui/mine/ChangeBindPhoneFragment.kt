/*
 * Runs a two-stage phone rebinding screen: the user first confirms the current phone with an SMS
 * code, then enters a new number and that number's code. One isVerify flag picks which stage the
 * shared submit and get-code buttons serve, and it flips only when verifyResult emits true.
 * initView wires the buttons and initData loads the user and observes the view model's LiveData.
 * After verifyNewResult succeeds, getUserInfo is called, and the userLatestInfo emission that
 * follows navigates back.
 */
package cn.torrivex.sound_recorder.ui.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import cn.torrivex.sound_recorder.base.vm.LoadingObserver
import cn.torrivex.sound_recorder.databinding.FragmentChangeBindPhoneBinding
import cn.torrivex.sound_recorder.util.showToast
import cn.torrivex.sound_recorder.util.StatusBarUtils
import cn.torrivex.sound_recorder.viewmodel.UserViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChangeBindPhoneFragment : Hilt_ChangeBindPhoneFragment() {
    private val userViewModel: UserViewModel by viewModels()
    private lateinit var binding: FragmentChangeBindPhoneBinding
    /**
     * Starts true so the first submit checks the old phone; set to false only by the verifyResult
     * observer and never set back in this class.
     */
    private var isVerify:Boolean = true  // true = 老验证 老手机，false = 新发送

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentChangeBindPhoneBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initData()

    }
    /**
     * Needs exactly 11 digits starting with 1: "13800138000" passes, while "1380013800" (10
     * digits), "23800138000" or any text with spaces fails.
     */
    private fun isValidPhoneNumber(phone: String): Boolean {
        // 添加中国手机号验证，使用正则表达式校验
        return phone.matches("^1[0-9]{10}$".toRegex())
    }
    private fun initView() {
        // 获取状态栏高度
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(requireContext())
        // 动态设置顶部状态栏填充区域高度
        val params = binding.topBar.viewStatusFill.layoutParams
        params.height = statusBarHeight
        // Assigning layoutParams back makes the view request a relayout, so the new height takes
        // effect.
        binding.topBar.viewStatusFill.layoutParams = params

        binding.topBar.tvMainTitle.text = "换绑手机号"

        binding.btnSubmit.setOnClickListener{
            if (isVerify) {
                // 老验证
                val code = binding.etCode.text.toString()
                if (code.isEmpty()){
                    // An empty code uses the field's hint text as the error message.
                    Toast.makeText(requireContext(), binding.etCode.hint.toString(), Toast.LENGTH_LONG).show()
                   return@setOnClickListener
                }
                userViewModel.verifyOldPhone(code)
            }
            else{
                // 新验证
                // 验证 phone
                // 验证 code
                val phone = binding.etPhone.text.toString()
                // The phone is checked before the code, so a bad number reports only the phone
                // error even when the code is also empty.
                if (!isValidPhoneNumber(phone)){
                    showToast("手机号码格式错误")
                    return@setOnClickListener
                }
                val code = binding.etCode.text.toString()
                if (code.isEmpty()){
                    Toast.makeText(requireContext(), binding.etCode.hint.toString(), Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }
                userViewModel.verifyNewPhone(phone,code)

            }
        }
        // 获取验证码按钮
        binding.getCode.setListener {
            if (isVerify) {
                // 获取老手机验证码
                userViewModel.sendOldSmsCode()
            }
            else{
                // 获取新手机验证码
                val phone = binding.etPhone.text.toString()
                if (!isValidPhoneNumber(phone)) {
                    showToast("手机号码格式错误")
                    // Returns false when the number is rejected and no request is made; every
                    // other path reaches the true below after a request is sent.
                    return@setListener false
                }
                userViewModel.sendNewSmsCode(phone)
            }
            true
        }

        // 返回按钮
        binding.topBar.ivBack.setOnClickListener {
            it.findNavController().navigateUp()
        }
    }

    private fun initData() {
        // 获取 userinfo，
        userViewModel.getUser()
        userViewModel.loadState.observe(viewLifecycleOwner, LoadingObserver(requireContext(),dialog,"加载中..."))
        // 是否发送验证码，统一处理
        userViewModel.sendResult.observe(viewLifecycleOwner) {
            // False emissions show nothing here.
            if (it) showToast("发送成功")
        }
        // 显示当前手机号
        userViewModel.userInfo.observe(viewLifecycleOwner){
            // A null user leaves the field with no text.
            binding.tvCurrentPhone.text = it?.phone
        }
        // 老验证
        userViewModel.verifyResult.observe(viewLifecycleOwner){
            // 成功(true)时，显示新手机号输入框，更换按钮文字，清除验证码；失败(false)不动
            if (!it) return@observe
            isVerify = false
            binding.etPhone.visibility = View.VISIBLE
            binding.btnSubmit.text = "确认绑定"
            // Clears the old phone's code so it is not submitted together with the new number.
            binding.etCode.text.clear()
        }
        // 新验证
        userViewModel.verifyNewResult.observe(viewLifecycleOwner){
            // 成功(true)时，刷新 user_info；失败(false)不动
            if (!it) return@observe
            showToast("换绑成功")
            // Refreshes the user data; its userLatestInfo emission triggers the navigation below.
            userViewModel.getUserInfo()
        }

        // 刷新完成后返回
        userViewModel.userLatestInfo.observe(viewLifecycleOwner){
            // Any emission, including null, leaves the screen, because the value is not checked.
            findNavController().navigateUp()
        }
    }

}
