/*
 * Lets the user act on several recordings in the current sub folder at once: select all, delete,
 * share, move up to three, or back up to three to the cloud. The list is built when the cloud
 * record list arrives. Local recordings are matched to cloud records by timestamp string, marked
 * as backed up with their cloud id, sorted newest first and narrowed to the configured sub folder.
 * refreshRecordings clears the selection and asks for the cloud list again, so every change passes
 * back through that one observer. Observers set up in initData count upload and cloud rename
 * results, and moveCloudSize is shared between the move callback and the rename counter.
 */
package cn.torrivex.sound_recorder.ui.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.data.Events
import cn.torrivex.sound_recorder.data.Recording
import cn.torrivex.sound_recorder.databinding.FragmentRecordBatchManageBinding
import cn.torrivex.sound_recorder.extensions.config
import cn.torrivex.sound_recorder.extensions.createFolder
import cn.torrivex.sound_recorder.extensions.deleteRecordings
import cn.torrivex.sound_recorder.extensions.getAllRecordings
import cn.torrivex.sound_recorder.helpers.getAudioFileContentUri
import cn.torrivex.sound_recorder.ui.file.adapter.RecordAdapter
import cn.torrivex.sound_recorder.util.StatusBarUtils
import cn.torrivex.sound_recorder.util.showToast
import cn.torrivex.sound_recorder.viewmodel.SoundRecordViewModel
import cn.torrivex.sound_recorder.viewmodel.UserViewModel
import cn.torrivex.sound_recorder.widget.CommonDialog
import cn.torrivex.sound_recorder.widget.FolderSettingsDialog
import com.example.commons.activities.BaseSimpleActivity
import com.example.commons.extensions.getDoesFilePathExist
import com.example.commons.extensions.sharePathsIntent
import com.example.commons.extensions.toFileDirItem
import com.example.commons.extensions.toast
import com.example.commons.helpers.ensureBackgroundThread
import com.example.commons.helpers.isRPlus
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus

/**
 * Hilt injects this fragment through the generated Hilt_RecordBatchManageFragment base, which
 * supplies the view models declared below.
 */
@AndroidEntryPoint
class RecordBatchManageFragment : Hilt_RecordBatchManageFragment() {
    private lateinit var binding: FragmentRecordBatchManageBinding

    /**
     * Created in initRecordList; it holds both the shown list and the set of selected ids that
     * every batch action reads.
     */
    internal lateinit var adapter: RecordAdapter

    /**
     * Scoped to this fragment; it supplies the cloud list and upload and rename results, and it
     * performs uploads and renames.
     */
    internal val soundRecordViewModel: SoundRecordViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()

    /**
     * The latest merged local list, including recordings outside the sub folder, sorted newest
     * first.
     */
    private var allCloudRecordings = ArrayList<Recording>()
    /**
     * Set to the number of backed-up recordings in a move, just before their renames are sent; the
     * rename observer finishes the move when its count reaches this value.
     */
    internal var moveCloudSize = 0
    /**
     * Only ever set to true, once a non-null user arrives; until then, tapping upload goes to the
     * login screen.
     */
    private var isLogin = false
    /**
     * Tracks the label of tvSubTitle; setSubTitleStatus is the only place that flips it.
     */
    private var isSelectAll = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without attaching, because the fragment host adds the returned
        // root itself.
        binding = FragmentRecordBatchManageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView must come first, because it creates the adapter that the observers in initData
        // read.
        initView()
        initData()
    }

    private fun initData() {
        // These counters are locals captured by the observer lambdas, so they persist across
        // emissions but start again at 0 each time the view is created.
        var index = 0
        var failures = 0
        // The user is requested before the observer is added; when the value arrives, it only
        // switches isLogin on.
        userViewModel.getUser()
        userViewModel.userInfo.observe(viewLifecycleOwner) {
            if (it != null) {
                isLogin = true
            }
        }
        soundRecordViewModel.uploadResult.observe(viewLifecycleOwner) {
            if (it.code == 200) {
                // Each successful upload result advances the counter; the loading dialog is closed
                // and the list refreshed only once the count equals the number of selected keys.
                // Any non-200 result closes the loading dialog at once and is counted too, so both
                // counters are back at 0 once every result of the batch is in.
                index++
                if (index == adapter.selectedKeys.size) {
                    index = 0
                    dismissLoading()
                    showToast(this, "备份成功")
                    refreshRecordings()
                }
            } else {
                dismissLoading()
                showToast(this, it.message)
                failures++
            }
            if (index + failures == adapter.selectedKeys.size) {
                index = 0
                failures = 0
            }

        }
        // Counts rename results for the backed-up recordings of one move; compare with
        // moveCloudSize, which is set in showFolderBottomDialog.
        var moveIndex = 0
        soundRecordViewModel.renameRecord.observe(viewLifecycleOwner) {
            moveIndex++
            if (moveIndex == moveCloudSize) {
                dismissLoading()
                moveIndex = 0
                moveCloudSize = 0 // 重置移动数量
                refreshRecordings()
            }
        }
        // The request is sent before observing; the observer still receives the result, since
        // LiveData delivers its latest value to a new observer.
        soundRecordViewModel.getCloudAllRecordList()
        soundRecordViewModel.allSoundRecordList.observe(viewLifecycleOwner) { cloudRecords ->
            val records = requireContext().getAllRecordings()
            // Local timestamps are turned into strings so they can be compared with the cloud
            // timestamps, which are compared as strings throughout; for example, a local 1000
            // matches a cloud "1000".
            val timestamps = records.map { recording -> recording.timestamp.toString() }
            val cloudTimestamps = cloudRecords.map { recording -> recording.timestamp }
            //获取在timestamps和cloudTimestamps中都存在的时间戳
            val backupTimestamps = timestamps.intersect(cloudTimestamps.toSet())
            //过滤cloudRecords列表中timestamp存在于backupTimestamps中的元素
            val backupRecords = cloudRecords.filter { recording ->
                backupTimestamps.contains(recording.timestamp)
            }
            // first cannot fail here, because a record is marked backed up only when its timestamp
            // string comes from a cloud record in backupRecords. With duplicate cloud timestamps,
            // the first match supplies the id.
            records.forEach { record ->
                val timestamp = record.timestamp
                record.backup = backupTimestamps.contains(timestamp.toString())
                if (record.backup) {
                    //获取backupRecords中timestamp等于该timestamp的对象，并取出其id
                    val backupRecord =
                        backupRecords.first { recording -> recording.timestamp == timestamp.toString() }
                    record.cloudId = backupRecord.id
                }
            }
            allCloudRecordings = records
            allCloudRecordings.sortByDescending { recording ->
                recording.timestamp
            }

            // Keeps only recordings whose parent directory name equals the sub folder exactly. For
            // example, "/x/Rec/Work/a.m4a" splits to [..., "Work", "a.m4a"], so it[size - 2] is
            // "Work".
            val subFolderRecordings =
                allCloudRecordings.filter { recording -> // 过滤子目录的录音
                    recording.absolutePath.split("/").let {
                        it[it.size - 2] == requireContext().config.saveSubRecordingsFolder
                    }
                }.toMutableList()

            // The old rows are dropped before setList, so a repeated emission replaces the list
            // instead of adding to it.
            adapter.data.clear()
            adapter.setList(subFolderRecordings)
        }
    }

    private fun initView() {
        // Sizes the filler view to the status bar height, so content starts below the status bar.
        val statusHeight = StatusBarUtils.getStatusBarHeight(requireContext())
        val layoutParams =
            binding.viewStatusFill.layoutParams.apply {
                height = statusHeight
            }
        binding.viewStatusFill.layoutParams = layoutParams
        initRecordList()
        binding.apply {
            ivBack.setOnClickListener {
                findNavController().navigateUp()
            }
            tvFolder.text = requireContext().config.saveSubRecordingsFolder
            // If the recordings folder is missing, it is created first, and the picker opens only
            // if creation succeeds; type 0 means picking a sub folder to view.
            tvFolder.setOnClickListener {
                if (!requireActivity().getDoesFilePathExist(requireContext().config.saveRecordingsFolder)) {
                    (requireActivity() as BaseSimpleActivity).createFolder(requireContext().config.saveRecordingsFolder) { created ->
                        if (created) {
                            showFolderBottomDialog(0)
                        }
                    }

                } else {
                    showFolderBottomDialog(0)
                }
            }
            tvSubTitle.setOnClickListener {
                if (adapter.data.isEmpty()) {
                    showToast(this@RecordBatchManageFragment, "暂无可操作的数据")
                    return@setOnClickListener
                }
                // The adapter changes the selection first; setSubTitleStatus then flips
                // isSelectAll and shows the new count.
                if (!isSelectAll) {
                    adapter.selectAll()

                } else {
                    adapter.cancelSelectAll()
                }
                setSubTitleStatus()
            }

            linearManageDelete.setOnClickListener {
                //delete
                if (adapter.selectedKeys.size <= 0) {
                    showToast(this@RecordBatchManageFragment, "请选择所需删除的录音")
                    return@setOnClickListener
                }
                showDeleteDialog()
            }

            linearManageDrive.setOnClickListener {
                //share
                if (adapter.selectedKeys.size <= 0) {
                    showToast(this@RecordBatchManageFragment, "请选择所需导出的录音")
                    return@setOnClickListener
                }
                shareRecordings()
            }
            linearManageMove.setOnClickListener {
                //move
                if (adapter.selectedKeys.size <= 0) {
                    showToast(this@RecordBatchManageFragment, "请选择所需移动的录音")
                    return@setOnClickListener
                }
                // Moves and backups are both capped at three selected recordings per batch.
                if (adapter.selectedKeys.size > 3) {
                    showToast(this@RecordBatchManageFragment, "一次最多移动3条录音")
                    return@setOnClickListener
                }
                if (!requireActivity().getDoesFilePathExist((requireContext().config.saveRecordingsFolder))) {
                    (requireActivity() as BaseSimpleActivity).createFolder(requireContext().config.saveRecordingsFolder) { created ->
                        if (created) {
                            showFolderBottomDialog(1)
                        }
                    }
                } else {
                    showFolderBottomDialog(1)
                }
            }
            linearManageUpload.setOnClickListener {
                // The login check comes before any selection checks, so a user who is not logged
                // in always goes to login.
                if (!isLogin) {
                    findNavController().navigate(R.id.global_action_to_loginFragment)
                    return@setOnClickListener
                }
                //上传
                if (adapter.selectedKeys.size <= 0) {
                    showToast(this@RecordBatchManageFragment, "请选择所需导出的录音")
                    return@setOnClickListener
                }
                if (adapter.selectedKeys.size > 3) {
                    showToast(this@RecordBatchManageFragment, "一次最多备份3条录音")
                    return@setOnClickListener
                }
                val recordings = adapter.data.filter { adapter.selectedKeys.contains(it.id) }
                // size / 1000000 is compared with 100. For example, a size of 150000000 gives 150
                // and the batch is rejected.
                if (recordings.any { it.size / 1000000 > 100 }) {
                    showToast(this@RecordBatchManageFragment, "音频过大")
                    return@setOnClickListener
                }
                // A batch is refused if any selected recording is already backed up, so each
                // upload in it is new.
                if (recordings.any { it.backup }) {
                    showToast(this@RecordBatchManageFragment, "请选择未备份的录音")
                    return@setOnClickListener
                }
                // One upload is started per recording. The loading dialog stays until the
                // uploadResult observer has seen every selected key succeed, or until any upload
                // fails.
                showLoading("加载中...")
                recordings.forEach {
                    val timestamp = it.timestamp
                    val date = Date(timestamp)
                    // The date is formatted in the device's default locale and time zone. Size is
                    // sent as size / 1000 and timestamp as its string, matching how cloud records
                    // are matched later.
                    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    val formattedDate = format.format(date)
                    soundRecordViewModel.uploadRecordingFile(
                        it.absolutePath,
                        it.title,
                        (it.size / 1000).toString(),
                        it.duration.toString(),
                        it.format,
                        timestamp.toString(),
                        formattedDate
                    )
                }
            }
        }

    }

    private fun initRecordList() {
        adapter = RecordAdapter()
        // Manage mode is set before the adapter is attached to the list.
        adapter.isManage = true

        binding.swipe.setOnRefreshListener {
            // The spinner is stopped at once, without waiting for the cloud list to reload.
            refreshRecordings()
            binding.swipe.isRefreshing = false
        }
        binding.recordRv.layoutManager = LinearLayoutManager(requireContext())
        binding.recordRv.adapter = adapter
        adapter.setEmptyView(R.layout.empty_list)
        adapter.setOnItemClickListener { _, _, position ->
            adapter.updateCurrentRecording(adapter.data[position].id)
            // The count label is refreshed on every tap, whether or not the Select All label
            // changes.
            binding.tvDeleteCount.text = "删除(${adapter.selectedKeys.size})"
            // 全部选中，或在全选状态下已无选中项时，切换全选文字
            if (adapter.selectedKeys.size > 0 || !isSelectAll) {
                if (adapter.selectedKeys.size != adapter.data.size) {
                    return@setOnItemClickListener
                }
            }
            setSubTitleStatus()
        }
    }

    internal fun refreshRecordings() {
        // The selection and rows are cleared at once; the rows come back when the cloud list
        // observer in initData fires again.
        adapter.selectedKeys.clear()
        adapter.data.clear()
        soundRecordViewModel.getCloudAllRecordList()
        // 更新全选。全不选文字
        if (isSelectAll) {
            setSubTitleStatus()
        }
        binding.tvDeleteCount.text = "删除(${adapter.selectedKeys.size})"

        // Notifies EventBus subscribers that the recordings have changed.
        EventBus.getDefault().post(Events.RecordingTrashUpdated())
    }


    private fun setSubTitleStatus() {
        // Each call flips the state, so callers must call it exactly once per real change of the
        // selection.
        isSelectAll = !isSelectAll
        binding.tvSubTitle.text = if (isSelectAll) "全不选" else "全选"
        binding.tvDeleteCount.text = "删除(${adapter.selectedKeys.size})"
    }

    /**
     * Keeps recordings whose folder path contains the sub folder name, ignoring case. For example,
     * "/a/Rec/Work/x.m4a" becomes "/a/Rec/Work/", which contains "work"; a folder "Work2" would
     * also match.
     */
    private fun getRecordings(): ArrayList<Recording> {
        var recordings = requireContext().getAllRecordings()
        recordings.sortByDescending { recording ->
            recording.timestamp
        }
        val filteredRecordings = recordings.filter { recording ->
            //从全路径中去除文件名
            val folderPath = recording.absolutePath.replace(
                "${recording.title}.${recording.format}", ""
            )
            //再判断Item的绝对路径是否包含requireContext().config.saveSubRecordingsFolder
            folderPath.contains(requireContext().config.saveSubRecordingsFolder, true)

        }
        recordings = ArrayList(filteredRecordings)
        return recordings
    }


    private fun showDeleteDialog() {
        val dialog =
            CommonDialog(requireContext(), R.style.CustomDialog).apply {
                setType(1)
                setTitle("是否删除所选中的录音?")
                setContent("删除后录音无法恢复")
                setAgreeText("删除")
                // The dialog is closed first, and the deletion runs off the main thread.
                setAgree {
                    dismiss()
                    ensureBackgroundThread {
                        deleteMediaStoreRecordings()
                    }

                }
                setDisagree {
                    dismiss()
                }
            }
        dialog.show()
    }

    /**
     * Returns the selected rows in list order, matched by id against selectedKeys.
     */
    private fun getSelectedItems() = ArrayList(adapter.data.filter { adapter.selectedKeys.contains(it.id) })

    private fun shareRecordings() {
        val selectedItems = getSelectedItems()
        // When a recording's path is empty, a content URI built from its id is shared instead.
        val paths = selectedItems.map { it.path.ifEmpty { getAudioFileContentUri(it.id).toString() } }
        requireActivity().sharePathsIntent(paths, requireContext().packageName)
    }

    internal fun deleteMediaStoreRecordings() {
        val recordings = getSelectedItems()

        (requireActivity() as BaseSimpleActivity).deleteRecordings(recordings) {
            if (it) {
                // refreshRecordings touches views, so it runs on the UI thread. If the delete
                // reports false, nothing is refreshed.
                requireActivity().runOnUiThread {

                    refreshRecordings()
                }
            }
        }
    }

    internal fun showFolderBottomDialog(type: Int) {
        // 1.表示移动到
        FolderSettingsDialog(
            requireContext(),
            R.style.BottomSheetEdit,
            type,
            "移动到",
            requireActivity() as BaseSimpleActivity,
            requireContext().config.saveRootRecordingsFolder
        ) { which, name, path ->
            when (which) {
                // Choosing the current sub folder again does nothing; any other name is saved to
                // config, shown in the label, and the list is reloaded from the new folder.
                0 -> {
                    if (name != requireContext().config.saveSubRecordingsFolder) {
                        requireContext().config.saveSubRecordingsFolder = name
                        binding.tvFolder.text = name
                        refreshRecordings()
                    }
                }

                1 -> {
                    // The move runs on a background thread. It stops with a toast when the
                    // destination equals the source folder or does not exist.
                    ensureBackgroundThread {
                        val source = requireContext().config.saveRecordingsFolder
                        if (source == path) {
                            requireContext().toast(cn.pelveno.commons.R.string.source_and_destination_same)
                            return@ensureBackgroundThread
                        }

                        if (!requireContext().getDoesFilePathExist(path)) {
                            requireContext().toast(cn.pelveno.commons.R.string.invalid_destination)
                            return@ensureBackgroundThread
                        }
                        //移动录音
                        requireActivity().runOnUiThread {
                            showLoading("加载中...")
                        }
                        // Each selected recording is rebuilt as a file path of
                        // saveRecordingsFolder plus "title.format" before being copied or moved
                        // from source to path.
                        val recordings = adapter.data.filter { adapter.selectedKeys.contains(it.id) }

                        (requireActivity() as BaseSimpleActivity).copyMoveFilesTo(
                            ArrayList(recordings.map {
                                File("${requireContext().config.saveRecordingsFolder}/${it.title}.${it.format}").toFileDirItem(
                                    requireContext()
                                )
                            }),
                            source,
                            path,
                            false, false, false
                        ) {
                            // On Android R and later, as isRPlus reports, backed-up recordings
                            // also have their cloud record renamed. Otherwise, the list is simply
                            // reloaded.
                            if (isRPlus()) {
                                requireActivity().runOnUiThread {
                                    val cloudRecords =
                                        recordings.filter { recording -> recording.backup }
                                    // Without backed-up recordings, there is nothing to count, so
                                    // the list is reloaded and the loading dialog closed right
                                    // away.
                                    if (cloudRecords.isEmpty()) {
                                        refreshRecordings()
                                        dismissLoading()
                                    } else {
                                        // Must be set before the renames are sent, because the
                                        // renameRecord observer compares its count with this
                                        // value.
                                        moveCloudSize = cloudRecords.size

                                        val records = requireContext().getAllRecordings()
                                        cloudRecords.forEach { recording ->
                                            // The moved file is looked up in the destination
                                            // folder; one renamed on the way keeps its timestamp.
                                            val timestamp =
                                                records.firstOrNull { moved -> moved.title == recording.title && moved.path.startsWith("$path/") }?.timestamp ?: recording.timestamp
                                            // One rename is sent per backed-up recording,
                                            // identified by its cloudId; the move completes in the
                                            // renameRecord observer.
                                            soundRecordViewModel.renameRecord(
                                                recording.cloudId.toString(),
                                                recording.title,
                                                timestamp.toString()
                                            )
                                        }


                                    }
                                }


                            } else {
                                requireActivity().runOnUiThread {
                                    refreshRecordings()
                                    dismissLoading()
                                }
                            }

                        }
                    }
                }

            }
        }.show()

    }

}
