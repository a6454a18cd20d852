/*
 * Player screen. The recording is chosen from all recordings sorted newest first, and its path is
 * handed to RecordingPlayerControls; onPause pauses it and onDestroyView releases it. Share sends
 * that file's path. Delete asks for confirmation, releases the player, deletes the file and leaves
 * the screen. Speech to text reloads the user and routes on the result.
 */
package cn.torrivex.sound_recorder.ui.play

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.data.Events
import cn.torrivex.sound_recorder.data.Recording
import cn.torrivex.sound_recorder.databinding.FragmentPlayerBinding
import cn.torrivex.sound_recorder.extensions.deleteRecordings
import cn.torrivex.sound_recorder.extensions.getAllRecordings
import cn.torrivex.sound_recorder.util.StatusBarUtils
import cn.torrivex.sound_recorder.viewmodel.UserViewModel
import cn.torrivex.sound_recorder.widget.CommonDialog
import com.example.commons.activities.BaseSimpleActivity
import com.example.commons.extensions.sharePathsIntent
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus

/**
 * Plays one recording: the one titled "recordName", or the newest when there is no such argument
 * or no such recording. Speech to text is for VIP users.
 */
@AndroidEntryPoint
class PlayerFragment : Hilt_PlayerFragment() {
    private lateinit var binding: FragmentPlayerBinding
    private val userViewModel: UserViewModel by viewModels()
    private var recording: Recording? = null
    private lateinit var controls: RecordingPlayerControls
    /**
     * Marks a user load started by the speech-to-text click. The userInfo observer ignores every
     * other emission, including the value redelivered when the view is recreated.
     */
    private var toText = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPlayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewStatusFill.layoutParams = binding.viewStatusFill.layoutParams.apply {
            height = StatusBarUtils.getStatusBarHeight(requireContext())
        }
        binding.ivBack.setOnClickListener { findNavController().navigateUp() }

        val name = arguments?.getString("recordName")
        // Sorting newest first makes the fallback the newest recording. With "a" at timestamp 1
        // and "b" at 3, a name of "a" picks "a", while a null name or "c" picks "b".
        val recordings = requireContext().getAllRecordings().sortedByDescending { it.timestamp }
        recording = recordings.firstOrNull { it.title == name } ?: recordings.firstOrNull()
        binding.tvMainTitle.text = recording?.title
        controls = with(binding) {
            RecordingPlayerControls(this@PlayerFragment, ivPlayerPause, frameLastFive, frameNextFive, frameSpeed,
                tvSpeed, frameLoop, ivLoopType, playerSeek, tvCurrentProgress, tvTotalProgress)
        }
        // With no recordings the path is null and open makes no player, so play, seek and loop do
        // nothing.
        controls.open(recording?.absolutePath)

        binding.linearShare.setOnClickListener {
            recording?.let { requireActivity().sharePathsIntent(listOf(it.absolutePath), requireContext().packageName) }
        }
        binding.frameDelete.setOnClickListener { showDeleteDialog() }

        // Speech to text: login first, then VIP, then the text screen for this recording.
        binding.linearVoiceToText.setOnClickListener {
            toText = true
            userViewModel.getUser()
        }
        userViewModel.userInfo.observe(viewLifecycleOwner) {
            if (!toText) return@observe
            // Reset before navigating, so a later user load, as when coming back to this screen,
            // does not navigate again.
            toText = false
            // A null user goes to login, and a user whose VIP is not valid goes to payment. Any
            // other user goes to the text screen, with the title passed as recordName so that
            // screen plays the same recording.
            when {
                it == null -> findNavController().navigate(R.id.global_action_to_loginFragment)
                !it.isVipValid -> findNavController().navigate(R.id.player_to_wxPay)
                else -> findNavController().navigate(
                    R.id.player_to_audio_to_text, bundleOf("recordName" to recording?.title)
                )
            }
        }
    }

    private fun showDeleteDialog() {
        val rec = recording ?: return
        val dialog = CommonDialog(requireContext(), R.style.CustomDialog)
        dialog.setType(1)
        dialog.setTitle("是否删除？")
        dialog.setContent("删除后录音文件无法恢复")
        dialog.setAgree {
            dialog.dismiss()
            // Stops playback and frees the player before its file is deleted; the later release in
            // onDestroyView then finds no player.
            controls.release()
            (requireActivity() as BaseSimpleActivity).deleteRecordings(arrayListOf(rec)) {
                // Posts RecordingCompleted once deletion finishes, then leaves a screen whose
                // recording is gone.
                EventBus.getDefault().post(Events.RecordingCompleted())
                findNavController().navigateUp()
            }
        }
        dialog.setDisagree { dialog.dismiss() }
        dialog.show()
    }

    override fun onPause() {
        super.onPause()
        controls.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        controls.release()
    }
}
