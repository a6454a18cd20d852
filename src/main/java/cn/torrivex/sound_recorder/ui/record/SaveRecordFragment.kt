/*
 * Lets the user pick a voice-change type for a recording, preview it through FmodSound and save a
 * converted copy that is then uploaded and registered as a record. View setup reads the navigation
 * arguments, builds a type grid from WhineViewModel data, and wires the play and save buttons,
 * each of which first requests audio or storage permissions. Playback uses the local file when it
 * exists and otherwise downloads the remote file first. A string state (stop, isPlaying, pause)
 * decides what the next tap on the play button does. Saving chains FmodSound conversion, the
 * upload in SoundRecordViewModel, the record message and finally navigation back to the record
 * screen.
 */
package cn.torrivex.sound_recorder.ui.record

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.base.vm.LoadingObserver
import cn.torrivex.sound_recorder.databinding.FragmentSaveRecordBinding
import cn.torrivex.sound_recorder.ui.record.adapter.WhineTypeAdapter
import cn.torrivex.sound_recorder.util.DownloadUtil
import cn.torrivex.sound_recorder.util.PermissionUtils
import cn.torrivex.sound_recorder.util.showToast
import cn.torrivex.sound_recorder.viewmodel.SoundRecordViewModel
import cn.torrivex.sound_recorder.viewmodel.WhineViewModel
import cn.torrivex.sound_recorder.widget.CommonDialog
import com.demon.fmodsound.FmodSound
import cn.torrivex.sound_recorder.base.vm.ListObserver
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.fmod.FMOD

/**
 * @功能描述：变声类型应用页面
 */
@AndroidEntryPoint
class SaveRecordFragment : Hilt_SaveRecordFragment() {

    /**
     * Assigned in onCreateView and read by every click handler and callback, so none of them may
     * run before the view is inflated.
     */
    private lateinit var binding: FragmentSaveRecordBinding

    /**
     * 文件路径
     */
    private var filePath: String? = null

    /**
     * 远程文件路径
     */
    private var fileUrl: String? = null

    /**
     * 文件名
     */
    private var name: String? = null

    /**
     * 保存文件路径
     */
    private var savePath: String? = null

    /**
     * 选中的变声类型，0 表示尚未选择
     */
    private var selectWhineType = 0
    /**
     * Both view models are scoped to this fragment through viewModels, so they outlive
     * configuration changes but are not shared with other screens.
     */
    private val whineViewModel by viewModels<WhineViewModel>()
    private val soundRecordViewModel by viewModels<SoundRecordViewModel>()

    /**
     * 播放状态
     */
    private var playState = "stop"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentSaveRecordBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * FMOD.init runs before initView so the engine is ready before any play or save tap. initView
     * also stores the arguments in filePath and name, which the observers registered by initData
     * read later.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化FMOD
        FMOD.init(requireContext())
        initView()
        initData()
    }

    private fun initView() {
        // 声音类型list
        initWhineTypeList()
        // 设置topBar标题
        binding.topBar.tvMainTitle.text = "变声"
        // 返回按钮
        binding.topBar.ivBack.setOnClickListener {
            it.findNavController().navigateUp()
        }
        // 获取传递参数
        filePath = arguments?.getString("filePath")
        // Each missing argument leaves its field null; filePath points to a local copy and fileUrl
        // to a remote one used when that copy is absent.
        fileUrl = arguments?.getString("fileUrl")
        name = arguments?.getString("name")
        // 播放按钮
        binding.framePlay.setOnClickListener {
            // 权限申请
            val REQUEST_CODE_STORAGE_PERMISSION = 0
            // On SDK levels above S_V2 only READ_MEDIA_AUDIO is requested; older levels ask for
            // both external storage read and write permissions. The save button builds the same
            // array.
            val permission =
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
                } else {
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }
            // The listener's granted branch holds the playback state machine and the denied branch
            // offers a route to the app settings.
            requestPermissions(
                REQUEST_CODE_STORAGE_PERMISSION,
                permission,
                object : PermissionUtils.OnPermissionListener {
                    override fun onPermissionGranted() {
                        // This icon remains only in the stop branch: stop becomes isPlaying with
                        // ic_play, isPlaying becomes pause with ic_pause, and pause becomes
                        // isPlaying with ic_play.
                        binding.ivPlay.setImageResource(R.drawable.ic_play)
                        when (playState) {
                            "isPlaying" -> {
                                // 播放中
                                FmodSound.pausePlay()
                                playState = "pause"
                                binding.ivPlay.setImageResource(R.drawable.ic_pause)
                            }
                            "pause" -> {
                                // 继续播放
                                FmodSound.resumePlay()
                                playState = "isPlaying"
                                binding.ivPlay.setImageResource(R.drawable.ic_play)
                            }
                            "stop" -> {
                                // 开始播放
                                playState = "isPlaying"
                                // playState is set to isPlaying before the file check, so a
                                // download in progress already counts as playing.
                                val localFile = File(filePath)
                                if (localFile.exists()) {
                                    // Playback runs on the IO dispatcher; when playSound returns 0
                                    // the state goes back to stop on the UI thread. activity?.
                                    // skips the update if the fragment has been detached in the
                                    // meantime.
                                    GlobalScope.launchIO {
                                        val result = FmodSound.playSound(
                                            filePath!!, selectWhineType
                                        )
                                        if (result == 0) {
                                            activity?.runOnUiThread {
                                                playState = "stop"
                                                // 播放结束
                                                binding.ivPlay.setImageResource(R.drawable.ic_pause)
                                            }
                                        }
                                    }
                                } else {
                                    showLoading("加载中...")
                                    // The file is named after the name argument plus .wav, so a
                                    // name of abc downloads to Record/abc.wav; a null name becomes
                                    // the text null.
                                    downFile(this@SaveRecordFragment.name.toString(), fileUrl.toString(), ".wav")
                                }
                            }
                        }
                    }

                    @SuppressLint("UseRequireInsteadOfGet")
                    override fun onPermissionDenied() {
                        // A type-1 dialog: agree opens this app's system details page, disagree
                        // leaves the screen and then closes the dialog.
                        val dialog = CommonDialog(requireContext(), R.style.CustomDialog)
                        dialog.setType(1)
                        dialog.setTitle("温馨提示")
                        dialog.setContent("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                        dialog.setAgree {
                            dialog.dismiss()
                            val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                            // ACTION_APPLICATION_DETAILS_SETTINGS takes a package: URI to pick
                            // which app's details to show.
                            intent.data = Uri.parse("package:" + context!!.packageName)
                            context!!.startActivity(intent)
                        }
                        dialog.setDisagree {
                            findNavController().navigateUp()
                            dialog.dismiss()
                        }
                        dialog.show()
                    }
                })
        }
        // 保存按钮
        binding.btnSave.setOnClickListener {
            // 权限申请
            val REQUEST_CODE_STORAGE_PERMISSION = 0
            val permission =
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
                } else {
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }
            requestPermissions(
                REQUEST_CODE_STORAGE_PERMISSION,
                permission,
                object : PermissionUtils.OnPermissionListener {
                    override fun onPermissionGranted() {
                        // A type of 0 counts as no selection, and the user only gets a toast.
                        if (selectWhineType != 0) {
                            showLoading("变声中...")
                            GlobalScope.launchIO {
                                // 设置文件名称
                                name = Date().toLocaleString()
                                savePath = requireContext().getExternalFilesDir(
                                    Environment.DIRECTORY_DOCUMENTS
                                )?.absolutePath + "/Record" + "/$name.wav"
                                // Conversion reads the current filePath with the chosen type and
                                // writes to savePath, reporting through the listener.
                                FmodSound.saveSoundAsync(
                                    filePath!!,
                                    selectWhineType,
                                    savePath!!,
                                    object : FmodSound.ISaveSoundListener {
                                        override fun onFinish(path: String, savePath: String, type: Int) {
                                            activity?.runOnUiThread {
                                                // filePath is switched to the converted file, so
                                                // later playback and the uploadUrl observer both use
                                                // the saved copy.
                                                filePath = savePath
                                                dismissLoading()
                                                Log.i("---filePath---", filePath!!)
                                                // The chain continues in the uploadUrl observer in
                                                // initData once a URL is published.
                                                soundRecordViewModel.uploadRecordFile(filePath!!)
                                            }
                                        }

                                        override fun onError(msg: String?) {
                                            activity?.runOnUiThread {
                                                dismissLoading()
                                                msg?.let { showToast(it) }
                                            }
                                        }

                                    })
                            }
                        } else {
                            showToast("请选择变声类型")
                        }
                    }

                    @SuppressLint("UseRequireInsteadOfGet")
                    override fun onPermissionDenied() {
                        val dialog = CommonDialog(requireContext(), R.style.CustomDialog)
                        dialog.setType(1)
                        dialog.setTitle("温馨提示")
                        dialog.setContent("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                        dialog.setAgree {
                            dialog.dismiss()
                            val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent.data = Uri.parse("package:" + context!!.packageName)
                            context!!.startActivity(intent)
                        }
                        dialog.setDisagree {
                            findNavController().navigateUp()
                            dialog.dismiss()
                        }
                        dialog.show()
                    }
                })

        }
    }


    /**
     * @功能描述：扩展kt协程调度IO
     */
    fun CoroutineScope.launchIO(block: suspend () -> Unit): Job = launch(Dispatchers.IO) {
        block()
    }

    /**
     * Downloads into the same Documents/Record folder used for saving, under title plus type, and
     * starts playback as soon as the download finishes.
     */
    private fun downFile(title: String, urlString: String, type: String) {
        // 文件下载
        DownloadUtil.get().download(
            urlString, requireContext().getExternalFilesDir(
                Environment.DIRECTORY_DOCUMENTS
            )?.absolutePath + "/Record", title + type, object : DownloadUtil.OnDownloadListener {
                override fun onDownloadSuccess(file: File?) {
                    dismissLoading()
                    Log.i("---filePath---", file?.name.toString())
                    // Playback after a download reads the downloaded file and uses the voice type
                    // selected at that moment.
                    GlobalScope.launchIO {
                        val result = FmodSound.playSound(
                            file?.absolutePath ?: filePath!!, selectWhineType
                        )
                        if (result == 0) {
                            activity?.runOnUiThread {
                                // 播放结束
                                playState = "stop"
                                binding.ivPlay.setImageResource(R.drawable.ic_pause)
                            }
                        }
                    }
                }

                // Progress is ignored; the loading indicator shown before the download stays up
                // until success or failure.
                override fun onDownloading(progress: Int) {
                }

                override fun onDownloadFailed(e: Exception?) {
                    // The failure is shown and playback goes back to its stopped state.
                    activity?.runOnUiThread {
                        dismissLoading()
                        playState = "stop"
                        binding.ivPlay.setImageResource(R.drawable.ic_pause)
                        showToast(e?.message ?: "下载失败")
                    }
                }
            })
    }

    /**
     * 数据初始化
     */
    private fun initData() {
        // 加载loading
        soundRecordViewModel.loadState.observe(viewLifecycleOwner, LoadingObserver(requireContext(), dialog, "加载中..."))
        // Runs once per upload result: it measures the converted file, stamps the current time and
        // records the entry. The arguments are name, size, the fixed value 0, the uploaded URL,
        // the local path, the type and the time.
        soundRecordViewModel.uploadUrl.observe(viewLifecycleOwner) {
            val file = File(filePath)
            val size = file.length()
            val time: LocalDateTime = LocalDateTime.now()
            val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            val formattedTime: String = time.format(formatter)
            // Size is bytes divided by 1000 with integer division, so a file of 25600 bytes is
            // sent as 25.
            soundRecordViewModel.addSoundRecordMsg(
                name.toString(),
                (size / 1000).toString(),
                "0",
                it,
                filePath.toString(),
                selectWhineType.toString(),
                formattedTime
            )
        }
        // A recorded message means saving is complete; the flag of 1 travels with the navigation
        // to the record screen.
        soundRecordViewModel.addSoundRecordMsg.observe(viewLifecycleOwner) {
            showToast("保存成功")
            val bundle = bundleOf("flag" to 1)
            findNavController().navigate(R.id.save_record_to_record, bundle)
        }
    }

    /**
     * @功能描述：变声类型list
     */
    private fun initWhineTypeList() {
        // page only receives the value passed back through the ListObserver callback.
        var page = 1
        val adapter = WhineTypeAdapter()
        val imageList = listOf(R.drawable.ic_whine_type1, R.drawable.ic_whine_type8, R.drawable.ic_whine_type2,
            R.drawable.ic_whine_type4, R.drawable.ic_whine_type3, R.drawable.ic_whine_type6,
            R.drawable.ic_whine_type8, R.drawable.ic_whine_type5, R.drawable.ic_whine_type9)
        // 初始化变声类型点击事件
        adapter.setOnItemClickListener { _, _, position ->
            selectType(position, adapter, imageList)
            // The grid position is stored as the type passed to FmodSound, so tapping the third
            // cell stores 2.
            selectWhineType = position
            // A full refresh is used because selectType may change the image of all nine items.
            adapter.notifyDataSetChanged()
        }
        // Three columns arrange the nine type icons as a three-by-three grid.
        binding.rvSoundType.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvSoundType.adapter = adapter
        // 刷新
        whineViewModel.loadWhineTypeList()
        // Observed with the view as owner, so a new view brings one observer of its own.
        whineViewModel.loadState.observe(
            viewLifecycleOwner, ListObserver(requireContext(), null, { whineViewModel.paramWhineTypePage }, {
                // Called back by ListObserver with the page it holds.
                page = it
            }, { whineViewModel.whineTypeList.value }, adapter, dialog = dialog, loadingTxt = "加载中...")
        )
        // until excludes 9, so keys 1 to 8 are filled with empty strings.
        for (i in 1 until 9) {
            whineTypeMap[i] = ""
        }
    }

    /**
     * 选择类型
     * @param position 位置
     */
    private fun selectType(position: Int, adapter: WhineTypeAdapter, imageList: List<Int>) {
        // Indexes 0 to 8 of both adapter.data and imageList are read, so each must hold at least
        // nine entries or this throws. The tapped item gets the selection icon; every other item
        // goes back to its own icon at the same index in imageList.
        for (i in 0..8) {
            if (position == i) {
                adapter.data[i].image = R.drawable.ic_whine_type_select
            } else {
                adapter.data[i].image = imageList[i]
            }
        }
    }

    private var whineTypeMap: MutableMap<Int, String> = mutableMapOf()

    override fun onDestroy() {
        super.onDestroy()
        // Releases the engine set up by FMOD.init in onViewCreated.
        FMOD.close()
    }
}
