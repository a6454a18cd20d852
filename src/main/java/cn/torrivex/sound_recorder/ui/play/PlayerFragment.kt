package cn.torrivex.sound_recorder.ui.play

import android.media.MediaPlayer
import android.media.PlaybackParams
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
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
import cn.torrivex.sound_recorder.util.showToast
import cn.torrivex.sound_recorder.viewmodel.UserViewModel
import cn.torrivex.sound_recorder.widget.CommonDialog
import com.example.commons.activities.BaseSimpleActivity
import com.example.commons.extensions.getFormattedDuration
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
    private var player: MediaPlayer? = null
    private val speeds = floatArrayOf(1f, 1.5f, 2f, 0.5f)
    private var speedIndex = 0
    private var toText = false
    private val handler = Handler(Looper.getMainLooper())
    private val progress = object : Runnable {
        override fun run() {
            player?.let { showProgress(it.currentPosition) }
            handler.postDelayed(this, 500)
        }
    }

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
        val recordings = requireContext().getAllRecordings().sortedByDescending { it.timestamp }
        recording = recordings.firstOrNull { it.title == name } ?: recordings.firstOrNull()
        binding.tvMainTitle.text = recording?.title
        initPlayer()

        binding.ivPlayerPause.setOnClickListener { togglePlay() }
        binding.frameLastFive.setOnClickListener { seekBy(-5000) }
        binding.frameNextFive.setOnClickListener { seekBy(5000) }
        binding.frameSpeed.setOnClickListener {
            speedIndex = (speedIndex + 1) % speeds.size
            binding.tvSpeed.text = "${speeds[speedIndex]}X"
            player?.let { if (it.isPlaying) it.playbackParams = PlaybackParams().setSpeed(speeds[speedIndex]) }
        }
        binding.frameLoop.setOnClickListener {
            val p = player ?: return@setOnClickListener
            p.isLooping = !p.isLooping
            binding.ivLoopType.setImageResource(if (p.isLooping) R.drawable.ic_sequence_type else R.drawable.ic_sequence_type_false)
        }
        binding.playerSeek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) player?.seekTo(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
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
            toText = false
            when {
                it == null -> findNavController().navigate(R.id.global_action_to_loginFragment)
                !it.isVipValid -> findNavController().navigate(R.id.player_to_wxPay)
                else -> findNavController().navigate(
                    R.id.player_to_audio_to_text, bundleOf("recordName" to recording?.title)
                )
            }
        }
    }

    private fun initPlayer() {
        val path = recording?.absolutePath ?: return
        val mediaPlayer = MediaPlayer()
        try {
            mediaPlayer.setDataSource(path)
            mediaPlayer.prepare()
        } catch (e: Exception) {
            mediaPlayer.release()
            showToast(this, "无法播放该录音")
            return
        }
        mediaPlayer.setOnCompletionListener { binding.ivPlayerPause.setImageResource(R.drawable.ic_player_start) }
        player = mediaPlayer
        binding.playerSeek.max = mediaPlayer.duration
        binding.tvTotalProgress.text = (mediaPlayer.duration / 1000).getFormattedDuration()
        showProgress(0)
        handler.post(progress)
    }

    private fun togglePlay() {
        val p = player ?: return
        if (p.isPlaying) {
            p.pause()
        } else {
            p.start()
            if (speedIndex != 0) p.playbackParams = PlaybackParams().setSpeed(speeds[speedIndex])
        }
        binding.ivPlayerPause.setImageResource(if (p.isPlaying) R.drawable.ic_player_pause else R.drawable.ic_player_start)
    }

    private fun seekBy(delta: Int) {
        val p = player ?: return
        p.seekTo((p.currentPosition + delta).coerceIn(0, p.duration))
        showProgress(p.currentPosition)
    }

    private fun showProgress(position: Int) {
        binding.playerSeek.progress = position
        binding.tvCurrentProgress.text = (position / 1000).getFormattedDuration()
    }

    private fun showDeleteDialog() {
        val rec = recording ?: return
        val dialog = CommonDialog(requireContext(), R.style.CustomDialog)
        dialog.setType(1)
        dialog.setTitle("是否删除？")
        dialog.setContent("删除后录音文件无法恢复")
        dialog.setAgree {
            dialog.dismiss()
            releasePlayer()
            (requireActivity() as BaseSimpleActivity).deleteRecordings(arrayListOf(rec)) {
                EventBus.getDefault().post(Events.RecordingCompleted())
                findNavController().navigateUp()
            }
        }
        dialog.setDisagree { dialog.dismiss() }
        dialog.show()
    }

    override fun onPause() {
        super.onPause()
        player?.takeIf { it.isPlaying }?.let { togglePlay() }
    }

    private fun releasePlayer() {
        handler.removeCallbacks(progress)
        player?.release()
        player = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releasePlayer()
    }
}
