package cn.torrivex.sound_recorder.ui.record

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.base.vm.LoadingObserver
import cn.torrivex.sound_recorder.data.Recording
import cn.torrivex.sound_recorder.databinding.FragmentAudioToTextBinding
import cn.torrivex.sound_recorder.extensions.getAllRecordings
import cn.torrivex.sound_recorder.util.StatusBarUtils
import cn.torrivex.sound_recorder.util.showToast
import cn.torrivex.sound_recorder.viewmodel.SoundRecordViewModel
import com.example.commons.extensions.getFormattedDuration
import com.example.commons.extensions.shareTextIntent
import dagger.hilt.android.AndroidEntryPoint

/**
 * Speech to text for the recording titled "recordName" (the newest one without it): the file is
 * uploaded, a recognition task is submitted for its url and asked for until it is finished. The
 * recording can be played alongside; the text can be edited, copied and shared.
 */
@AndroidEntryPoint
class AudioToTextFragment : Hilt_AudioToTextFragment() {
    private lateinit var binding: FragmentAudioToTextBinding
    private val soundRecordViewModel: SoundRecordViewModel by viewModels()
    private var recording: Recording? = null
    private var player: MediaPlayer? = null
    private val speeds = floatArrayOf(1f, 1.5f, 2f, 0.5f)
    private var speedIndex = 0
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
        binding = FragmentAudioToTextBinding.inflate(inflater, container, false)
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

        binding.btnCopyTxt.setOnClickListener {
            val text = binding.etResult.text.toString()
            if (text.isEmpty()) return@setOnClickListener showToast(this, "暂无可用文本")
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("label", text))
            showToast(this, "已复制到粘贴板")
        }
        binding.ivTopShare.setOnClickListener {
            val text = binding.etResult.text.toString()
            if (text.isEmpty()) return@setOnClickListener showToast(this, "暂无可用文本")
            requireActivity().shareTextIntent(text)
        }

        soundRecordViewModel.loadState.observe(viewLifecycleOwner, LoadingObserver(requireContext(), dialog, "识别中..."))
        soundRecordViewModel.uploadUrl.observe(viewLifecycleOwner) { soundRecordViewModel.submitTask(it) }
        soundRecordViewModel.taskId.observe(viewLifecycleOwner) { soundRecordViewModel.queryTask(it) }
        soundRecordViewModel.textResult.observe(viewLifecycleOwner) {
            val data = it.data as? Map<*, *>
            if (data?.get("status") == "finished") {
                val text = data["text"]?.toString().orEmpty()
                binding.etResult.setText(text)
                if (text.isEmpty()) binding.etResult.hint = "识别结果为空"
            } else {
                handler.postDelayed({ soundRecordViewModel.taskId.value?.let { id -> soundRecordViewModel.queryTask(id) } }, 2000)
            }
        }
        if (soundRecordViewModel.uploadUrl.value == null) {
            recording?.let { soundRecordViewModel.uploadRecordFile(it.absolutePath) }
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

    override fun onPause() {
        super.onPause()
        player?.takeIf { it.isPlaying }?.let { togglePlay() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
        player?.release()
        player = null
    }
}
