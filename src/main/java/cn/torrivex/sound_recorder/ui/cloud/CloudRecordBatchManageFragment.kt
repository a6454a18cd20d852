/*
 * A screen for bulk-managing the user's cloud recordings. It shows a paged, searchable list with
 * per-row selection, deletes the selected rows through a JSON request, and downloads up to three
 * selected rows into a local folder the user picks. A download runs through a serial
 * FileDownloader queue, then leadToSelf adds the files to the MediaStore, then updateTimestamp
 * matches the local copies back to cloud records by cleaned title and sends one renameRecord call
 * per match. initData counts the renameRecord results against downloadSize to finish.
 * allTimestamps is built in initList and must exist before any list request, so onViewCreated
 * calls initView (which calls initList) before initData.
 */
package cn.torrivex.sound_recorder.ui.cloud

import android.content.ContentValues
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.base.vm.ListObserver
import cn.torrivex.sound_recorder.data.AllSoundRecord
import cn.torrivex.sound_recorder.data.CloudSoundRecord
import cn.torrivex.sound_recorder.data.Events
import cn.torrivex.sound_recorder.databinding.FragmentCloudRecordBatchManageBinding
import cn.torrivex.sound_recorder.extensions.getAllRecordings
import cn.torrivex.sound_recorder.extensions.getConfig
import cn.torrivex.sound_recorder.extensions.getDefaultRecordingsRelativePath
import cn.torrivex.sound_recorder.ui.cloud.adapter.CloudRecordAdapter
import cn.torrivex.sound_recorder.util.StatusBarUtils
import cn.torrivex.sound_recorder.util.showToast
import cn.torrivex.sound_recorder.viewmodel.SoundRecordViewModel
import cn.torrivex.sound_recorder.viewmodel.UserViewModel
import cn.torrivex.sound_recorder.widget.CommonDialog
import cn.torrivex.sound_recorder.widget.FolderSettingsDialog
import com.example.commons.activities.BaseSimpleActivity
import com.example.commons.extensions.getCurrentFormattedDateTime
import com.example.commons.extensions.getFileInputStreamSync
import com.example.commons.extensions.getFilenameFromPath
import com.example.commons.extensions.getInternalStoragePath
import com.example.commons.extensions.internalStoragePath
import com.example.commons.extensions.getMimeType
import com.example.commons.extensions.onTextChangeListener
import com.example.commons.extensions.showErrorToast
import com.example.commons.extensions.toast
import com.example.commons.helpers.ensureBackgroundThread
import com.example.commons.helpers.isRPlus
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus

/**
 * The view models come from viewModels(), so each is scoped to this fragment rather than shared
 * with the activity.
 */
@AndroidEntryPoint
class CloudRecordBatchManageFragment : Hilt_CloudRecordBatchManageFragment() {

    private lateinit var binding: FragmentCloudRecordBatchManageBinding

    /**
     * Holds the timestamps of local recordings as strings, read once in initList. A cloud row
     * whose timestamp is in this list counts as already downloaded, and the list is sent with
     * every page request.
     */
    private lateinit var allTimestamps: List<String>

    private val soundRecordViewModel by viewModels<SoundRecordViewModel>()

    private val userViewModel by viewModels<UserViewModel>()

    /**
     * Created in initList. It must exist before any observer registered in initData fires, because
     * those observers clear its selection.
     */
    lateinit var adapter: CloudRecordAdapter

    /**
     * The current search text, reused by load-more and by the refresh after a delete so that later
     * pages match the same filter.
     */
    private var keyword = ""

    /**
     * Mirrors the subtitle label and is flipped only in setSubTitleStatus, so the label and this
     * flag always change together.
     */
    private var isSelectAll = false

    /**
     * The complete cloud list, filled asynchronously by getCloudAllRecordList. updateTimestamp
     * reads it to find a cloud id by title, so it has to arrive before a download finishes.
     */
    private lateinit var allCloudRecordings: ArrayList<AllSoundRecord>

    /**
     * Set in updateTimestamp to the number of local files matched to a download, then compared
     * with the count of renameRecord results.
     */
    var downloadSize = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentCloudRecordBatchManageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initData() {
        userViewModel.getCloudCapacity()
        // The bar shows the used share. For example, a leftPercent of 0.25 gives 100 - 25 = 75.
        userViewModel.cloudCapacityResult.observe(viewLifecycleOwner) {
            binding.progressCapacity.max = 100
            binding.progressCapacity.progress = 100 - (it.leftPercent * 100).toInt()
            binding.tvCapacity.text = "${it.usedCapacity}/${it.allCapacity}"
        }
        // After a delete, the selection is cleared, page 1 is reloaded with the same keyword,
        // capacity is fetched again, and an event is posted so other screens can reload.
        soundRecordViewModel.deleteRecord.observe(viewLifecycleOwner) {
            showToast("删除成功")
            adapter.selectedKeys.clear()
            soundRecordViewModel.getCloudRecordList(
                1, keyword, allTimestamps
            )
            userViewModel.getCloudCapacity()
            EventBus.getDefault().post(Events.RecordingCompleted())
        }
        soundRecordViewModel.getCloudAllRecordList()
        soundRecordViewModel.allSoundRecordList.observe(viewLifecycleOwner) {
            // The cast assumes the view model delivers an ArrayList.
            allCloudRecordings = it as ArrayList<AllSoundRecord>
        }
        // The lambda captures this counter, so it keeps counting across renameRecord results. With
        // 3 matched files, the third result shows the toast, resets both counters, clears the
        // selection and leaves the screen.
        var index = 0
        soundRecordViewModel.renameRecord.observe(viewLifecycleOwner) {
            index++
            if (index == downloadSize) {
                dismissLoading()
                showToast("下载成功")
                index = 0
                downloadSize = 0
                adapter.selectedKeys.clear()
                findNavController().navigateUp()
                EventBus.getDefault().post(Events.RecordingCompleted())
            }
        }
    }

    private fun initView() {
        val params = binding.topBar.viewStatusFill.layoutParams
        // Sizes the filler view to the status bar height so the top bar sits below it.
        params.height = StatusBarUtils.getStatusBarHeight(requireContext())
        binding.topBar.viewStatusFill.layoutParams = params
        binding.topBar.tvMainTitle.text = "云端"
        binding.topBar.tvSubTitle.text = "全选"
        binding.topBar.ivBack.setOnClickListener {
            it.findNavController().navigateUp()
        }
        binding.topBar.tvSubTitle.setOnClickListener {
            if (adapter.data.isEmpty()) {
                showToast("暂无可操作的数据")
                return@setOnClickListener
            }
            // setSubTitleStatus is called after either branch, so the flag and the label follow
            // the selection the adapter now holds.
            if (!isSelectAll) {
                adapter.selectAll()
            } else adapter.cancelSelectAll()
            setSubTitleStatus()
        }
        binding.linearManageDelete.setOnClickListener {
            if (adapter.selectedKeys.size <= 0) {
                showToast("请选择所需删除的录音")
                return@setOnClickListener
            }
            val selectRecords = arrayListOf<String>()
            // Each key goes through toInt, so the list holds plain integer text for the JSON body
            // built in showDeleteDialog.
            adapter.selectedKeys.forEach { selectRecords.add(it.toInt().toString()) }
            showDeleteDialog(selectRecords)
        }
        binding.linearManageDownload.setOnClickListener {
            if (adapter.selectedKeys.size <= 0) {
                showToast("请选择所需下载的录音")
                return@setOnClickListener
            }
            if (adapter.selectedKeys.size > 3) {
                showToast("一次至多可下载3条")
                return@setOnClickListener
            }
            // Keeps the selected rows, then drops any row already stored locally. For example,
            // with 3 selected and 1 local, 2 are downloaded; if all 3 are local, only the toast is
            // shown.
            val filterRecording = adapter.data.filter {
                adapter.selectedKeys.contains(it.id)
            }
            val filterRecordingDownload = filterRecording.filter {
                !allTimestamps.contains(it.timestamp)
            }
            if (filterRecordingDownload.isEmpty()) {
                showToast("本地已存在，无需重复下载")
                return@setOnClickListener
            } else showFolderBottomDialog(filterRecordingDownload)
        }
        binding.etSearch.onTextChangeListener {
            keyword = it
            // Clears rows immediately so old results are not shown for the new keyword before page
            // 1 returns; the list is told, so it shows no row that is gone.
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            soundRecordViewModel.getCloudRecordList(
                1, it, allTimestamps
            )
        }
        binding.btnExpand.setOnClickListener {
            findNavController().navigate(R.id.cloud_record_batch_to_wxPay)
        }
        initList()
    }

    private fun initList() {
        var page = 1
        adapter = CloudRecordAdapter()
        adapter.isManage = true
        allTimestamps = requireContext().getAllRecordings()
            .map { "${it.timestamp}" }
        binding.swipe.setOnRefreshListener {
            // The refresh trims the search text, while the text-change listener passes it
            // untrimmed.
            keyword = binding.etSearch.text.toString().trim()
            soundRecordViewModel.getCloudRecordList(
                1, keyword, allTimestamps
            )
            userViewModel.getCloudCapacity()
        }
        binding.recordRv.layoutManager = LinearLayoutManager(requireContext())
        binding.recordRv.adapter = adapter
        adapter.setEmptyView(R.layout.empty_list)
        // page is updated only through the setter given to ListObserver below, so load-more asks
        // for the page after the last one that observer recorded.
        adapter.loadMoreModule.setOnLoadMoreListener {
            soundRecordViewModel.getCloudRecordList(
                page + 1, keyword, allTimestamps
            )
        }
        // Only rows with itemType 0 can be selected; clicks on rows of any other type are ignored.
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.data[position].itemType == 0) {
                adapter.updateCurrentRecording(adapter.data[position].id)
                binding.tvDeleteCount.text = "删除(${adapter.selectedKeys.size})"
                // The subtitle is toggled only when whether every type-0 item is selected no longer
                // matches the select-all state. Every other click returns early.
                if ((adapter.selectedKeys.size == adapter.data.filter { it.itemType == 0 }.size) == isSelectAll) return@setOnItemClickListener
                setSubTitleStatus()
            }
        }
        adapter.addChildClickViewIds(R.id.frame_more_operation)
        adapter.setOnItemChildClickListener { _, _, _ ->
        }
        soundRecordViewModel.getCloudRecordList(
            1, keyword, allTimestamps
        )
        // ListObserver receives the swipe layout, a getter for the view model's page, a setter
        // that updates the local page, the current cloud list and the adapter, and it reacts to
        // each loadState change.
        soundRecordViewModel.loadState.observe(viewLifecycleOwner, ListObserver(
            requireContext(), binding.swipe,
            { soundRecordViewModel.paramSoundRecordPage }, { page = it },
            { soundRecordViewModel.cloudSoundRecordList.value },
            adapter
        ))
    }

    private fun setSubTitleStatus() {
        // Callers invoke this only when the select-all state has actually changed, so a plain flip
        // keeps the flag right.
        isSelectAll = !isSelectAll
        binding.topBar.tvSubTitle.text = if (isSelectAll) "全不选" else "全选"
        binding.tvDeleteCount.text = "删除(${adapter.selectedKeys.size})"
    }

    private fun showDeleteDialog(ids: ArrayList<String>) {
        val dialog = CommonDialog(requireContext(), R.style.CustomDialog)
        dialog.setType(1)
        dialog.setTitle("是否删除所选中的录音?")
        dialog.setContent("删除后录音无法恢复")
        dialog.setAgreeText("删除")
        dialog.setAgree {
            dialog.dismiss()
            // ArrayList.toString writes [12, 15], so the body becomes {"ids": [12, 15] }, a JSON
            // array of bare numbers.
            val deleteRecords = "{\"ids\": $ids }"
            val mediaType = "application/json".toMediaType()
            val requestBody = deleteRecords.toRequestBody(mediaType)
            soundRecordViewModel.deleteRecord(requestBody)
        }
        dialog.setDisagree {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun showFolderBottomDialog(filterRecordingDownload: List<CloudSoundRecord>) {
        val currConfig = requireContext().getConfig()
        FolderSettingsDialog(requireContext(), R.style.BottomSheetEdit,
            1,
            "下载到", requireActivity() as BaseSimpleActivity,
            currConfig.saveRootRecordingsFolder
        ) { type, directoryName, relativePath ->
            if (type == 1) {
                // Only the confirm result (type == 1) starts the download. The relative path is not
                // used here.
                showLoading("下载中...")
                multiDownload(filterRecordingDownload, directoryName)
            }
        }.show()
    }

    private fun multiDownload(downloadRecordings: List<CloudSoundRecord>, directoryName: String) {
        // The target folder is the internal storage path joined with the recordings relative path
        // for the chosen directory name; only the last folder level is created if it is missing.
        val audioDir = requireContext().internalStoragePath + "/" + requireContext().getDefaultRecordingsRelativePath(directoryName)
        val audioFile = File(audioDir)
        if (!audioFile.exists()) {
            audioFile.mkdir()
        }
        // On Android 11 and later (isRPlus), files download into the cache directory and are later
        // copied into the MediaStore. On older versions they download straight into the target
        // folder and are then scanned.
        val dirPath = if (isRPlus()) requireActivity().cacheDir else audioFile.absolutePath
        val savePaths = ArrayList<String>()
        val fileNames = ArrayList<String>()
        // These three values are shared by every task's callbacks. The batch ends when the saved
        // paths plus the failures equal the number of queued downloads.
        var failures = 0
        val listener = object : FileDownloadListener() {

            override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {}

            override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {}

            override fun blockComplete(task: BaseDownloadTask) {}

            override fun retry(task: BaseDownloadTask,
                               ex: Throwable,
                               retryingTimes: Int,
                               soFarBytes: Int) {}

            override fun connected(task: BaseDownloadTask,
                                   etag: String,
                                   isContinue: Boolean,
                                   soFarBytes: Int,
                                   totalBytes: Int) {}

            // A failed download is reported and counted as finished, so the others still reach
            // the device and the loading dialog closes.
            override fun error(task: BaseDownloadTask, e: Throwable) {
                failures++
                requireContext().showErrorToast(Exception(e))
                // For example, with 3 tasks where 2 completed and the third fails, 2 + 1 = 3, so
                // the batch ends. If every task failed, the loading dialog only closes.
                if (savePaths.size + failures < downloadRecordings.size) return
                if (savePaths.isEmpty()) dismissLoading() else leadToSelf(directoryName, savePaths, fileNames)
            }


            override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {}

            override fun completed(task: BaseDownloadTask) {
                savePaths.add(task.path)
                // leadToSelf runs only when every queued task has finished. For example, with 3
                // downloads it runs on the third completion or failure.
                if (savePaths.size + failures == downloadRecordings.size) leadToSelf(
                    directoryName, savePaths, fileNames
                )
            }

            override fun warn(task: BaseDownloadTask) {}
        }
        downloadRecordings.forEach {
            // A missing title falls back to the current date and time, and each listed character
            // becomes '_', so "a/b:c" turns into "a_b_c". The cleaned title, without its
            // extension, is what updateTimestamp later matches against local titles.
            var title = it.title ?: requireContext().getCurrentFormattedDateTime()
            val likelyUnsupportedCharacters = charArrayOf(
                '/', '\n', '\r', '\t', '\u0000', '`', '?', '*', '\\', '<', '>', '|', '\"', ':'
            )
            likelyUnsupportedCharacters.forEach { illegal ->
                if (title.contains(illegal)) title = title.replace(illegal, '_')
            }
            val path = "$dirPath/$title.${it.fileFormat}"
            fileNames.add(title)
            // A progress count of 0 turns off progress callbacks. Each task is queued with the
            // shared listener, and start with true runs the queue serially, one download at a
            // time.
            FileDownloader.getImpl().create(it.url).setPath(path).setCallbackProgressTimes(0)
                .setListener(listener).asInQueueTask().enqueue()
        }
        FileDownloader.getImpl().start(listener, true)
    }

    /**
     * Runs on a background thread and adds each downloaded file to the MediaStore in turn. It then
     * matches titles on the UI thread and posts an event. With more than one file, a one-second
     * pause comes before each file; a single file goes straight through.
     */
    fun leadToSelf(
        name: String,
        savePaths: ArrayList<String>,
        fileNames: ArrayList<String>
    ) {
        ensureBackgroundThread {
            savePaths.forEach {
                if (savePaths.size > 1) {
                    try { Thread.sleep(1000) }
                    catch (e: InterruptedException) { e.printStackTrace() }
                }
                if (isRPlus()) {
                    addFileInNewMediaStore(it, name)
                } else addFileInLegacyMediaStore(it)
            }
            requireActivity().runOnUiThread {
                updateTimestamp(fileNames)
            }
            EventBus.getDefault().post(Events.RecordingCompleted())
        }
    }

    /**
     * Reads all local recordings, sorts them newest first in place when there are two or more, and
     * keeps those whose title is one of the downloaded names. For each kept recording, it takes
     * the id of the cloud record with the same cleaned title (the last match wins; with no match,
     * cloudId keeps its earlier value). It then calls renameRecord with that id, the title and the
     * local timestamp.
     */
    fun updateTimestamp(fileNames: List<String>) {
        val allLocalRecordings = requireContext().getAllRecordings()
        val newestList = if (allLocalRecordings.size > 1) {
            allLocalRecordings.apply { sortByDescending { it.timestamp } }
        } else allLocalRecordings
        val downloadRecordings = newestList.filter {
            fileNames.contains(it.title)
        }
        downloadSize = downloadRecordings.size
        downloadRecordings.forEach { localSound ->
            allCloudRecordings.forEach { cloudSound ->
                var title = cloudSound.title
                // Uses the same replacement as multiDownload, so a cloud title "a:b" matches the
                // local "a_b".
                val likelyUnsupportedCharacters = charArrayOf(
                    '/', '\n', '\r', '\t', '\u0000', '`', '?', '*', '\\', '<', '>', '|', '\"', ':'
                )
                likelyUnsupportedCharacters.forEach { illegal ->
                    if (title.contains(illegal)) title = title.replace(illegal, '_')
                }
                if (title == localSound.title) localSound.cloudId = cloudSound.id
            }
            soundRecordViewModel.renameRecord(
                "${localSound.cloudId}",
                localSound.title,
                "${localSound.timestamp}"
            )
        }
    }

    /**
     * Creates an audio row in the MediaStore under the chosen folder's relative path, then copies
     * the downloaded file's bytes into the returned Uri. If the insert returns null, or the copy
     * throws, the loading dialog is closed on the UI thread and an error toast is shown.
     */
    fun addFileInNewMediaStore(currFilePath: String, directoryName: String) {
        val displayName = currFilePath.getFilenameFromPath()
        val newFileValues = ContentValues().apply {
            put(MediaStore.Audio.Media.DISPLAY_NAME, displayName)
            // Takes the text before the first dot, so "rec.v2.mp3" gives "rec", and a name with no
            // dot gives an empty title.
            put(MediaStore.Audio.Media.TITLE, displayName.substringBefore(".", ""))
            put(MediaStore.Audio.Media.MIME_TYPE, displayName.getMimeType())
            put(
                MediaStore.Audio.Media.RELATIVE_PATH,
                requireContext().getDefaultRecordingsRelativePath(directoryName)
            )
        }

        val savedUri = requireContext().contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, newFileValues) ?: run {
            requireActivity().runOnUiThread {
                dismissLoading()
            }
            requireContext().toast(cn.pelveno.commons.R.string.unknown_error_occurred)
            return
        }
        try {
            val fileOutputStream = requireContext().contentResolver.openOutputStream(savedUri)
            val inputStream = requireContext().getFileInputStreamSync(currFilePath)
            // use closes both streams, even when the copy throws.
            inputStream!!.use { input -> fileOutputStream!!.use { input.copyTo(it) } }
            recordingSavedSuccessfully(savedUri)
        } catch (e: Exception) {
            requireActivity().runOnUiThread {
                dismissLoading()
            }
            requireContext().showErrorToast(e)
        }
    }

    fun addFileInLegacyMediaStore(
        currFilePath: String
    ) {
        // On older versions the file already sits in the target folder, so only a scan is needed;
        // the scan callback passes back the Uri of the scanned file.
        MediaScannerConnection.scanFile(
            requireContext(), arrayOf(currFilePath),
            arrayOf(currFilePath.getMimeType())
        ) { _, savedUri ->
            recordingSavedSuccessfully(savedUri)
        }
    }

    private fun recordingSavedSuccessfully(savedUri: Uri) {

    }
}
