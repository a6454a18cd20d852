/*
 * Runs a three-step password reset on one pair of text fields: the phone number is checked, then
 * the phone and SMS code are sent for verification, and then a new password is typed twice and
 * submitted. The submit handler branches on stage. Observers on the UserViewModel LiveData move
 * the screen forward: a user emission switches the fields to password mode and sets stage 2, and a
 * true modify result pops the navigation stack. Because etPhone and etPwdCode change meaning
 * between stages, their hints, input types and contents are rewritten at that switch.
 */
package cn.torrivex.sound_recorder.ui.login

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.base.ui.BaseFragment
import cn.torrivex.sound_recorder.base.vm.LoadingObserver
import cn.torrivex.sound_recorder.databinding.FragmentForgetPwdBinding
import cn.torrivex.sound_recorder.util.StatusBarUtils
import cn.torrivex.sound_recorder.viewmodel.UserViewModel
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ForgetPwdFragment : Hilt_ForgetPwdFragment() {

    /**
     * Assigned in onCreateView, so any access before that throws.
     */
    private lateinit var binding: FragmentForgetPwdBinding
    /**
     * Scoped to this fragment, so the LiveData outlives view recreation while observers are tied
     * to viewLifecycleOwner.
     */
    private val userViewModel by viewModels<UserViewModel>()
    private var stage = 0             // 0: 初始(输入手机号)  1：验证验证码，2，重设密码
    private var isVisiblePwd = false  // true：密码可见

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = FragmentForgetPwdBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initData()
    }

    private fun initView() {
        val height = StatusBarUtils.getStatusBarHeight(requireContext())
        // Reassigning layoutParams, not only mutating height, makes the view request a new layout
        // so the spacer takes the status bar height.
        binding.topBar.viewStatusFill.layoutParams = binding.topBar.viewStatusFill.layoutParams.also {
           it.height = height
        }

        binding.topBar.ivBack.setOnClickListener {
            it.findNavController().navigateUp()
        }

        binding.btnSubmit.setOnClickListener {
            // In stage 2 these hold the new password and its confirmation.
            val phoneOrPwd = binding.etPhone.text.toString()
            val codeOrConfirmPwd = binding.etPwdCode.text.toString()
            // This runs before the stage branches, so an empty first field is rejected in every
            // stage, with the current hint as the message.
            if (phoneOrPwd.isEmpty()) {
                Toast.makeText(requireContext(), binding.etPhone.hint.toString(), Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            if (phoneOrPwd.isNotEmpty() && stage == 0) {
                // Eleven digits starting with 1: "13800000000" matches, while "2380000000" (wrong
                // first digit, ten digits) does not.
                val pattern = Regex("^1[0-9]{10}$")
                if (!pattern.matches(phoneOrPwd)) {
                    Toast.makeText(requireContext(), "手机号码格式错误", Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }
                // Stage 0 makes no request; it only reveals the code row.
                binding.linearCode.visibility = View.VISIBLE
                binding.tvTitle.text = "修改密码"
                stage = 1
            } else if (phoneOrPwd.isNotEmpty() && stage == 1) {
                if (codeOrConfirmPwd.isEmpty()) {
                    Toast.makeText(requireContext(), binding.etPwdCode.hint.toString(), Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }

                // Stage stays 1 here; the user observer in initData advances it once verification
                // succeeds.
                userViewModel.verifyPhone(phoneOrPwd, codeOrConfirmPwd)
            } else if (stage == 2) {
                // Only the confirmation goes through validatePwd; the equality check below then
                // holds the first field to the same rule.
                if (!validatePwd(codeOrConfirmPwd)) {
                    Toast.makeText(requireContext(), binding.etPwdCode.hint.toString(), Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }

                if (phoneOrPwd != codeOrConfirmPwd) {
                    Toast.makeText(requireContext(), "两次密码输入不一致", Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }

                userViewModel.modifyPwd(phoneOrPwd, codeOrConfirmPwd)
            }

        }

        // Returns false without sending when the phone field is empty; the phone format is not
        // checked here.
        binding.getCode.setListener {
            val phone = binding.etPhone.text.toString()
            if (phone.isEmpty()) {
                Toast.makeText(requireContext(), binding.etPhone.hint.toString(), Toast.LENGTH_LONG).show()
                return@setListener false
            }

            userViewModel.sendSmsCode(phone)
            return@setListener true
        }

        binding.ivPwdIsVisible1.setOnClickListener(pwdVisibleClick)
        binding.ivPwdIsVisible2.setOnClickListener(pwdVisibleClick)
    }

    /**
     * Shared by both eye icons, so either icon toggles both fields and both icons together;
     * isVisiblePwd starts false, so the first tap reveals the text.
     */
    private val pwdVisibleClick: View.OnClickListener = View.OnClickListener {
        when (it?.id) {
            R.id.iv_pwd_is_visible1, R.id.iv_pwd_is_visible2 -> {
                if (isVisiblePwd) {
                    // 隐藏密码
                    binding.etPhone.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    binding.etPwdCode.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    isVisiblePwd = false
                    Glide.with(requireContext())
                        .load(R.drawable.ic_pwd_gone)
                        .into(binding.ivPwdIsVisible1)
                    Glide.with(requireContext())
                        .load(R.drawable.ic_pwd_gone)
                        .into(binding.ivPwdIsVisible2)
                } else {
                    // 显示密码
                    binding.etPhone.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    binding.etPwdCode.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    isVisiblePwd = true
                    Glide.with(requireContext())
                        .load(R.drawable.ic_pwd_visible)
                        .into(binding.ivPwdIsVisible1)
                    Glide.with(requireContext())
                        .load(R.drawable.ic_pwd_visible)
                        .into(binding.ivPwdIsVisible2)
                }
            }
        }
    }

    private fun initData() {
        userViewModel.loadState.observe(viewLifecycleOwner, LoadingObserver(requireContext(), dialog, "加载中..."))

        // Only a true result is announced; false is ignored.
        userViewModel.sendResult.observe(viewLifecycleOwner) {
            if (it) Toast.makeText(requireContext(), "发送成功", Toast.LENGTH_SHORT).show()
        }

        // Any emission counts as success and its value is not read.
        userViewModel.user.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), "验证成功", Toast.LENGTH_LONG).show()
            
            stage = 2
            binding.ivPwdIsVisible1.visibility = View.VISIBLE
            binding.ivPwdIsVisible2.visibility = View.VISIBLE
            binding.getCode.visibility = View.GONE
            // Clearing first lets the new hints show in the empty fields.
            binding.etPwdCode.text.clear()
            binding.etPhone.text.clear()
            binding.tvTitle.text = "设置新密码"
            binding.etPhone.hint = "请输入新密码，6-16为数字/字母组合"
            binding.etPwdCode.hint = "确认密码"
            binding.btnSubmit.text = "完成"
            // Forces hidden input to match the starting state of isVisiblePwd.
            binding.etPhone.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            binding.etPwdCode.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }

        // A false result leaves the user on the screen with no message.
        userViewModel.modifyPwdResult.observe(viewLifecycleOwner) {
            if (!it) return@observe
            Toast.makeText(requireContext(), "修改成功", Toast.LENGTH_SHORT).show()
            findNavController().navigateUp()
        }

    }

    private fun validatePwd(pwd: String): Boolean {
        // The lookaheads require at least one letter and one digit: "abc123" passes, while
        // "123456" (no letter) and "abcdefg" (no digit) fail.
        val pattern = Regex("^(?=.*[a-zA-Z])(?=.*\\d).{6,16}$")
        return pattern.matches(pwd) && pwd.length in 6..16
    }
}
