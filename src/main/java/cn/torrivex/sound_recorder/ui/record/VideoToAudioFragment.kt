/*
 * Extracts the audio track from a chosen video with FFmpeg, saves it as a recording, and then
 * either offers the audio or sends it to online speech recognition and shows the text. Fragment
 * arguments pick the mode and the video. A valid VIP user starts separateVideo, whose FFmpeg
 * finish callback copies or scans the file into the media store on a background thread, and
 * recordingSavedSuccessfully brings the result back to the UI thread. In text mode the new
 * Recording is looked up by file name, temporary credentials are fetched and recognition starts;
 * recognizeResult fills the text box that copy, share and export read. The recording field is
 * shared state that rename, audio share and export names depend on.
 */
package cn.torrivex.sound_recorder.ui.record

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.data.Events
import cn.torrivex.sound_recorder.data.Recording
import cn.torrivex.sound_recorder.databinding.FragmentVideoToAudioBinding
import cn.torrivex.sound_recorder.extensions.getAllRecordings
import cn.torrivex.sound_recorder.extensions.getConfig
import cn.torrivex.sound_recorder.extensions.getDefaultRecordingsFolder
import cn.torrivex.sound_recorder.extensions.getDefaultRecordingsRelativePath
import cn.torrivex.sound_recorder.helpers.getAudioFileContentUri
import cn.torrivex.sound_recorder.util.MediaUtils
import cn.torrivex.sound_recorder.util.RxFFmpegPlayerCustomControllerImpl
import cn.torrivex.sound_recorder.util.ShareUtils
import cn.torrivex.sound_recorder.util.StatusBarUtils
import cn.torrivex.sound_recorder.util.showToast
import cn.torrivex.sound_recorder.viewmodel.UserViewModel
import cn.torrivex.sound_recorder.widget.CommonBottomDialog
import cn.torrivex.sound_recorder.widget.CommonDialog
import cn.torrivex.sound_recorder.widget.RenameRecordingDialog
import cn.torrivex.sound_recorder.widget.VipDialog
import com.example.commons.activities.BaseSimpleActivity
import com.example.commons.extensions.getCurrentFormattedDateTime
import com.example.commons.extensions.getFileInputStreamSync
import com.example.commons.extensions.getFilenameFromPath
import com.example.commons.extensions.getMimeType
import com.example.commons.extensions.sharePathsIntent
import com.example.commons.extensions.showErrorToast
import com.example.commons.extensions.toast
import com.example.commons.helpers.ensureBackgroundThread
import com.example.commons.helpers.isRPlus
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizer
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizerListener
import com.tencent.cloud.qcloudasrsdk.filerecognize.param.QCloudFlashRecognitionParams
import dagger.hilt.android.AndroidEntryPoint
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import io.microshow.rxffmpeg.player.MeasureHelper
import io.microshow.rxffmpeg.player.RxFFmpegPlayerView
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.io.PrintWriter
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * Registers itself as the recognizer listener in initToText, so recognition results arrive in
 * recognizeResult.
 */
@AndroidEntryPoint
class VideoToAudioFragment : Hilt_VideoToAudioFragment(), QCloudFlashRecognizerListener {

    /**
     * Cached so that onCreateView hands back the same view when the fragment returns from another
     * destination, which keeps the player and the result text intact.
     */
    private var rootViews: View? = null
    private lateinit var binding: FragmentVideoToAudioBinding
    private val userViewModel: UserViewModel by viewModels()
    /**
     * Guards initData and initView, so listeners and observers are registered only once per
     * fragment instance even though onViewCreated runs again for the cached view.
     */
    private var isRootViewInit = false

    /**
     * Besides the extraction mode, it also chooses the back-navigation target, the header and
     * button labels, whether renaming works and what follows a successful save.
     */
    private var isExtractText = false //控制不同的业务逻辑 true 提取文字 false 提取语音
    /**
     * May hold a content URI string or a file path; wherever MediaUtils.isContent says it is a
     * URI, it is turned into a path through ShareUtils.getPathFromUri before playing or running
     * FFmpeg.
     */
    private var videoPath = "" //视频路径
    /**
     * Set only in text mode after the audio is saved, and again after a rename; audio share and
     * rename need it to be non-null.
     */
    private var recording: Recording? = null //语音实体对象

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates only on the first call, so binding stays tied to the first view for the
        // fragment's whole life.
        if (rootViews == null) {
            binding = FragmentVideoToAudioBinding.inflate(inflater, container, false)
            rootViews = binding.root
        }
        return rootViews
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isRootViewInit){
            initData()
            initView()
            isRootViewInit = true
        }
    }

    private fun initData() {
        // Missing arguments fall back to voice mode and an empty path, which initView and the
        // extract button then report.
        isExtractText = arguments?.getBoolean("isExtractText") ?: false
        videoPath = arguments?.getString("videoPath") ?: ""
        //如果用户不是vip 或者过期或者未登录则不可使用
        userViewModel.userInfo.observe(requireActivity(), Observer { user ->
            if (user != null && user.isVipValid) {
                // The observer is owned by the activity and fires for each user value the LiveData
                // delivers, so each getUser call from the extract button starts a new extraction
                // for a valid VIP.
                showLoading("加载中...")
                separateVideo()
            } else {
                // A null user is taken as not logged in; showVipDialog uses this flag to send the
                // user to login instead of payment.
                showVipDialog(user != null)
            }
        })
    }

    private fun initView() {
        //设置头部 状态栏
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(requireContext())
        // Sets the filler view to the status bar height so the header sits below the status bar.
        binding.viewStatusFill.layoutParams = binding.viewStatusFill.layoutParams.apply {
            height = statusBarHeight
        }
        //返回
        binding.ivBack.setOnClickListener {
            // Voice mode pops back to mainFragment and keeps it; text mode goes up one step.
            // onAttach's back-press handler makes the same choice.
            if (!isExtractText){
                findNavController().popBackStack(R.id.mainFragment, false)
            }else{
                findNavController().navigateUp()
            }
        }

        if (videoPath.isNotEmpty()){
            // The video uses the system media player core with a custom controller, touch on the
            // texture disabled, and a 16:9 fit.
            binding.rxPlayer.switchPlayerCore(RxFFmpegPlayerView.PlayerCoreType.PCT_SYSTEM_MEDIA_PLAYER)
            binding.rxPlayer.setController(RxFFmpegPlayerCustomControllerImpl(requireActivity()), MeasureHelper.FitModel.FM_WH_16X9)
            binding.rxPlayer.setTextureViewEnabledTouch(false)
            binding.rxPlayer.play(if (MediaUtils.isContent(videoPath)) ShareUtils.getPathFromUri(requireContext(), Uri.parse(videoPath)) else videoPath, false)
        }else{
            // A missing path only warns here; the extract and rename handlers check the path
            // again.
            showToast("找不到路径，请重新选择")
        }

        //提取 语音或者文字
        binding.btnExtract.setOnClickListener {
            if (videoPath.isEmpty()){
                showToast("请先选择视频")
                return@setOnClickListener
            }
            // Does not extract directly: it asks for the user, and the userInfo observer from
            // initData decides between extracting and showing the VIP dialog.
            userViewModel.getUser()
        }
        //复制文字
        binding.btnCopyTxt.setOnClickListener {
            val text = binding.etResult.text.toString()
            if (binding.etResult.text.toString().isEmpty()){
                showToast("暂无可用文本")
                return@setOnClickListener
            }
            val cm = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val mClipData = ClipData.newPlainText("label", text)
            cm.setPrimaryClip(mClipData)
            showToast("已复制到粘贴板")
        }
        //标题的重命名
        binding.linearTitle.setOnClickListener {
            // Renaming works only in text mode, because only that mode sets recording after
            // saving.
            if (!isExtractText){
                return@setOnClickListener
            }
            if (videoPath.isEmpty()){
                showToast("请先选择视频")
                return@setOnClickListener
            }
            // On success the recording is re-read by its id so the header shows the new title, and
            // RecordingCompleted tells other screens that the list changed.
            RenameRecordingDialog(requireContext(), R.style.BottomSheetEdit, "重命名", 1, "", requireActivity() as BaseSimpleActivity, recording, "", callback = { _, message, _ ->
                requireContext().toast(message)
                refreshRecordings(recording?.id!!)
                //发送数据更新
                EventBus.getDefault().post(Events.RecordingCompleted())
            }).show()
        }
        // 分享
        binding.ivTopShare.setOnClickListener {
            // Sharing requires recognized text, even when the audio option is chosen later.
            if (binding.etResult.text.toString().isEmpty()){
                showToast("暂无可用文本")
                return@setOnClickListener
            }
            showShareDialog()
        }
        //标题
        binding.tvMainTitle.text = if (isExtractText) "提取文字" else "提取语音"
        //按钮
        binding.btnExtract.text = if (isExtractText) "提取文字" else "提取语音"
    }

    /***
     * 语音转文字
     */
    private fun initToText(recordName: String) {
        //拿到语音数据项目
        recording = getCurrentRecording(recordName, 0)
        // The header switches from the mode label to the recording title, which matches the
        // extracted file name.
        binding.tvMainTitle.text = recording?.title
        // The credentials are requested before the observer is attached; each stsResult value
        // received by the observer starts one recognition of the current recording.
        userViewModel.getSts()
        userViewModel.stsResult.observe(requireActivity()) {
            if (recording?.absolutePath!!.isNotEmpty() && recording?.format!!.isNotEmpty()){
                showLoading("加载中...")
                //在线语音识别
                val mFlashRecognizer = QCloudFlashRecognizer(
                    "YOUR_QCLOUD_APP_ID",
                    it.tmp_secret_id,
                    it.tmp_secret_key,
                    it.token
                )
                // Results come back to this fragment's recognizeResult.
                mFlashRecognizer.setCallback(this)
                val mRequestParams = QCloudFlashRecognitionParams.defaultRequestParams() as QCloudFlashRecognitionParams
                // Recognition reads the saved audio file at this local path, not the video.
                mRequestParams.path = recording?.absolutePath //本地录音文件路径
                mRequestParams.voiceFormat = recording?.format //音频格式
                mRequestParams.engineModelType = "16k_zh" //引擎模型类型

                mRequestParams.filterDirty = 1 //过滤脏话
                mRequestParams.filterModal = 0 //不过滤语气词
                mRequestParams.filterPunc = 0 //不过滤句末的句号
                mRequestParams.convertNumMode = 1 //智能转换为阿拉伯数字
                mRequestParams.speakerDiarization = 0 //不开启说话人分离
                mRequestParams.firstChannelOnly = 1 //音频仅第一声道参与识别
                mRequestParams.wordInfo = 0 //不显示词级别时间戳

                mRequestParams.customizationID = ""
                mRequestParams.hotwordID = ""

                mFlashRecognizer.recognize(mRequestParams)
            }
        }
    }

    /***
     * 分离视频 逻辑核心处理
     */
    private fun separateVideo() {
        // mkdir creates only the last folder level. On Android R and later the output goes to the
        // app cache and is copied into MediaStore afterwards; earlier versions write straight into
        // this folder and scan it. The name joins the mode, the current date-time and the
        // configured extension, e.g. 提取语音_<date-time>.m4a when the extension is m4a.
        val newFolder = File(requireContext().getDefaultRecordingsFolder())
        if (!newFolder.exists()){
            newFolder.mkdir()
        }

        //存储路径 app缓存或者目标路径
        val outPath = "${if (isRPlus()) requireActivity().cacheDir.toString() else newFolder.absolutePath}/提取${if (isExtractText) "文字" else "语音"}_${requireContext().getCurrentFormattedDateTime()}.${requireContext().getConfig().extension}"

        //执行FFmpeg命令
        RxFFmpegInvoke
            .getInstance()
            .runCommandRxJava(getExtractAudioCommand((if (MediaUtils.isContent(videoPath)) ShareUtils.getPathFromUri(requireContext(), Uri.parse(videoPath)) else videoPath)!!, outPath)) //输入路径和输出路径
            .subscribe(object : RxFFmpegSubscriber() {
                // Media-store work is file I/O, so it runs on a background thread; both save paths
                // finish in recordingSavedSuccessfully, which switches to the UI thread.
                override fun onFinish() {
                    //转换成功
                    ensureBackgroundThread {
                        if (isRPlus()) {
                            addFileInNewMediaStore(outPath)
                        } else {
                            addFileInLegacyMediaStore(outPath)
                        }
                    }
                }

                // Progress is ignored; the loading dialog stays until saving ends or FFmpeg fails.
                override fun onProgress(progress: Int, progressTime: Long) {}

                // A cancelled command only hides the loading dialog; nothing is saved.
                override fun onCancel() {
                    dismissLoading()
                }

                // The FFmpeg error text is shown right after the failure word.
                override fun onError(message: String) {
                    showToast("失败" + message)
                    dismissLoading()
                }
            })
    }

    /*** 分离视频获取指令编写 **/
    private fun getExtractAudioCommand(inputPath:String, outPath:String): Array<String> {
        // Builds "-i <input> -vn <output>": the video stream is dropped, and FFmpeg picks the
        // output format from the extension of outPath.
        val commandList = RxFFmpegCommandList()
        commandList.append("-i")
        commandList.append(inputPath)
        commandList.append("-vn")//去除视频流
        commandList.append(outPath)
        return commandList.build()
    }

    /***
     * 文件写入媒体库 Android R 及以上
     */
    private fun addFileInNewMediaStore(currFilePath: String) {
        // The Images.Media column names come from the shared MediaColumns, so they apply to this
        // audio collection too.
        val newUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val fileName = currFilePath.getFilenameFromPath()
        val newFileDetails = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            // The title is the part before the first dot, e.g. "a.m4a" gives "a"; a name without a
            // dot gives an empty title.
            put(MediaStore.Images.Media.TITLE, fileName.substringBefore(".", ""))
            put(MediaStore.Images.Media.MIME_TYPE, fileName.getMimeType())
        }

        // Places the entry in the recordings subfolder chosen in the config.
        newFileDetails.put(
            MediaStore.Images.Media.RELATIVE_PATH,
            requireContext().getDefaultRecordingsRelativePath(requireContext().getConfig().saveSubRecordingsFolder)
        )
        val fileUri = requireContext().contentResolver.insert(newUri, newFileDetails)
        // A failed insert ends the flow: loading is hidden and the cache file is left unsaved.
        if (fileUri == null) {
            requireActivity().runOnUiThread {
                dismissLoading()
            }
            requireContext().toast(cn.pelveno.commons.R.string.unknown_error_occurred)
            return
        }

        try {
            val outputStream = requireContext().contentResolver.openOutputStream(fileUri)
            // Copies the cache file into the new media-store entry; use closes both streams even
            // when the copy throws, and a null stream throws and lands in the catch below.
            requireContext().getFileInputStreamSync(currFilePath)!!.use { input -> outputStream!!.use { input.copyTo(it, DEFAULT_BUFFER_SIZE) } }
            // Passes the cache path, whose file name later identifies the recording.
            recordingSavedSuccessfully(fileUri, currFilePath)
        } catch (e: Exception) {
            requireActivity().runOnUiThread {
                dismissLoading()
            }
            requireContext().showErrorToast(e)
        }
    }

    /***
     * 文件写入媒体库 Android R 以下
     */
    private fun addFileInLegacyMediaStore(currFilePath: String) {
        val mimeType = currFilePath.getMimeType()
        // The file already sits in the public folder, so scanning registers it, and the callback
        // receives its content URI.
        MediaScannerConnection.scanFile(requireContext(), arrayOf(currFilePath), arrayOf(mimeType)) { _, uri ->
            recordingSavedSuccessfully(uri!!, currFilePath)
        }
    }

    /**
     * Called from background threads by both save paths: the UI work is posted to the main thread,
     * while the update event is posted at once.
     */
    private fun recordingSavedSuccessfully(savedUri: Uri, outPath: String) {
        requireActivity().runOnUiThread {
            dismissLoading()
            // Text mode shows the result panel with share and edit icons and hides the extract
            // button, so a screen extracts only once.
            if (isExtractText){
                binding.linearExtractText.visibility = View.VISIBLE
                binding.ivTopShare.visibility = View.VISIBLE
                binding.ivTopEdit.visibility = View.VISIBLE
                binding.btnExtract.visibility = View.GONE
                // The file name without its last extension is the lookup title, e.g. "提取文字_x.m4a"
                // becomes "提取文字_x".
                initToText(recordName = outPath.getFilenameFromPath().substringBeforeLast(".", ""))
            }else{
                // Voice mode ends with a choice to view the audio or extract another video.
                showReExtractDialog()
            }
        }
        //发送数据更新
        EventBus.getDefault().post(Events.RecordingCompleted())
    }

    /**
     * Loads every recording, sorts newest first, and returns the first match by title when a name
     * is given, otherwise by id; with no match the newest recording is returned, and an empty list
     * makes first() throw NoSuchElementException.
     */
    private fun getCurrentRecording(recordName :String, recordId: Int): Recording {
        //拿到语音数据项目
        val newRecordings = requireContext().getAllRecordings()
        // The sort makes the fallback in both branches the newest recording.
        if (newRecordings.size > 1) newRecordings.sortByDescending { it.timestamp }
        return if (recordName.isNotEmpty()){
            newRecordings.firstOrNull {
                it.title == recordName
            } ?: newRecordings.first()
        }else{
            newRecordings.firstOrNull {
                it.id == recordId
            } ?: newRecordings.first()
        }
    }

    // 重新拿到对象并赋值 刷新页面数据
    private fun refreshRecordings(recordId: Int) {
        // Looks up by id because a rename has just changed the title.
        recording = getCurrentRecording("", recordId)
        binding.tvMainTitle.text = recording?.title
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Tied to this fragment's lifecycle, so it handles back presses only while the fragment is
        // started, with the same targets as the back icon.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!isExtractText){
                    findNavController().popBackStack(R.id.mainFragment, false)
                }else{
                    findNavController().navigateUp()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        binding.rxPlayer.resume()
    }

    override fun onPause() {
        super.onPause()
        binding.rxPlayer.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Because the view is cached for the fragment's whole life, the player is released only in
        // onDestroy, not when the view is destroyed.
        binding.rxPlayer.release()
    }


    private fun showShareDialog() {
        //处理文字 是否生成txt或者 docx格式
        val dialog = CommonBottomDialog(requireContext(), R.style.BottomSheetEdit)
        dialog.setType(3)
        dialog.setCancel {
            dialog.dismiss()
        }
        dialog.setAudioShare {
            dialog.dismiss()
            if (recording != null){
                // Shares the recording's path, or a content URI built from its id when the path is
                // empty; nothing happens before a recording exists.
                val newUri = recording!!.path.ifEmpty { getAudioFileContentUri(recording!!.id).toString() }
                shareFile(newUri)
            }
        }
        dialog.setWordShare {
            dialog.dismiss()
            // false produces a docx file and true a txt file.
            textToTxtOrWordFile(false)
        }
        dialog.setTxtShare {
            dialog.dismiss()
            textToTxtOrWordFile(true)
        }
        dialog.show()
    }

    /***
     * 生成word或者txt文件 给予分享
     */
    private fun textToTxtOrWordFile(isTxt: Boolean) {
        var fos: FileOutputStream? = null
        val text = binding.etResult.text.toString() //需要写的内容
        // Exports go to the app's own Documents folder under Text, which mkdirs creates with any
        // missing parents.
        val rootPath = requireContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.absolutePath + "/Text" //生成的路径
        // Named after the recording title; FileOutputStream overwrites an earlier export with the
        // same name.
        val fileName = if (isTxt) "${recording?.title}.txt" else "${recording?.title}.docx" //生成的文件名称
        val file = File(rootPath)
        if (!file.exists()) {
            file.mkdirs()
        }
        //写入存储空间
        val mFile = File(file, fileName)
        try {
            //判断是否生成word
            if (!isTxt){
                // The docx holds one paragraph with a single run containing the whole text.
                val document = XWPFDocument()
                val paragraph = document.createParagraph()
                val run = paragraph.createRun()
                run.setText(text)
                fos = FileOutputStream(mFile)
                document.write(fos);
                fos.close();
            }else{
                //PrintWriter需要在字符流或字节流基础上定义
                PrintWriter(BufferedWriter(OutputStreamWriter(FileOutputStream(mFile), Charsets.UTF_8))).use { pw ->
                    pw.println(text)
                }
            }
        } catch (e: Exception) {
            // Closes the docx stream if writing failed after it was opened; the txt writer is
            // closed by use.
            fos?.close()
            showToast("文件导出失败，请重试")
        }
        //分享文件
        if (mFile.exists()){
            // Any file found at the path is shared by its absolute path.
            shareFile(mFile.absolutePath)
        }else{
            showToast("文件导出失败，请重试")
        }
    }

    /***
     * 分享文件 文件路径
     */
    private fun shareFile(path: String) {
        // Wraps the single path in a list for the shared intent helper, with this app's package
        // name.
        requireActivity().sharePathsIntent(arrayListOf(path), requireContext().packageName)
    }

    /*** 语音识别回调 ***/
    override fun recognizeResult(
        mRecognizer: QCloudFlashRecognizer?,
        result: String?,
        mException: Exception?
    ) {
        // Loading is hidden first, whatever the outcome; mException is not read, and the outcome
        // comes only from the JSON.
        dismissLoading()
        try {
            // A null result becomes the text "null", which fails to parse and ends in the
            // JSONException branch.
            val jsonObject = JSONObject(result.toString())
            // Code 0 means success; only the first flash_result entry is used, e.g.
            // {"code":0,"flash_result":[{"text":"你好"}]} shows 你好.
            if (jsonObject.getInt("code") == 0){
                val mResultList = jsonObject.getJSONArray("flash_result")
                val text = mResultList.getJSONObject(0).getString("text") ?: ""
                if (text.isNotEmpty()){
                    binding.etResult.setText(text)
                }else{
                    binding.etResult.hint = "识别结果为空"
                }
            }else{ //code为0成功 其余的话
                // On any other code the server message is shown when present, and the box gets a
                // placeholder hint.
                if (jsonObject.optString("message").isNotEmpty()){
                    showToast(jsonObject.optString("message"))
                }
                binding.etResult.hint = "暂无识别结果"
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            binding.etResult.hint = "暂无识别结果"
        }
    }

    /***
     * vip弹窗
     */
    private fun showVipDialog(isLogin: Boolean) {
        val dialog = VipDialog(requireActivity(), R.style.CustomDialog)
        dialog.setType(1)
        dialog.setToVip {
            dialog.dismiss()
            // A logged-in user goes to payment, anyone else to the login screen.
            findNavController().navigate(
                if (isLogin) R.id.video_to_audio_to_wxPay
                else R.id.global_action_to_loginFragment
            )
        }
        dialog.show()
    }

    /***
     * 重新提取弹窗
     */
    private fun showReExtractDialog() {
        val dialog = CommonDialog(requireContext(), R.style.CustomDialog)
        dialog.setType(1)
        dialog.setTitle("提取视频语音成功！")
        dialog.setContent("立刻查看还是继续提取其他视频语音？")
        dialog.setAgreeText("查看")
        dialog.setDisagreeText("继续")
        dialog.setAgree {
            dialog.dismiss()
            // View opens the player screen for the new audio.
            findNavController().navigate(R.id.video_to_audio_to_player)
        }
        dialog.setDisagree {
            dialog.dismiss()
            // Continue goes back up so another video can be chosen.
            findNavController().navigateUp()
        }
        dialog.show()
    }
}
