/*
 * Binds the personal-info screen to the user loaded by UserViewModel. A null user or an avatar of
 * "default" shows the bundled image; any other avatar is loaded with Glide and circle-cropped.
 * Changing the avatar runs in order: pick an image, copy it to a cache file, upload it through
 * SoundRecordViewModel, then call editUserInfo with the returned url. A successful edit posts
 * UserChanged and reloads the user, which redraws the avatar through the userInfo observer.
 * getUser at the end of onViewCreated starts the first load.
 */
package cn.torrivex.sound_recorder.ui.mine

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.base.vm.LoadingObserver
import cn.torrivex.sound_recorder.data.Events
import cn.torrivex.sound_recorder.data.User
import cn.torrivex.sound_recorder.databinding.FragmentPersonalMsgBinding
import cn.torrivex.sound_recorder.util.StatusBarUtils
import cn.torrivex.sound_recorder.viewmodel.SoundRecordViewModel
import cn.torrivex.sound_recorder.viewmodel.UserViewModel
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import org.greenrobot.eventbus.EventBus

/**
 * Shows the avatar and leads to the user-name screen. A new avatar is picked from the images,
 * uploaded, and its url saved with the current name.
 */
@AndroidEntryPoint
class PersonalMsgFragment : Hilt_PersonalMsgFragment() {
    private lateinit var binding: FragmentPersonalMsgBinding
    private val userViewModel: UserViewModel by viewModels()
    private val soundRecordViewModel: SoundRecordViewModel by viewModels()
    private var user: User? = null
    // uploadUrl keeps its last value, so only an upload started here edits the user.
    private var uploading = false

    /**
     * Registered as a property, before the fragment is created, as the activity-result API
     * requires. A null uri (picker cancelled) or a user not yet loaded starts nothing.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null && user != null) uploadAvatar(uri)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPersonalMsgBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sizes the top bar's fill view to the status bar height.
        binding.topBar.viewStatusFill.layoutParams = binding.topBar.viewStatusFill.layoutParams.apply {
            height = StatusBarUtils.getStatusBarHeight(requireContext())
        }
        binding.topBar.tvMainTitle.text = "个人信息"
        binding.topBar.ivBack.setOnClickListener { findNavController().navigateUp() }
        binding.linearModifyUserName.setOnClickListener {
            findNavController().navigate(R.id.personal_msg_to_modify_user_name)
        }
        binding.linearModifyPhoto.setOnClickListener { pickImage.launch("image/*") }

        userViewModel.userInfo.observe(viewLifecycleOwner) {
            user = it
            if (it == null || it.avatar == "default") {
                binding.ivPhoto.setImageResource(R.drawable.ic_default_user_photo)
            } else {
                Glide.with(this).load(it.avatar).circleCrop().into(binding.ivPhoto)
            }
        }
        soundRecordViewModel.loadState.observe(viewLifecycleOwner, LoadingObserver(requireContext(), dialog, "上传中..."))
        soundRecordViewModel.uploadUrl.observe(viewLifecycleOwner) { url ->
            if (uploading) user?.let { userViewModel.editUserInfo(it.userName, url) }
            // Cleared on every url, even when user is null, so one upload edits the user at most
            // once.
            uploading = false
        }
        userViewModel.editState.observe(viewLifecycleOwner) {
            if (it) {
                EventBus.getDefault().post(Events.UserChanged())
                userViewModel.getUser()
            }
        }
        userViewModel.getUser()
    }

    private fun uploadAvatar(uri: Uri) {
        // A fixed name in the cache dir, so each pick overwrites the previous copy.
        val file = File(requireContext().cacheDir, "avatar.jpg")
        // use closes both streams; a null stream from the resolver returns before any upload
        // starts.
        requireContext().contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        } ?: return
        // Set only after the copy has succeeded, just before the upload whose url the observer
        // waits for.
        uploading = true
        soundRecordViewModel.uploadRecordFile(file.absolutePath)
    }
}
