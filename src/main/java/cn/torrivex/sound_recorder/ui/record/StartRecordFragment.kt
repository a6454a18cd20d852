/*
 * Drives a single recording screen. Once the microphone permission is granted, it starts
 * RecorderService writing to a newly chosen file, and it lets the user pause, cancel or save. The
 * isRecording, filePath, name and cancel fields hold the state, which the click listeners, the
 * back callback and onDestroyView all read and change. Saving is a chain: stop the service, wait
 * one second, request storage-read permission and call uploadRecordFile. The uploadUrl observer
 * then calls addSoundRecordMsg, and the observer of that result opens the play screen with the
 * path and name. A cancelled session's file is deleted when the view is destroyed.
 */
package cn.torrivex.sound_recorder.ui.record

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.base.vm.LoadingObserver
import cn.torrivex.sound_recorder.databinding.FragmentStartRecordBinding
import cn.torrivex.sound_recorder.services.RecorderService
import cn.torrivex.sound_recorder.util.PermissionUtils
import cn.torrivex.sound_recorder.util.getRecordFilePath
import cn.torrivex.sound_recorder.util.showToast
import cn.torrivex.sound_recorder.viewmodel.SoundRecordViewModel
import cn.torrivex.sound_recorder.widget.CommonDialog
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 开始录音页面
 * 负责录音服务管理、录音文件处理和上传
 */
@AndroidEntryPoint
class StartRecordFragment : Hilt_StartRecordFragment() {

    /** 视图绑定对象 */
    private lateinit var binding: FragmentStartRecordBinding
    
    /** 是否取消录音 */
    private var cancel: Boolean = false
    
    /** 录音服务Intent */
    private var intent: Intent? = null
    
    /** 录音数据ViewModel */
    private val soundRecordViewModel by viewModels<SoundRecordViewModel>()
    
    /** 录音状态标记，true表示正在录音 */
    private var isRecording = true
    
    /** 录音文件路径 */
    private var filePath: String = ""
    
    /** 录音名称 */
    private var name: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentStartRecordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // 初始化UI视图
        initView()
        
        // 初始化数据观察
        initData()
        
        // 初始化录音器并开始录音
        initRecorder()
    }

    /**
     * 初始化UI视图
     * 设置按钮点击事件和录音控制
     */
    private fun initView() {
        
        // 设置取消按钮点击事件
        binding.ivCancel.setOnClickListener {
            // The service is stopped only when a segment is running, but cancel is set either way,
            // so onDestroyView deletes the current file even if recording was paused.
            if (isRecording) {
                onRecord(!isRecording)  // 停止录音
            }
            cancel = true  // 标记为取消
            findNavController().navigateUp()  // 返回上一页
        }
        
        // 设置保存按钮点击事件
        binding.ivSave.setOnClickListener {
            // filePath stays empty until onRecord(true) has run at least once, for example when
            // the microphone permission was refused, so there is nothing to upload.
            if (filePath.isEmpty()) {
                showToast(this, "请先录音")
                return@setOnClickListener
            }
            // onRecord only receives the flag as a parameter and never changes the field, so the
            // field is cleared here by hand. This keeps onDestroyView from stopping the service a
            // second time.
            if (isRecording) {
                onRecord(!isRecording)  // 停止录音
                isRecording = false
            }
            // The upload starts one second after the stop request. Because the coroutine runs in
            // lifecycleScope, leaving the fragment before then cancels it and nothing is saved.
            lifecycleScope.launch {
                delay(1000)  // 延迟1秒
                save()  // 保存录音
            }
        }
        
        // 设置录音按钮点击事件
        binding.ivRecord.setOnClickListener {
            // Each press flips the flag and passes the new value. Resuming after a pause therefore
            // calls onRecord(true), which picks a new path and name, so only the latest segment's
            // file is later saved or deleted.
            isRecording = !isRecording  // 切换录音状态
            onRecord(isRecording)  // 控制录音
        }
    }

    /**
     * 保存录音
     * 检查权限后上传录音文件
     */
    fun save() {
        // The read permission depends on the platform level: SDK_INT above 32 (API 33 and later)
        // uses READ_MEDIA_AUDIO, and older versions use READ_EXTERNAL_STORAGE. The request code is
        // 0 here and in initRecorder.
        requestPermissions(
            0,
            if (Build.VERSION.SDK_INT > 32)  // Android 13+使用新的权限
                arrayOf(
                    Manifest.permission.READ_MEDIA_AUDIO
                )
            else  // Android 13以下使用旧权限
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ), object : PermissionUtils.OnPermissionListener {
            override fun onPermissionGranted() {
                // 权限获取成功，上传录音文件
                soundRecordViewModel.uploadRecordFile(filePath)
            }

            // The refusal dialog offers two exits: agree opens this app's system details page so
            // the permission can be granted there, and disagree leaves the screen.
            override fun onPermissionDenied() {
                // 权限获取失败，显示权限说明对话框
                val dialog = CommonDialog(requireContext(), R.style.CustomDialog)
                dialog.setType(1)
                dialog.setTitle("温馨提示")
                dialog.setContent("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                dialog.setAgree {
                    dialog.dismiss()
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.setData(Uri.parse("package:" + context!!.packageName))
                    context!!.startActivity(intent)
                }
                dialog.setDisagree {
                    findNavController().navigateUp()  // 返回上一页
                    dialog.dismiss()
                }
                dialog.show()
            }
        })
    }

    /**
     * 初始化数据观察
     * 监听加载状态、上传结果和保存结果
     */
    private fun initData() {
        // 监听加载状态变化
        soundRecordViewModel.loadState.observe(
            viewLifecycleOwner,
            LoadingObserver(requireContext(), dialog, "加载中...")
        )
        // 监听上传URL变化，上传成功后保存录音信息
        soundRecordViewModel.uploadUrl.observe(viewLifecycleOwner) {
            // The size comes from the local file in whole units of 1000 bytes, truncated. For
            // example, 1,536,000 bytes gives "1536" and 999 bytes gives "0".
            val file = File(filePath)
            val len = file.length()  // 文件大小
            val time = LocalDateTime.now()
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
            soundRecordViewModel.addSoundRecordMsg(
                name,
                (len / 1000).toString(),  // 文件大小（KB）
                "0",
                it,  // 上传后的URL
                filePath,  // 本地文件路径
                "0",
                time.toString(),  // 创建时间
            )
        }
        // 监听保存结果，保存成功后跳转到播放录音页面
        soundRecordViewModel.addSoundRecordMsg.observe(viewLifecycleOwner) {
            // The bundle carries the path and name of the latest segment, so the play screen
            // receives the local file rather than the uploaded URL.
            showToast(this, "保存成功")
            val bundle: Bundle = Bundle()
            bundle.putString("filePath", filePath)
            bundle.putString("name", name)
            findNavController().navigate(R.id.start_record_to_play_record, bundle)
        }
    }

    /**
     * 控制录音开始和停止
     * 
     * @param isRecording true表示开始录音，false表示停止录音
     */
    private fun onRecord(isRecording: Boolean) {
        // A new explicit Intent is built on every call. stopService matches the service by its
        // component, so the stop branch works with a different Intent from the one used to start
        // it.
        intent = Intent(activity, RecorderService::class.java)  // 创建录音服务Intent
        val recording = R.drawable.recording  // 录音动画资源
        if (isRecording) {
            // 开始录音
            val pathAndName = getRecordFilePath(this, 1)  // 获取录音文件路径
            filePath = pathAndName[0]  // 录音文件路径
            name = pathAndName[1]  // 录音名称
            intent?.putExtra("FilePath", filePath)  // 传递文件路径给录音服务
            // 显示录音动画
            Glide.with(requireContext()).asGif().load(recording).into(binding.ivRecording)
            binding.ivRecord.setImageResource(R.drawable.ic_sound_record_start)  // 更改录音按钮图标
            // Setting the base to now makes the chronometer show zero for each new segment instead
            // of continuing the previous total.
            binding.chronometerTime.setBase(SystemClock.elapsedRealtime())  // 重置计时器
            binding.chronometerTime.start()  // 开始计时
            requireActivity().startService(intent)  // 启动录音服务
        } else {
            // 停止录音
            // 显示静态录音图标
            Glide.with(requireContext()).asBitmap().load(recording).into(binding.ivRecording)
            binding.ivRecord.setImageResource(R.drawable.ic_sound_record_pause)  // 更改录音按钮图标
            binding.chronometerTime.stop()  // 停止计时
            activity?.stopService(intent)  // 停止录音服务
        }
    }

    /**
     * 在Fragment附加到Context时添加返回按钮回调
     * 
     * @param context 上下文
     */
    override fun onAttach(context: Context) {
        // The callback is tied to this fragment's lifecycle, so the dispatcher drops it when the
        // fragment is destroyed. While it is registered, it replaces the default back handling.
        super.onAttach(context)
        // 添加返回按钮回调
        requireActivity().onBackPressedDispatcher.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A back press during recording marks the session cancelled, so its file is
                // deleted in onDestroyView. A back press while paused leaves cancel false, and the
                // file is kept.
                if (isRecording) {
                    cancel = true  // 标记为取消
                    onRecord(!isRecording)  // 停止录音
                }
                findNavController().navigateUp()  // 返回上一页
            }
        })
    }

    /**
     * 在Fragment视图销毁时清理资源
     * 停止录音，如果取消则删除录音文件
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // This stops the service when the screen is left by any route while isRecording is still
        // true. The file is deleted only when a cancel path set the flag, and the exists check
        // skips a path that was never written.
        if (isRecording) {
            onRecord(!isRecording)  // 停止录音
        }
        if (cancel) {
            // 如果取消了录音，删除录音文件
            val file = File(filePath)
            if (file.exists()) {
                file.delete()
            }
        }
    }

    /**
     * 初始化录音器并开始录音
     * 检查录音权限并启动录音
     */
    private fun initRecorder() {
        // Recording starts automatically on entry: isRecording begins as true, so granting the
        // microphone permission calls onRecord(true).
        requestPermissions(0, arrayOf(
            Manifest.permission.RECORD_AUDIO
        ), object : PermissionUtils.OnPermissionListener {
            override fun onPermissionGranted() {
                // 权限获取成功，开始录音
                onRecord(isRecording)
            }

            // This is the same dialog as in save. Without the microphone permission no recording
            // starts, and filePath stays empty.
            override fun onPermissionDenied() {
                // 权限获取失败，显示权限说明对话框
                val dialog = CommonDialog(requireContext(), R.style.CustomDialog)
                dialog.setType(1)
                dialog.setTitle("温馨提示")
                dialog.setContent("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                dialog.setAgree {
                    dialog.dismiss()
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.setData(Uri.parse("package:" + context!!.packageName))
                    context!!.startActivity(intent)
                }
                dialog.setDisagree {
                    findNavController().navigateUp()  // 返回上一页
                    dialog.dismiss()
                }
                dialog.show()
            }
        })
    }

}
