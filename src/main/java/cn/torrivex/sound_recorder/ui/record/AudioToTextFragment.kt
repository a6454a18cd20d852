/*
 * A chain of SoundRecordViewModel LiveData does the recognition. The upload yields uploadUrl,
 * whose observer submits a task; the resulting taskId is queried, and each textResult that is not
 * finished schedules another query of the current taskId 2 s later. A finished result fills the
 * editable text field. The recording is chosen and played as on the player screen, and
 * onDestroyView drops pending queries and the player.
 */
package cn.torrivex.sound_recorder.ui.record

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.base.vm.LoadingObserver
import cn.torrivex.sound_recorder.data.Recording
import cn.torrivex.sound_recorder.databinding.FragmentAudioToTextBinding
import cn.torrivex.sound_recorder.extensions.getAllRecordings
import cn.torrivex.sound_recorder.ui.play.RecordingPlayerControls
import cn.torrivex.sound_recorder.util.StatusBarUtils
import cn.torrivex.sound_recorder.util.showToast
import cn.torrivex.sound_recorder.viewmodel.SoundRecordViewModel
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
    private lateinit var controls: RecordingPlayerControls
    /**
     * Holds the delayed re-queries on the main thread, so onDestroyView can cancel them.
     */
    private val handler = Handler(Looper.getMainLooper())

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
        controls = with(binding) {
            RecordingPlayerControls(this@AudioToTextFragment, ivPlayerPause, frameLastFive, frameNextFive, frameSpeed,
                tvSpeed, frameLoop, ivLoopType, playerSeek, tvCurrentProgress, tvTotalProgress)
        }
        controls.open(recording?.absolutePath)

        binding.btnCopyTxt.setOnClickListener {
            val text = binding.etResult.text.toString()
            // Empty text shows a toast instead of copying; sharing below does the same.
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
        // Each url emitted submits a recognition task for it.
        soundRecordViewModel.uploadUrl.observe(viewLifecycleOwner) { soundRecordViewModel.submitTask(it) }
        soundRecordViewModel.taskId.observe(viewLifecycleOwner) { soundRecordViewModel.queryTask(it) }
        soundRecordViewModel.textResult.observe(viewLifecycleOwner) {
            // The result data is read as a map; anything else, or a status other than "finished",
            // counts as still running. So {"status":"running"} queries again after 2000 ms, while
            // {"status":"finished"} with no "text" shows empty text and the empty-result hint.
            val data = it.data as? Map<*, *>
            if (data?.get("status") == "finished") {
                val text = data["text"]?.toString().orEmpty()
                binding.etResult.setText(text)
                if (text.isEmpty()) binding.etResult.hint = "识别结果为空"
            } else {
                // taskId is read when the delay ends, and a null id stops polling.
                handler.postDelayed({ soundRecordViewModel.taskId.value?.let { id -> soundRecordViewModel.queryTask(id) } }, 2000)
            }
        }
        // A url already in the view model means this fragment uploaded before, as when the view is
        // recreated, so no second upload starts. With no recording, nothing starts.
        if (soundRecordViewModel.uploadUrl.value == null) {
            recording?.let { soundRecordViewModel.uploadRecordFile(it.absolutePath) }
        }
    }

    override fun onPause() {
        super.onPause()
        controls.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A null token removes every pending re-query, so none runs after the view is gone.
        handler.removeCallbacksAndMessages(null)
        // Stops the progress loop and frees the player.
        controls.release()
    }
}
