package cn.torrivex.sound_recorder.ui.file

import android.content.ContentValues
import android.media.MediaPlayer
import android.media.MediaScannerConnection
import android.media.PlaybackParams
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.data.Events
import cn.torrivex.sound_recorder.data.Recording
import cn.torrivex.sound_recorder.databinding.DialogBubbleBinding
import cn.torrivex.sound_recorder.databinding.FragmentFileBinding
import cn.torrivex.sound_recorder.extensions.config
import cn.torrivex.sound_recorder.extensions.createFolder
import cn.torrivex.sound_recorder.extensions.deleteRecordings
import cn.torrivex.sound_recorder.extensions.getAllRecordings
import cn.torrivex.sound_recorder.extensions.getDefaultRecordingsRelativePath
import cn.torrivex.sound_recorder.ui.file.adapter.RecordAdapter
import cn.torrivex.sound_recorder.ui.record.RefreshRecordingsListener
import cn.torrivex.sound_recorder.util.StatusBarUtils
import cn.torrivex.sound_recorder.util.showToast
import cn.torrivex.sound_recorder.viewmodel.SoundRecordViewModel
import cn.torrivex.sound_recorder.viewmodel.UserViewModel
import cn.torrivex.sound_recorder.widget.CommonBottomDialog
import cn.torrivex.sound_recorder.widget.CommonDialog
import cn.torrivex.sound_recorder.widget.FolderSettingsDialog
import cn.torrivex.sound_recorder.widget.RenameRecordingDialog
import com.anythink.nativead.api.ATNative
import com.example.commons.activities.BaseSimpleActivity
import com.example.commons.extensions.getCurrentFormattedDateTime
import com.example.commons.extensions.getFilenameFromPath
import com.example.commons.extensions.getFormattedDuration
import com.example.commons.extensions.getMimeType
import com.example.commons.extensions.sharePathsIntent
import com.example.commons.extensions.showErrorToast
import com.example.commons.helpers.ensureBackgroundThread
import com.example.commons.helpers.isRPlus
import com.xujiaji.happybubble.BubbleDialog
import dagger.hilt.android.AndroidEntryPoint
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The recordings tab: the recordings of the current sub folder, newest first, filtered by the
 * search text and marked when a cloud copy exists. A tap plays a recording in the bar below and
 * opens its operations (to text, edit, share); the edit sheet renames, converts or deletes it.
 */
@AndroidEntryPoint
class FileFragment : Hilt_FileFragment(), RefreshRecordingsListener {
    private lateinit var binding: FragmentFileBinding
    internal val soundRecordViewModel: SoundRecordViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()
    private lateinit var adapter: RecordAdapter
    private var current: Recording? = null
    private var player: MediaPlayer? = null
    private var looping = false
    private val speeds = floatArrayOf(1f, 1.5f, 2f, 0.5f)
    private var speedIndex = 0
    /**
     * What the next user answer is for: 1 the cloud list, 2 speech to text, 3 the list's native ad
     * (requested for users without VIP); 0 nothing.
     */
    private var userAction = 0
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
        binding = FragmentFileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        binding.viewStatusFill.layoutParams = binding.viewStatusFill.layoutParams.apply {
            height = StatusBarUtils.getStatusBarHeight(requireContext())
        }
        binding.tvFolder.setOnClickListener {
            (requireActivity() as BaseSimpleActivity).createFolder(requireContext().config.saveRecordingsFolder, ShowFolderOnPermission(this))
        }
        binding.linearCloud.setOnClickListener { askUser(1) }
        binding.frameAdd.setOnClickListener { showAddBubble() }
        binding.etSearch.doAfterTextChanged { refreshRecordings() }
        binding.swipe.setOnRefreshListener {
            soundRecordViewModel.getCloudAllRecordList()
            refreshRecordings()
        }
        initList()
        initPlayerBar()

        userViewModel.userInfo.observe(viewLifecycleOwner) { user ->
            val action = userAction
            userAction = 0
            when {
                action == 0 -> {}
                action == 3 -> if (user?.isVipValid != true) adapter.setNativeAdHandler(
                    ATNative(requireContext(), "b65935f72c9d10", NativeNetworkListener()).apply { makeAdRequest() })
                user == null -> findNavController().navigate(R.id.global_action_to_loginFragment)
                action == 1 -> findNavController().navigate(R.id.main_to_cloud_record_batch_manage)
                !user.isVipValid -> findNavController().navigate(R.id.main_to_wxPay)
                else -> findNavController().navigate(R.id.main_to_audio_to_text, bundleOf("recordName" to current?.title))
            }
        }
        // Cloud copies are matched by timestamp; a cloud rename ends in a refresh too.
        soundRecordViewModel.allSoundRecordList.observe(viewLifecycleOwner) { refreshRecordings() }
        soundRecordViewModel.renameRecord.observe(viewLifecycleOwner) { refreshRecordings() }
        soundRecordViewModel.getCloudAllRecordList()
        refreshRecordings()
        askUser(3)
    }

    private fun initList() {
        adapter = RecordAdapter()
        binding.recordRv.layoutManager = LinearLayoutManager(requireContext())
        binding.recordRv.adapter = adapter
        adapter.setEmptyView(R.layout.empty_list)
        adapter.setOnItemClickListener { _, _, position -> playRecording(adapter.data[position], true) }
        // The operation buttons show only on the current row, so they act on the current recording.
        adapter.addChildClickViewIds(R.id.frame_item_convert, R.id.frame_item_edit, R.id.frame_item_share)
        adapter.setOnItemChildClickListener { _, view, _ ->
            val recording = current ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.frame_item_convert -> askUser(2)
                R.id.frame_item_edit -> showEditDialog(recording)
                else -> requireActivity().sharePathsIntent(listOf(recording.absolutePath), requireContext().packageName)
            }
        }
    }

    private fun initPlayerBar() {
        binding.ivPlayerPause.setOnClickListener { togglePlay() }
        binding.tvRecordName.setOnClickListener {
            current?.let { findNavController().navigate(R.id.main_to_player, bundleOf("recordName" to it.title)) }
        }
        binding.frameSpeed.setOnClickListener {
            speedIndex = (speedIndex + 1) % speeds.size
            binding.tvSpeed.text = "${speeds[speedIndex]}X"
            player?.let { if (it.isPlaying) it.playbackParams = PlaybackParams().setSpeed(speeds[speedIndex]) }
        }
        binding.frameLoop.setOnClickListener {
            looping = !looping
            player?.isLooping = looping
            binding.ivLoopType.setImageResource(if (looping) R.drawable.ic_sequence_type else R.drawable.ic_sequence_type_false)
        }
        binding.playerSeek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) player?.seekTo(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    private fun askUser(action: Int) {
        userAction = action
        userViewModel.getUser()
    }

    override fun refreshRecordings() {
        val folder = requireContext().config.saveSubRecordingsFolder
        val keyword = binding.etSearch.text.toString()
        val cloud = soundRecordViewModel.allSoundRecordList.value.orEmpty()
        val recordings = requireContext().getAllRecordings()
            .filter { File(it.absolutePath).parentFile?.name == folder && it.title.contains(keyword, true) }
            .sortedWith(GetRecordingsComparator())
        recordings.forEach { recording ->
            cloud.firstOrNull { it.timestamp == recording.timestamp.toString() }?.let {
                recording.backup = true
                recording.cloudId = it.id
            }
        }
        binding.tvFolder.text = folder
        adapter.setList(recordings)
        binding.swipe.isRefreshing = false
    }

    override fun playRecording(recording: Recording, playOnPrepared: Boolean) {
        releasePlayer()
        current = recording
        adapter.updateCurrentRecording(recording.id)
        binding.tvRecordName.text = recording.title
        binding.ivPlayerPause.setImageResource(R.drawable.ic_player_start)
        val mediaPlayer = MediaPlayer()
        try {
            mediaPlayer.setDataSource(recording.absolutePath)
            mediaPlayer.prepare()
        } catch (e: Exception) {
            mediaPlayer.release()
            showToast(this, "无法播放该录音")
            return
        }
        mediaPlayer.isLooping = looping
        mediaPlayer.setOnCompletionListener { binding.ivPlayerPause.setImageResource(R.drawable.ic_player_start) }
        player = mediaPlayer
        binding.playerSeek.max = mediaPlayer.duration
        binding.tvTotalProgress.text = (mediaPlayer.duration / 1000).getFormattedDuration()
        showProgress(0)
        handler.post(progress)
        if (playOnPrepared) togglePlay()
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

    private fun showProgress(position: Int) {
        binding.playerSeek.progress = position
        binding.tvCurrentProgress.text = (position / 1000).getFormattedDuration()
    }

    private fun releasePlayer() {
        handler.removeCallbacks(progress)
        player?.release()
        player = null
    }

    private fun showAddBubble() {
        val bubble = DialogBubbleBinding.inflate(layoutInflater)
        val dialog = BubbleDialog(requireContext())
        dialog.setTransParentBackground()
        dialog.setPosition(BubbleDialog.Position.BOTTOM)
        dialog.addContentView(bubble.root)
        bubble.btnTopLead.setOnClickListener {
            dialog.dismiss()
            findNavController().navigate(R.id.main_to_lead_or_merge, bundleOf("title" to "音频导入", "isLead" to true))
        }
        bubble.btnTopManage.setOnClickListener {
            dialog.dismiss()
            findNavController().navigate(R.id.main_to_batch_manage)
        }
        // Merging has no screen yet, as on the home tab.
        bubble.btnTopMerge.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun showEditDialog(recording: Recording) {
        val dialog = CommonBottomDialog(requireContext(), R.style.BottomSheetEdit)
        dialog.setType(1)
        dialog.setCancel { dialog.dismiss() }
        dialog.setRename {
            dialog.dismiss()
            RenameRecordingDialog(
                requireContext(), R.style.BottomSheetEdit, "重命名", 1, "",
                requireActivity() as BaseSimpleActivity, recording, "",
                callback = RenameRecordingCallback(recording, this)
            ).show()
        }
        dialog.setConvert {
            dialog.dismiss()
            showFormatDialog(recording)
        }
        dialog.setDelete {
            dialog.dismiss()
            showDeleteDialog()
        }
        dialog.show()
    }

    private fun showFormatDialog(recording: Recording) {
        val dialog = CommonBottomDialog(requireContext(), R.style.BottomSheetEdit)
        dialog.setType(2)
        dialog.setCancel { dialog.dismiss() }
        dialog.setWav { dialog.dismiss(); convert(recording, "wav") }
        dialog.setMp3 { dialog.dismiss(); convert(recording, "mp3") }
        dialog.setAac { dialog.dismiss(); convert(recording, "aac") }
        dialog.setM4a { dialog.dismiss(); convert(recording, "m4a") }
        dialog.show()
    }

    /**
     * ffmpeg writes the copy into the app cache on Android 11+ (addFileInNewMediaStore moves it
     * into the recordings folder) and straight into the recordings folder before.
     */
    private fun convert(recording: Recording, extension: String) {
        val folder = if (isRPlus()) requireActivity().cacheDir.absolutePath else requireContext().config.saveRecordingsFolder
        val outPath = "$folder/${recording.title}_${requireContext().getCurrentFormattedDateTime()}.$extension"
        showLoading("转换中...")
        val command = RxFFmpegCommandList().append("-i").append(recording.absolutePath).append(outPath).build()
        RxFFmpegInvoke.getInstance().runCommandRxJava(command).subscribe(object : RxFFmpegSubscriber() {
            override fun onFinish() = ensureBackgroundThread(ConvertRecordingOnFinish(this@FileFragment, outPath))
            override fun onProgress(progress: Int, progressTime: Long) {}
            override fun onCancel() = dismissLoading()
            override fun onError(message: String) {
                dismissLoading()
                showToast(this@FileFragment, "转换失败")
            }
        })
    }

    fun addFileInNewMediaStore(path: String) {
        val name = path.getFilenameFromPath()
        val values = ContentValues().apply {
            put(MediaStore.Audio.Media.DISPLAY_NAME, name)
            put(MediaStore.Audio.Media.TITLE, name.substringBeforeLast("."))
            put(MediaStore.Audio.Media.MIME_TYPE, name.getMimeType())
            put(MediaStore.Audio.Media.RELATIVE_PATH, requireContext().getDefaultRecordingsRelativePath(requireContext().config.saveSubRecordingsFolder))
        }
        val resolver = requireContext().contentResolver
        try {
            val uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values) ?: return
            resolver.openOutputStream(uri)?.use { out -> File(path).inputStream().use { it.copyTo(out) } }
            File(path).delete()
        } catch (e: Exception) {
            requireContext().showErrorToast(e)
        }
    }

    fun addFileInLegacyMediaStore(path: String) {
        MediaScannerConnection.scanFile(requireContext(), arrayOf(path), null, null)
    }

    private fun showDeleteDialog() {
        val dialog = CommonDialog(requireContext(), R.style.CustomDialog)
        dialog.setType(1)
        dialog.setTitle("是否删除？")
        dialog.setContent("删除后录音文件无法恢复")
        dialog.setAgree {
            dialog.dismiss()
            releasePlayer()
            ensureBackgroundThread(DeleteRecordingsAction(this))
        }
        dialog.setDisagree { dialog.dismiss() }
        dialog.show()
    }

    fun deleteMediaStoreRecordings() {
        val recording = current ?: return
        (requireActivity() as BaseSimpleActivity).deleteRecordings(arrayListOf(recording)) {
            requireActivity().runOnUiThread {
                current = null
                binding.tvRecordName.text = ""
                refreshRecordings()
            }
        }
    }

    fun showFolderBottomDialog() {
        FolderSettingsDialog(
            requireContext(),
            R.style.BottomSheetEdit,
            0,
            "选择文件夹",
            requireActivity() as BaseSimpleActivity,
            requireContext().config.saveRootRecordingsFolder
        ) { which, name, _ ->
            if (which == 0 && name != requireContext().config.saveSubRecordingsFolder) {
                requireContext().config.saveSubRecordingsFolder = name
                refreshRecordings()
            }
        }.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun recordingCompleted(event: Events.RecordingCompleted) = refreshRecordings()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun recordingTrashUpdated(event: Events.RecordingTrashUpdated) = refreshRecordings()

    override fun onPause() {
        super.onPause()
        player?.takeIf { it.isPlaying }?.let { togglePlay() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        releasePlayer()
    }
}
