/*
 * Runs a two-step password change. The submit button first sends the SMS code typed for the
 * current phone to UserViewModel. Once verifyResult reports true, the code row gives way to the
 * two password rows, and the same button then submits the new password. The isVerify flag, shared
 * by the click handler and the verifyResult observer, decides which step a press performs. A true
 * modifyPwdResult shows a toast and navigates up.
 */
package cn.torrivex.sound_recorder.ui.mine

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController as fragmentFindNavController
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.base.vm.LoadingObserver
import cn.torrivex.sound_recorder.databinding.FragmentModifyPwdBinding
import cn.torrivex.sound_recorder.util.StatusBarUtils
import cn.torrivex.sound_recorder.util.showToast
import cn.torrivex.sound_recorder.viewmodel.UserViewModel
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ModifyPwdFragment : Hilt_ModifyPwdFragment() {

    private val userViewModel: UserViewModel by viewModels()
    /**
     * Assigned in onCreateView and read by initView and initData, which run only from
     * onViewCreated, so it is always set before those reads.
     */
    private lateinit var binding: FragmentModifyPwdBinding
    //当前是否处于验证旧手机号的状态
    private var isVerify: Boolean = true
    //当前是否是可见密码格式
    private var isVisiblePwd: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentModifyPwdBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initView() {
        //设置顶部标题栏
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(requireContext())
        // The fill view is sized to the status bar height, so the title bar content sits below the
        // system status bar.
        val layoutParams = binding.topBar.viewStatusFill.layoutParams
        layoutParams.height = statusBarHeight
        binding.topBar.viewStatusFill.layoutParams = layoutParams
        binding.topBar.tvMainTitle.setText("修改密码")
        binding.btnSubmit.setOnClickListener {
            // isVerify stays true until verifyResult delivers true, so early presses submit the
            // code and later presses submit the new password.
            if (isVerify) {
                //当前是验证旧手机号的状态
                //检查验证码
                val code = binding.etCode.text.toString()
                if (code.isEmpty()) {
                    // The toast reuses the field's hint text as its message; the password checks
                    // below do the same with their own hints.
                    showToast(this@ModifyPwdFragment, binding.etCode.hint.toString())
                    return@setOnClickListener
                }
                userViewModel.verifyOldPhone(code)
            } else {
                //检查新密码
                val newPwd = binding.etNewPwd.text.toString()
                val confirmPwd = binding.etConfirmPwd.text.toString()
                // validatePwd needs 6 to 16 characters with at least one letter and one digit. For
                // example, "abcdef" fails for lack of a digit, "abc12" is too short, and "abc123"
                // passes.
                if (!validatePwd(newPwd)) {
                    Toast.makeText(requireContext(), binding.etNewPwd.hint.toString(), Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }
                if (confirmPwd.isEmpty()) {
                    Toast.makeText(requireContext(), binding.etConfirmPwd.hint.toString(), Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }
                // This runs only after both fields are known to be non-empty, so the mismatch
                // toast appears only for two filled, differing values such as "abc123" and
                // "abc124".
                if (newPwd != confirmPwd) {
                    Toast.makeText(requireContext(), "两次密码输入不一致", Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }
                userViewModel.modifyPwd(newPwd, confirmPwd)
            }
        }
        // Asks the view model to send a code to the current phone; success is reported through
        // sendResult, which initData observes. The lambda returns true to the setListener caller.
        binding.getCode.setListener {
            userViewModel.sendOldSmsCode()
            true
        }
        // Both eye icons share this listener, so a click on either toggles both password fields
        // and both icons together, and isVisiblePwd tracks that single shared state.
        val listener = View.OnClickListener {
            when (it?.id) {
                R.id.iv_pwd_is_visible1, R.id.iv_pwd_is_visible2 -> {
                    //这里统一设置下都行
                    if (isVisiblePwd) {
                        //当前要隐藏密码
                        binding.etNewPwd.inputType =
                            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                        binding.etConfirmPwd.inputType =
                            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                        // The flag flips inside each branch, so the next click takes the other
                        // branch; Glide then swaps both icons to match.
                        isVisiblePwd = false
                        Glide.with(requireContext()).load(R.drawable.ic_pwd_gone)
                            .into(binding.ivPwdIsVisible1)

                        Glide.with(requireContext()).load(R.drawable.ic_pwd_gone)
                            .into(binding.ivPwdIsVisible2)
                    } else {
                        //当前要显示密码
                        binding.etNewPwd.inputType =
                            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        binding.etConfirmPwd.inputType =
                            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        isVisiblePwd = true
                        Glide.with(requireContext()).load(R.drawable.ic_pwd_visible)
                            .into(binding.ivPwdIsVisible1)

                        Glide.with(requireContext()).load(R.drawable.ic_pwd_visible)
                            .into(binding.ivPwdIsVisible2)
                    }
                }
            }
        }
        binding.ivPwdIsVisible1.setOnClickListener(listener)
        binding.ivPwdIsVisible2.setOnClickListener(listener)
        binding.topBar.ivBack.setOnClickListener {
            // The back arrow returns to the previous destination through the clicked view's nav
            // controller.
            it.findNavController().navigateUp()
        }
    }

    private fun initData() {
        // Loads the user whose phone number the userInfo observer below writes into
        // tvCurrentPhone.
        userViewModel.getUser()
        userViewModel.loadState.observe(viewLifecycleOwner, LoadingObserver(requireContext(), dialog, "加载中..."))
        userViewModel.sendResult.observe(viewLifecycleOwner){
            // Only a true result gives feedback here; false shows nothing.
            if (it) Toast.makeText(requireContext(), "发送成功", Toast.LENGTH_SHORT).show()
        }
        userViewModel.loadState.observe(viewLifecycleOwner, LoadingObserver(requireContext(), dialog, "加载中..."))
        userViewModel.userInfo.observe(viewLifecycleOwner) {
            // A null user or phone passes null to setText, which leaves the field empty.
            binding.tvCurrentPhone.setText(it?.phone)
        }
        userViewModel.verifyResult.observe(viewLifecycleOwner) {
            // Only an accepted code (true) switches state, hiding the code row and showing the
            // password rows; a refused one keeps the code row. Nothing sets isVerify back to true.
            if (!it) return@observe
            isVerify = false
            binding.linearPwd.visibility = View.VISIBLE
            binding.linearConfirmPwd.visibility = View.VISIBLE
            binding.linearCode.visibility = View.GONE
            binding.btnSubmit.text = "确认修改"

        }
        // A false result is ignored, so the user stays on the password step and can submit again.
        userViewModel.modifyPwdResult.observe(viewLifecycleOwner) {
            if (!it) return@observe
            Toast.makeText(requireContext(), "修改成功", Toast.LENGTH_SHORT).show()
            fragmentFindNavController().navigateUp()
        }
    }

    /**
     * 校验密码：6到16位，含字母和数字
     */
    private fun validatePwd(input: String) =
        input.matches(Regex("^(?=.*[a-zA-Z])(?=.*\\d).{6,16}$")) && input.length in 6..16

}
