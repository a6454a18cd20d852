/*
 * A password-change screen: it sizes a status-bar spacer, checks the new and confirmation
 * passwords on the device, and only after every check passes asks UserViewModel to change the
 * password. onViewCreated runs initView and then initData, so click handlers are wired against the
 * binding created in onCreateView before the view model's user load and result observers start.
 * Submit success, cancel and the system back key all leave through the same navigation action,
 * login_modify_pwd_to_main.
 */
package cn.torrivex.sound_recorder.ui.login

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.base.vm.LoadingObserver
import cn.torrivex.sound_recorder.databinding.FragmentLoginModifyPwdBinding
import cn.torrivex.sound_recorder.util.StatusBarUtils
import cn.torrivex.sound_recorder.viewmodel.UserViewModel
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginModifyPwdFragment : Hilt_LoginModifyPwdFragment() {

    /**
     * Set in onCreateView; initView reads it, so it must not be touched before the view exists.
     */
    private lateinit var binding: FragmentLoginModifyPwdBinding
    private val userViewModel: UserViewModel by viewModels()

    /**
     * One flag serves both eye icons, so a tap on either switches both fields and both icons
     * together and they never disagree.
     */
    private var isVisiblePwd = false  // 输入密码是否可见

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginModifyPwdBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initData()

    }
    private fun initView() = with(binding){

        // 动态设置状态栏占位高度
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(requireContext())
        // The params are edited in place and then assigned back so the view lays out again with
        // the new height.
        val params = topBar.viewStatusFill.layoutParams
        params.height = statusBarHeight
        topBar.viewStatusFill.layoutParams = params

        topBar.tvMainTitle.text = "修改密码"
        topBar.ivBack.visibility = View.GONE
        // Checks run in order and stop at the first failure with a toast; for the first two the
        // field's hint text doubles as the error message.
        btnSubmit.setOnClickListener {
            val pwd = etNewPwd.text.toString()
            val confirmPwd = etConfirmPwd.text.toString()
            if(!validatePwd(pwd)){
                Toast.makeText(requireContext(),etNewPwd.hint.toString(),Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            if(confirmPwd.isEmpty()){
                Toast.makeText(requireContext(),etConfirmPwd.hint.toString(),Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            if(pwd!=confirmPwd){
                Toast.makeText(requireContext(),"两次密码输入不一致",Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // Both strings are equal by now, since the mismatch case returned above.
            userViewModel.modifyPwd(pwd,confirmPwd)
        }

        // 控制密码是否可见
        val onClickListener = View.OnClickListener {
            // Both icons share this listener, and a click from any other view is ignored.
            if(it?.id == R.id.iv_pwd_is_visible1 || it?.id == R.id.iv_pwd_is_visible2){
                // Example: with the flag false, a tap switches both fields to the visible-password
                // variation, sets it true and loads ic_pwd_visible; the next tap reverses all
                // three.
                if(isVisiblePwd){ // 密码可见
                    // 不可见
                    etNewPwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    etConfirmPwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    isVisiblePwd = false
                    Glide.with(requireContext()).load(R.drawable.ic_pwd_gone).into(ivPwdIsVisible1)
                    Glide.with(requireContext()).load(R.drawable.ic_pwd_gone).into(ivPwdIsVisible2)
                }else{
                    // 可见
                    etNewPwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    etConfirmPwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    isVisiblePwd = true
                    Glide.with(requireContext()).load(R.drawable.ic_pwd_visible).into(ivPwdIsVisible1)
                    Glide.with(requireContext()).load(R.drawable.ic_pwd_visible).into(ivPwdIsVisible2)
                }
            }
        }
        ivPwdIsVisible1.setOnClickListener(onClickListener)
        ivPwdIsVisible2.setOnClickListener(onClickListener)
        // 取消
        btnCancel.setOnClickListener {
            findNavController().navigate(R.id.login_modify_pwd_to_main)
        }

    }

    private fun initData() {
        userViewModel.getUser()
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        userViewModel.loadState.observe(viewLifecycleOwner, LoadingObserver(requireContext(),dialog,"加载中..."))
        userViewModel.loadState.observe(viewLifecycleOwner, LoadingObserver(requireContext(),dialog,"加载中..."))
        // Only a successful change (true) shows the toast and leaves the screen.
        userViewModel.modifyPwdResult.observe(viewLifecycleOwner){
            if (!it) return@observe
            Toast.makeText(requireContext(),"修改成功", Toast.LENGTH_SHORT).show()
            findNavController().navigate(R.id.login_modify_pwd_to_main)
        }
    }

    /**
     * Example: "abc123" passes; "abcdef" fails with no digit; "12345678" fails with no letter;
     * "ab1" fails as too short.
     */
    private fun validatePwd(input: String): Boolean {
        // 规则说明：
        // ^             开始
        // (?=.*[a-zA-Z]) 至少包含一个字母
        // (?=.*\d)       至少包含一个数字
        // .{6,16}        总长度 6-16 位
        // $             结束
        val regex = "^(?=.*[a-zA-Z])(?=.*\\d).{6,16}$".toRegex()

        // The length test repeats the regex's 6 to 16 bound, so either one alone already rejects a
        // 17-character input.
        return input.matches(regex) && input.length in 6..16
    }

    /**
     * The callback is enabled from the start and tied to this fragment's lifecycle, so while the
     * fragment is active back navigates to main instead of popping the stack.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // 系统返回键
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().navigate(R.id.login_modify_pwd_to_main)
                }
            }
        )
    }

}
