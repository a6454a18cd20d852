/*
 * Runs the account-and-security screen: it inflates the layout, fits the top bar under the status
 * bar, and wires each row to navigation or to an account-deletion confirmation. onViewCreated
 * calls initView and then initData, so click handlers and observers are set only once the binding
 * exists. Account deletion goes from the dialog to destroyAccount and comes back through
 * destroyResult, while a logout result clears all activities and restarts MainActivity.
 */
package cn.torrivex.sound_recorder.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.base.MyApplication
import cn.torrivex.sound_recorder.base.vm.LoadingObserver
import cn.torrivex.sound_recorder.databinding.FragmentAccountSafeBinding
import cn.torrivex.sound_recorder.ui.MainActivity
import cn.torrivex.sound_recorder.util.StatusBarUtils
import cn.torrivex.sound_recorder.util.showToast
import cn.torrivex.sound_recorder.viewmodel.UserViewModel
import cn.torrivex.sound_recorder.widget.CommonDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AccountSafeFragment : Hilt_AccountSafeFragment() {
    /**
     * Set in onCreateView; because it is lateinit, reading it before that throws.
     */
    private lateinit var binding:FragmentAccountSafeBinding
    /**
     * The viewModels delegate scopes this model to the fragment, so its state survives
     * configuration changes.
     */
    private val userViewModel by viewModels<UserViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAccountSafeBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initData() {
        userViewModel.run {
            // All observers use viewLifecycleOwner, so they stop with the view and are not stacked
            // when the view is recreated.
            loadState.observe(viewLifecycleOwner, LoadingObserver(requireContext(),dialog,"加载中..."))
            // After logout, close every screen and start over from the main activity
            loginOutState.observe(viewLifecycleOwner){
                MyApplication.app.clearActivities()
                startActivity(Intent(requireActivity(),MainActivity::class.java))
            }
            destroyResult.observe(viewLifecycleOwner){
                // A false result is ignored, so a failed deletion gives no feedback from this
                // observer.
                if (!it) return@observe
                showToast("注销成功")
                userViewModel.clearUser()
            }
        }
    }
    private fun initView() {
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(requireContext())
        binding.topBar.viewStatusFill.run {
            // The filler view's height becomes the status bar height, so the title sits below the
            // system bar.
            val layoutParams = this.layoutParams
            layoutParams.height = statusBarHeight
            // Reassigning layoutParams requests a new layout, which changing the height field
            // alone does not do.
            this.layoutParams = layoutParams
        }
        binding.topBar.tvMainTitle.text = "账户与安全"
        binding.linearChangeBindPhone.setOnClickListener {
            it.findNavController().navigate(R.id.account_safe_to_current_bind_phone)
        }
        binding.linearModifyPwd.setOnClickListener{
            it.findNavController().navigate(R.id.account_safe_to_modify_pwd)
        }
        binding.linearDestroy.setOnClickListener {
            destroy()
        }
        binding.topBar.ivBack.setOnClickListener {
            it.findNavController().navigateUp()
        }
    }
    private fun destroy() {
        val commonDialog = CommonDialog(requireContext(), R.style.CustomDialog).apply {
            setType(1)
            setTitle("温馨提示")
            setContent("注销账号后，您的所有录音数据将被删除且无法恢复，请仔细考虑后选择")
            // The dialog closes before the request starts, and the outcome arrives later through
            // destroyResult.
            setAgree {
                this.dismiss()
                userViewModel.destroyAccount()
            }
            setDisagree {
                this.dismiss()
            }
        }
        commonDialog.show()
    }
}
