/*
 * Shows the user's currently bound phone number and offers a button to go on to rebinding it. Once
 * the view exists, it sizes the status-bar spacer, wires navigation, asks the view model for the
 * user, and observes load state and user info for as long as the view lives.
 */
package cn.torrivex.sound_recorder.ui.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.base.vm.LoadingObserver
import cn.torrivex.sound_recorder.databinding.FragmentCurrentBindPhoneBinding
import cn.torrivex.sound_recorder.util.StatusBarUtils
import cn.torrivex.sound_recorder.viewmodel.UserViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CurrentBindPhoneFragment : Hilt_CurrentBindPhoneFragment() {
    private val userViewModel: UserViewModel by viewModels()

    /**
     * Assigned in onCreateView; since it is lateinit, any access before that throws.
     */
    private lateinit var binding: FragmentCurrentBindPhoneBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCurrentBindPhoneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()

    }

    private fun initView() {
        // 状态栏
        val statusHeight = StatusBarUtils.getStatusBarHeight(requireContext())
        // The spacer takes the status bar's height so the title bar is drawn below it.
        val params = binding.topBar.viewStatusFill.layoutParams
        params.height = statusHeight
        binding.topBar.viewStatusFill.layoutParams = params

        binding.topBar.tvMainTitle.text = "换绑手机号"

        // Follows the navigation graph action to the rebinding screen, while the back icon pops
        // this screen.
        binding.btnToChangeBind.setOnClickListener { view ->
            view.findNavController()
                .navigate(R.id.current_bind_phone_to_change_bind_phone)
        }

        binding.topBar.ivBack.setOnClickListener { view ->
            view.findNavController()
                .navigateUp()
        }
    }

    private fun initData() {
        // Starts the fetch; its progress and result reach the screen only through the two
        // observers below.
        userViewModel.getUser()
        userViewModel.loadState.observe(
            viewLifecycleOwner,
            LoadingObserver(requireContext(), dialog, "加载中...")
        )

        // A null user or phone is printed as the word null after the label.
        userViewModel.userInfo.observe(viewLifecycleOwner) { user ->
            binding.tvCurrentPhone.text = "当前绑定的手机号：${user?.phone}"
        }
    }
}
