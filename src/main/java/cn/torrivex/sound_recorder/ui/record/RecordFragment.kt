/*
 * Runs the recording screen as a remote control for RecorderService. Taps send intents to the
 * service, and the service reports back through EventBus events for duration, status, amplitude
 * and a finished recording. The local status field mirrors the service state. It picks the toggle
 * icon and label, decides what the delete button does, and gates whether amplitude reaches the
 * visualizer. The bus is registered while the view is set up and unregistered in onDestroy, and a
 * GET_RECORDER_INFO request on each view creation lets the screen pick up the service's current
 * state. Users whose info is null or whose VIP flag is not valid get a banner ad sized from the
 * screen width.
 */
package cn.torrivex.sound_recorder.ui.record

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.data.Events
import cn.torrivex.sound_recorder.databinding.FragmentRecordBinding
import cn.torrivex.sound_recorder.services.RecorderService
import cn.torrivex.sound_recorder.util.MediationNativeAdUtil
import cn.torrivex.sound_recorder.util.PermissionUtils
import cn.torrivex.sound_recorder.util.StatusBarUtils
import cn.torrivex.sound_recorder.util.showToast
import cn.torrivex.sound_recorder.viewmodel.UserViewModel
import cn.torrivex.sound_recorder.widget.CommonDialog

import com.anythink.banner.api.ATBannerListener
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.example.commons.extensions.getFormattedDuration
import com.example.commons.extensions.toast

import dagger.hilt.android.AndroidEntryPoint

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class RecordFragment : Hilt_RecordFragment() {

    private var mBannerView: ATBannerView? = null
    private var status = 1 // 0 录制中 1 准备 2 暂停
    private lateinit var binding: FragmentRecordBinding
    private lateinit var permissionDescDialog: CommonDialog
    private val userViewModel: UserViewModel by viewModels()

    private var bus: EventBus? = null
    /**
     * Last duration posted by the service or set locally; toggleRecording treats zero as nothing
     * recorded yet and starts a fresh session instead of sending a pause toggle.
     */
    private var currentDuration = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRecordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initData()
    }

    private fun initData() {

        // The observer below runs on each emission of userInfo, so the banner can be built more
        // than once; initBannerAds clears any earlier banner first.
        userViewModel.getUser()
        userViewModel.userInfo.observe(viewLifecycleOwner) {

            // 非会员（或无用户信息）时显示横幅广告
            if (it == null || !it.isVipValid) {
                initBannerAds()
            }
        }

    }

    private fun initView() {

        setupColors()

        binding.recorderVisualizer.recreate()

        bus = EventBus.getDefault()
        // The isRegistered check keeps a repeated view creation on the same fragment from
        // registering twice, which EventBus rejects with an exception.
        if (bus?.isRegistered(this) == false) bus?.register(this)
        updateRecordingDuration(0)

        binding.linearRecord.setOnClickListener {
            toggleRecording()
        }



        binding.linearSave.setOnClickListener {
            // Saving is offered in both the recording (0) and paused (2) states; in the ready
            // state there is nothing to save, so only a toast is shown.
            if (status != 1) {
                showToast("保存中...")
                saveRecord()
            } else {
                requireContext().toast("当前暂无录音")
            }
        }

        binding.linearDelete.setOnClickListener {

            when (status) {

                1 -> {

                    findNavController().navigateUp()
                }

                2 -> {

                    showDeleteDialog()
                }

                0 -> {

                    // While recording, the service is first sent TOGGLE_PAUSE so capture halts
                    // while the dialog asks; the local status stays 0 until the service posts a
                    // status event, and cancelling the dialog sends nothing further.
                    val toggleRecordingIntent = Intent(requireContext(), RecorderService::class.java).apply {
                        action = "cn.torrivex.sound_recorder.action.TOGGLE_PAUSE"
                    }

                    requireContext().startService(toggleRecordingIntent)

                    showDeleteDialog()
                }

                else -> {}
            }

        }

        // The reply to this request arrives as bus events, which is why the bus is registered
        // above before the request is sent; a failing start is swallowed and the screen keeps its
        // default state.
        val getRecorderInfoIntent = Intent(requireContext(), RecorderService::class.java).apply {
            action = "cn.torrivex.sound_recorder.action.GET_RECORDER_INFO"
        }
        try {
            requireContext().startService(getRecorderInfoIntent)
        } catch (_: Exception) {
        }

        // Sizes the filler view in the top bar to the status bar height so the title sits below
        // the system bar.
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(requireContext())
        val layoutParams = binding.topBar.viewStatusFill.layoutParams
        layoutParams.height = statusBarHeight
        binding.topBar.viewStatusFill.layoutParams = layoutParams

        binding.topBar.tvMainTitle.text = "录音"
        binding.topBar.ivBack.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    override fun onResume() {
        super.onResume()

        setupColors()

        // 录音服务未运行时，切回准备状态
        if (!RecorderService.isRunning()) {
            // A service that stopped while the fragment was away would otherwise leave status at 0
            // or 2 and show a stale toggle.
            status = 1
        }

        refreshView()
    }

    /**
     * Shows the storage-permission explanation, then asks for READ_MEDIA_AUDIO on API 33 and above
     * or the two external-storage permissions below it; both result callbacks dismiss the
     * explanation dialog, so it must be created before the request.
     */
    private fun saveRecord() {
        // 显示存储权限使用说明
        showPermissionDescDialog()

        requestPermissions(
            0,
            if (Build.VERSION.SDK_INT > 32) {
                arrayOf(
                    Manifest.permission.READ_MEDIA_AUDIO,
                )
            } else {
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }, object :
                PermissionUtils.OnPermissionListener {
                override fun onPermissionGranted() {
                    permissionDescDialog.dismiss()

                    // Stopping the service ends the session here; the screen then resets to the
                    // ready state with a zero timer, so the next toggle starts a fresh session.
                    stopRecording()

                    status = 1 // 修改状态
                    binding.ivRecord.setImageDrawable(getToggleButtonIcon()) // 更新图标
                    binding.tvRecord.text = getToggleText() // 更新底部文字

                    updateRecordingDuration(0) // 初始化显示时间
                }

                override fun onPermissionDenied() {
                    permissionDescDialog.dismiss()

                    // 如果没有权限就跳转到设置中心进行设置
                    val dialog =
                        CommonDialog(requireContext(), R.style.CustomDialog)
                    dialog.setType(1)
                    dialog.setTitle("温馨提示")
                    dialog.setContent("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                    dialog.setAgree {
                        dialog.dismiss()

                        // Opens this app's details page in system settings so the user can grant
                        // the permission by hand.
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri = Uri.parse("package:" + context!!.packageName)
                        intent.data = uri
                        context!!.startActivity(intent)
                    }

                    dialog.setDisagree {
                        dialog.dismiss()
                    }
                    dialog.show()
                }

            })

    }

    /**
     * Releases the banner, detaches from the bus so no event reaches a destroyed view, and asks
     * the service to stop sending amplitude; a failing start is ignored so teardown still
     * completes.
     */
    override fun onDestroy() {
        super.onDestroy()

        mBannerView?.destroy()

        bus?.unregister(this)

        val stopAmplitudeIntent = Intent(requireContext(), RecorderService::class.java).apply {
            action = "cn.torrivex.sound_recorder.action.STOP_AMPLITUDE_UPDATE"
        }

        try {
            requireContext().startService(stopAmplitudeIntent)
        } catch (_: Exception) {

        }
    }

    // 显示是否删除dialog
    private fun showDeleteDialog() {
        // Confirming sends TOGGLE_DELETE to the service and leaves the screen; cancelling only
        // closes the dialog.
        val dialog = CommonDialog(requireContext(), R.style.CustomDialog)
        dialog.setType(1)
        dialog.setTitle("是否删除？")
        dialog.setContent("删除后录音文件无法恢复")
        dialog.setAgree {
            dialog.dismiss()

            val deleteIntent = Intent(requireContext(), RecorderService::class.java).apply {
                action = "cn.torrivex.sound_recorder.action.TOGGLE_DELETE"
            }

            requireContext().startService(deleteIntent)
            findNavController().navigateUp()
        }

        dialog.setDisagree {
            dialog.dismiss()
        }
        dialog.show()
    }

    // 显示文件存储权限说明dialog
    private fun showPermissionDescDialog() {
        // Kept in a field because the permission callbacks in saveRecord dismiss it; each call
        // replaces the earlier instance.
        permissionDescDialog = CommonDialog(requireContext(), R.style.CustomDialog)
        permissionDescDialog.setType(4)
        permissionDescDialog.setTop(true)
        permissionDescDialog.setTitle("文件存储权限使用说明")
        permissionDescDialog.setContent("用于多多录音机读取音频文件，以便于使用音频保存以及备份功能")
        permissionDescDialog.show()
    }

    private fun setupColors() {

        // Refreshes the toggle from status and sets the visualizer bars to black; onResume calls
        // this again on each return to the screen.
        binding.ivRecord.setImageDrawable(getToggleButtonIcon())
        binding.tvRecord.text = getToggleText()

        binding.recorderVisualizer.setChunkColor(Color.parseColor("#000000"))
    }

    // 显示时长
    private fun updateRecordingDuration(duration: Int) {
        binding.recordingDuration.text = duration.getFormattedDuration()
        // Stored so toggleRecording can tell a new session from a resume.
        currentDuration = duration
    }

    // 底部按钮图标
    private fun getToggleButtonIcon(): Drawable {
        // Only the recording state shows the pause icon; ready (1), paused (2) and any other value
        // show the start icon.
        val drawableId =
            if (status == 0) {
                R.drawable.ic_record_pause
            } else {
                R.drawable.ic_record_start
            }

        return resources.getDrawable(drawableId)
    }

    // 底部显示文字
    private fun getToggleText() = when (status) {

        // Any value other than 0 or 2 falls to the ready label, matching the icon choice.
        0 -> "录制中"

        2 -> "继续录制"

        else -> "开始录制"
    }

    /**
     * Flips status before messaging the service: 0 becomes 2, and any other value becomes 0. From
     * ready with a zero timer it becomes 0 and startRecording runs; from recording it becomes 2
     * and TOGGLE_PAUSE is sent; from paused at 15 seconds it becomes 0 and TOGGLE_PAUSE is sent. A
     * later status event from the service can overwrite this value.
     */
    private fun toggleRecording() {

        if (status == 0) {
            status = 2
        } else {
            status = 0
        }

        binding.ivRecord.setImageDrawable(getToggleButtonIcon())
        binding.tvRecord.text = getToggleText()

        if (status == 0 && currentDuration == 0) {
            startRecording()
        } else {
            val toggleRecordingIntent = Intent(requireContext(), RecorderService::class.java).apply {
                action = "cn.torrivex.sound_recorder.action.TOGGLE_PAUSE"
            }

            requireContext().startService(toggleRecordingIntent)
        }
    }

    private fun startRecording() {
        // An intent without an action starts a new recording; recreate clears the visualizer so
        // bars from the previous session do not remain.
        val startIntent = Intent(requireContext(), RecorderService::class.java)
        requireContext().startService(startIntent)
        binding.recorderVisualizer.recreate()
    }

    private fun stopRecording() {
        val stopIntent = Intent(requireContext(), RecorderService::class.java)
        // Uses stopService rather than an action intent, so the session ends through the service's
        // own stop path.
        requireContext().stopService(stopIntent)
    }

    private fun refreshView() {

        binding.ivRecord.setImageDrawable(getToggleButtonIcon())
        binding.tvRecord.text = getToggleText()
    }

    /**
     * Posted by the service; MAIN delivery lets the handler write to the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun gotDurationEvent(event: Events.RecordingDuration) {
        updateRecordingDuration(event.duration)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun gotStatusEvent(event: Events.RecordingStatus) {
        // The service's status replaces the value toggleRecording set, keeping the icon and label
        // in step with what the service reports.
        status = event.status
        refreshView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun gotAmplitudeEvent(event: Events.RecordingAmplitude) {
        val amplitude = event.amplitude

        // 录制中才进行更新，暂停不进行更新
        if (status == 0) {
            binding.recorderVisualizer.update(amplitude)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun recordingToPlayer(event: Events.RecordingToPlayer) {
        // The player destination receives the recording name under the key recordName.
        val args = bundleOf(
            "recordName" to event.recordingName
        )

        findNavController().navigate(R.id.record_to_player, args)
    }

    /**
     * Builds a fresh banner as wide as the screen with a 6.4:1 ratio, adds it to frameTopBanner1,
     * then loads it. For a 1080-pixel-wide screen the height is 168, since 1080 / 6.4 = 168.75 and
     * toInt truncates. The same width and height also go to the ad SDK as local extras.
     */
    private fun initBannerAds() {

        ATBannerView.entryAdScenario(
            "your_placement_id",
            "your_scenario_id"
        )

        //通过代码创建，放置广告位id，场景id，广告尺寸
        // A banner from an earlier call is released and taken off its container before its
        // reference is replaced, so the screen shows one banner.
        mBannerView?.destroy()
        (mBannerView?.parent as? ViewGroup)?.removeView(mBannerView)
        mBannerView =
            ATBannerView(requireActivity())
        mBannerView!!.placementId = "your_placement_id"
        mBannerView!!.scenario = "your_scenario_id"
        mBannerView!!.visibility = View.VISIBLE
        // The custom render callback turns native ad content into a view through
        // MediationNativeAdUtil, passing false as the last argument.
        mBannerView!!.setNativeAdCustomRender { nativeAd, adInfo ->

            // 构造自渲染view
            MediationNativeAdUtil.getViewFromNativeAd(
                requireActivity(),
                nativeAd,
                adInfo,
                false
            )
        }

        val width = resources.displayMetrics.widthPixels

        val height = (width / 6.4f).toInt()

        mBannerView!!.layoutParams = FrameLayout.LayoutParams(
            width,
            height
        )

        val localExtra: MutableMap<String, Any> =
            HashMap<String, Any>()
        localExtra["key_width"] = width
        localExtra["key_height"] = height

        // 设置建议 Banner 尺寸
        mBannerView!!.setLocalExtra(localExtra)

        binding.frameTopBanner1.addView(mBannerView)

        mBannerView!!.setBannerAdListener(object : ATBannerListener {
            override fun onBannerLoaded() {
            }

            override fun onBannerFailed(adError: AdError) {
            }

            override fun onBannerClicked(entity: ATAdInfo) {
            }

            override fun onBannerShow(entity: ATAdInfo) {
            }

            // Closing only removes the banner from its container; the reference stays, so
            // onDestroy or the next initBannerAds call still destroys it.
            override fun onBannerClose(entity: ATAdInfo) {
                if (mBannerView != null) {
                    if (mBannerView!!.parent != null) {
                        (mBannerView!!.parent as ViewGroup).removeView(mBannerView)
                    }
                }
            }

            override fun onBannerAutoRefreshed(entity: ATAdInfo) {
            }

            override fun onBannerAutoRefreshFail(adError: AdError) {
            }
        })
        // Loading comes last, after the size, extras, container and listener are all in place.
        mBannerView?.loadAd()
    }
}
