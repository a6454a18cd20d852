/*
 * Lets the user change their user name. initView sizes the top bar, wires back and save, and asks
 * UserViewModel for the current user. initData then observes the user info, which fills the name
 * field and keeps the avatar, and observes the edit state, which closes the screen. Saving only
 * happens once user info has arrived and the name is non-empty.
 */
package cn.torrivex.sound_recorder.ui.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import cn.torrivex.sound_recorder.data.Events
import cn.torrivex.sound_recorder.databinding.FragmentModifyUserNameBinding
import cn.torrivex.sound_recorder.util.showToast
import cn.torrivex.sound_recorder.util.StatusBarUtils
import cn.torrivex.sound_recorder.viewmodel.UserViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class ModifyUserNameFragment : Hilt_ModifyUserNameFragment() {
    private lateinit var binding: FragmentModifyUserNameBinding
    /**
     * Stays false until userInfo first emits, so the save button does nothing before the name and
     * avatar are known.
     */
    private var userLoaded: Boolean = false
    private val userViewModel: UserViewModel by viewModels()
    /**
     * Set from the loaded user and sent back with the new name, so the edit keeps the current
     * avatar.
     */
    private var avatar = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentModifyUserNameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }


    private fun initView() {
        // Makes the filler view as tall as the status bar so the title bar sits just below it.
        val statusHeight = StatusBarUtils.getStatusBarHeight(requireContext())
        val layoutParams = binding.topBar.viewStatusFill.layoutParams
        layoutParams.height = statusHeight
        binding.topBar.viewStatusFill.layoutParams = layoutParams
        binding.topBar.tvMainTitle.text = "用户名称"
        binding.topBar.ivBack.setOnClickListener {
            it.findNavController().navigateUp()
        }

        //获取用户信息
        userViewModel.getUser()

        //保存修改的用户名称
        binding.btnSave.setOnClickListener {
            if (userLoaded) {
                val userName = binding.etUserName.text.toString()
                if (userName.isEmpty()) {
                    // Uses the field's hint text as the warning message.
                    showToast(this, binding.etUserName.hint.toString())
                    return@setOnClickListener
                }
                userViewModel.editUserInfo(userName, avatar)
            }
        }
    }

    private fun initData() {
        //观察用户信息
        userViewModel.userInfo.observe(viewLifecycleOwner) {
            avatar = it?.avatar.toString()
            binding.etUserName.setText(it?.userName)
            userLoaded = true
        }

        //观察用户信息修改状态
        userViewModel.editState.observe(viewLifecycleOwner) {
            // Runs on any emission of editState, whatever its value.
            showToast(this, "修改成功")
            // Lets EventBus subscribers refresh their user data after the edit.
            EventBus.getDefault().post(Events.UserChanged())
            findNavController().navigateUp()
        }
    }
}
