/*
 * Drives the recorder's home screen. It wires the feature tiles to navigation, showing a
 * permission explanation dialog and then requesting runtime permissions first, and it uses the
 * user value from UserViewModel to choose between the VIP banner and ads. Clicks and the EventBus
 * subscriber set homeOperation and then call userViewModel.getUser(); the one observer registered
 * in initData reads that mode when the user arrives, so the mode must be set before each refresh.
 * Non-VIP users get a native ad, shown only if it is ready after a fixed delay, and a rewarded
 * video whose reward stores a shared-preferences flag that the speech-to-text path later consumes
 * once. Ad objects, their listeners and the bus registration are released in onDestroy.
 */
package cn.torrivex.sound_recorder.ui.home

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.data.Events
import cn.torrivex.sound_recorder.databinding.FragmentHomeBinding
import cn.torrivex.sound_recorder.helpers.isRPlus
import cn.torrivex.sound_recorder.util.ATAdSourceStatusListenerImpl
import cn.torrivex.sound_recorder.util.PermissionUtils
import cn.torrivex.sound_recorder.util.SelfRenderViewUtil
import cn.torrivex.sound_recorder.util.StatusBarUtils
import cn.torrivex.sound_recorder.util.showToast
import cn.torrivex.sound_recorder.viewmodel.UserViewModel
import cn.torrivex.sound_recorder.widget.CommonDialog
import cn.torrivex.sound_recorder.widget.RatingDialog
import cn.torrivex.sound_recorder.widget.VipDialog
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventExListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.ATNativePrepareExInfo
import com.anythink.nativead.api.ATNativePrepareInfo
import com.anythink.nativead.api.NativeAd
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.example.commons.extensions.shareTextIntent
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment() {

    /**
     * Assigned in onCreateView; any use before that, or from a callback arriving after the view is
     * gone, touches a missing or stale binding.
     */
    private lateinit var binding: FragmentHomeBinding
    private val TAG = "HomeFragment"
    /**
     * Bound to the main looper so the delayed readiness check in loadNativeAd runs on the UI
     * thread, where it may change view visibility.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private val userViewModel: UserViewModel by viewModels()
    /**
     * Set by click handlers and the event subscriber just before a user refresh; read and reset by
     * the observer in initData.
     */
    private var homeOperation: Int = 0
    /**
     * Assigned by showPermissionDescDialog, which toRecord and toGallery call before building
     * their permission listeners, so those listeners find a dialog to dismiss.
     */
    private lateinit var permissionDescDialog: CommonDialog

    private var bus: EventBus? = null
    /**
     * Created once in loadAd with its listener attached; later loadAd and showAd calls reuse the
     * same instance.
     */
    private var mRewardVideoAd: ATRewardVideoAd? = null

    private var mATNative: ATNative? = null

    /**
     * The native ad currently rendered into nativeAdView; showNativeAd destroys the previous one
     * before replacing it.
     */
    private var mNativeAd: NativeAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initData() {
        bus = EventBus.getDefault()
        // initData runs for every new view, but registration is only undone in onDestroy, so a
        // recreated view can find the fragment still registered; EventBus throws on a second
        // register of the same subscriber.
        if (bus?.isRegistered(this) == false) bus?.register(this)
        // The mode defaults to 0, so unless a click has already set it, this first fetch runs the
        // VIP check branch.
        userViewModel.getUser()
        // The observer is tied to the view's lifecycle, so a new view brings one observer.
        userViewModel.userInfo.observe(viewLifecycleOwner) {
            // homeOperation selects what a user refresh means: 0 is the initial VIP check, 1 is a
            // tap on real-time speech to text, 2 is opening the pass purchase. Each click sets the
            // mode before calling getUser(), so the observer must read it only when the user value
            // arrives; it is cleared once read, so a later refresh does not act again.
            when(homeOperation.also { homeOperation = 0 }) {
                //在初始化状态下，判断是否显示领取通行证
                0 -> {
                    // A valid VIP hides the three tags and the ad container and shows the VIP
                    // image and its text instead.
                    if (it != null && it.isVipValid) {
                        binding.apply {
                            tvHomeVipTag1.visibility = View.GONE
                            tvHomeVipTag2.visibility = View.GONE
                            tvHomeVipTag3.visibility = View.GONE
                            nativeAdView.visibility = View.GONE
                            ivVipShow.visibility = View.VISIBLE
                            tvOpenVip.visibility = View.VISIBLE
                        }
                    } else {
                        // Non-VIP users see the tags and get both ad kinds requested; the VIP
                        // views are swapped for the native ad only if it is ready when the delayed
                        // check in loadNativeAd runs.
                        binding.apply {
                            tvHomeVipTag1.visibility = View.VISIBLE
                            tvHomeVipTag2.visibility = View.VISIBLE
                            tvHomeVipTag3.visibility = View.VISIBLE
                        }
                        // Runs on every mode-0 refresh, including each UserChanged event, and each
                        // run builds a new ATNative and requests an ad.
                        initATNativeAd("b65935f72c9d10")
                        loadAd()

                    }
                }
                //在点击实时录音转文字时判断
                1 -> {
                    // VIP users go straight to the speech screen; others need the one-use flag
                    // written by onReward in loadAd, or else they get the VIP dialog with its
                    // watch-ad option.
                    if (it != null && it.isVipValid) toRecord(true)
                    else {
                        val sp = requireActivity().getSharedPreferences(
                            "duoRecorderSp", Context.MODE_PRIVATE
                        )
                        val isRewardToSpeech = sp.getBoolean("isRewardToSpeech", false)
                        if (isRewardToSpeech) {
                            // The flag is cleared before navigating, so one granted reward opens
                            // the speech path exactly once.
                            sp.edit().putBoolean("isRewardToSpeech", false).apply()
                            toRecord(true)
                        } else showVipDialog(2)
                    }
                }
                2 -> {
                    // A null user value sends the user to the login destination; any non-null user
                    // goes to the payment screen.
                    findNavController().navigate(
                        if (it != null) R.id.main_to_wxPay else R.id.global_action_to_loginFragment
                    )
                }
            }
        }
    }

    private fun initView() {
        // Sets the filler view's height to the status bar height so the rest of the layout starts
        // below the status bar.
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(requireContext())
        val layoutParams = binding.viewStatusFill.layoutParams
        layoutParams.height = statusBarHeight
        binding.viewStatusFill.layoutParams = layoutParams
        binding.linearRecord.setOnClickListener { toRecord(false) }
        binding.ivHomeRecord.setOnClickListener { toRecord(false) }
        binding.linearMerge.setOnClickListener { }
        binding.linearLead.setOnClickListener {
            val bundle = bundleOf(Pair("title", "音频导入"), Pair("isLead", true))
            findNavController().navigate(R.id.main_to_lead_or_merge, bundle)
        }
        // Both video tiles reach the same destination; toGallery turns type 1 or 2 into the
        // isExtractText argument.
        binding.linearVideoToAudio.setOnClickListener { toGallery(1) }
        binding.linearVideoToTxt.setOnClickListener { toGallery(2) }
        //顶部开通通行证按钮点击事件
        binding.ivOpenVip.setOnClickListener {
            // Mode 2 plus a fresh user fetch lets the observer decide between payment and login
            // from the current login state.
            homeOperation = 2
            userViewModel.getUser()
        }
        binding.tvOpenVip.setOnClickListener {
            homeOperation = 2
            userViewModel.getUser()
        }
        //实时转文字点击事件
        binding.linearRealToTxt.setOnClickListener {
            // Mode 1 makes the observer check VIP status or a stored reward before opening
            // real-time speech.
            homeOperation = 1
            userViewModel.getUser()
        }
        binding.ivShareApp.setOnClickListener {
            requireActivity().shareTextIntent("https://recorder.example/")
        }
        // Called from initView, so it runs on every view creation, which is what advances the
        // stored counter.
        showRatingDialog()
    }

    private fun showRatingDialog() {
        val sp = requireActivity().getSharedPreferences("duoRecorderSp", Context.MODE_PRIVATE)
        val ratingDate = sp.getString("ratingDate", "") ?: ""
        val currentYearMonth = getCurrentYearMonth()
        // ratingCount rises by one each time Home's view is made, up to 3.
        val ratingCount = minOf(sp.getInt("ratingCount", 0) + 1, 3)
        sp.edit().putInt("ratingCount", ratingCount).apply()
        // The counter saturates at 3 and is never reset, so after the third view creation only the
        // month gate applies: the dialog shows at most once per calendar month.
        if (ratingDate != currentYearMonth && ratingCount == 3) {
            RatingDialog(requireContext(), R.style.CustomDialog) {
                try {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=cn.torrivex.sound_recorder&th_name=need_comment")
                    )
                    // Needed because the intent is started from a context that may not be an
                    // activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    requireContext().startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    showToast("无法打开应用商店！")
                }
            }.show()
            // The month is stored when the dialog is shown, not when the user rates, so dismissing
            // it also suppresses it until the next month.
            sp.edit().putString("ratingDate", getCurrentYearMonth()).apply()
        }

    }

    /**
     * Returns the current month as yyyy-MM; it serves only as an equality key against the stored
     * ratingDate.
     */
    private fun getCurrentYearMonth(): String {
        val currentDate = LocalDate.now()
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM")
        return currentDate.format(formatter)
    }

    private fun toRecord(isSpeech: Boolean) {
        // Type 0 means speech and 1 means plain recording; showPermissionDescDialog uses this to
        // choose the title and text.
        val type = if (isSpeech) 0 else 1
        showPermissionDescDialog(true, type)
        // When isRPlus() returns false, plain recording also asks for storage read and write;
        // speech, and any recording when isRPlus() is true, asks only for the microphone.
        requestPermissions(
            0,
            if (!isRPlus() && !isSpeech) arrayOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) else arrayOf(Manifest.permission.RECORD_AUDIO),
            object : PermissionUtils.OnPermissionListener {
                override fun onPermissionGranted() {
                    // The explanation dialog is dismissed in both outcomes, before navigating or
                    // before showing the settings prompt.
                    permissionDescDialog.dismiss()
                    if (isSpeech) findNavController().navigate(R.id.main_to_speech)
                    else findNavController().navigate(R.id.main_to_record)
                }

                override fun onPermissionDenied() {
                    permissionDescDialog.dismiss()
                    // On denial this dialog offers to open the system app-details settings, where
                    // the permission can be granted by hand.
                    val dialog = CommonDialog(requireContext(), R.style.CustomDialog)
                    dialog.setType(1)
                    dialog.setTitle("温馨提示")
                    dialog.setContent("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                    dialog.setAgree {
                        dialog.dismiss()
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        // The package: URI points the settings screen at this app's own details
                        // page.
                        intent.data = Uri.parse("package:" + context!!.packageName)
                        context!!.startActivity(intent)
                    }
                    dialog.setDisagree {
                        dialog.dismiss()
                    }
                    dialog.show()
                }
            }
        )
    }

    private fun toGallery(type: Int) {
        showPermissionDescDialog(false, type)
        // SDK_INT above 32 means API 33 or later, where the granular media permissions take the
        // place of the storage ones.
        requestPermissions(
            0,
            if (Build.VERSION.SDK_INT > 32) arrayOf(
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO
            ) else arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
            object : PermissionUtils.OnPermissionListener {
                override fun onPermissionGranted() {
                    permissionDescDialog.dismiss()
                    // Any type other than 1 or 2 only dismisses the dialog and navigates nowhere.
                    when (type) {
                        1 -> {
                            val bundle = bundleOf(Pair("isExtractText", false))
                            findNavController().navigate(R.id.main_to_video, bundle)
                        }
                        2 -> {
                            val bundle = bundleOf(Pair("isExtractText", true))
                            findNavController().navigate(R.id.main_to_video, bundle)
                        }
                    }
                }

                override fun onPermissionDenied() {
                    permissionDescDialog.dismiss()
                    val dialog = CommonDialog(requireContext(), R.style.CustomDialog)
                    dialog.setType(1)
                    dialog.setTitle("温馨提示")
                    dialog.setContent("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                    dialog.setAgree {
                        dialog.dismiss()
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.data = Uri.parse("package:" + context!!.packageName)
                        context!!.startActivity(intent)
                    }
                    dialog.setDisagree {
                        dialog.dismiss()
                    }
                    dialog.show()
                }
            }
        )
    }

    /**
     * The type is passed on to VipDialog; only type 2, the value used by the speech path, adds the
     * watch-ad button.
     */
    private fun showVipDialog(type: Int) {
        val dialog = VipDialog(requireActivity(), R.style.CustomDialog)
        dialog.setType(type)
        dialog.setToVip {
            dialog.dismiss()
            // Uses the same mode-2 refresh as the top buttons, so a null user still ends up at
            // login.
            homeOperation = 2
            userViewModel.getUser()
        }
        if (type == 2) dialog.setToAds {
            dialog.dismiss()
            // showAd plays the video only if it is already loaded; the reward itself arrives later
            // in onReward.
            showAd()
        }
        dialog.show()
    }

    /**
     * A new dialog is built on each call and replaces the field. Storage is mentioned in the
     * record text only when isRPlus() is false and type is not 0, which matches the permission set
     * in toRecord.
     */
    private fun showPermissionDescDialog(isRecord: Boolean, type: Int) {
        val galleryFeature = if (type == 1) "视频提取语音" else "视频转文字"
        val recordFeature = if (type == 1) "音频录制" else "语音实时转文字"
        permissionDescDialog = CommonDialog(requireContext(), R.style.CustomDialog)
        permissionDescDialog.setType(4)
        permissionDescDialog.setTop(true)
        if (isRecord) permissionDescDialog.apply {
            setTitle(
                if (!isRPlus() && type != 0) "麦克风、文件存储权限使用说明"
                else "麦克风权限使用说明"
            )
            setContent(
                "用于多多录音机使用麦克风" +
                        (if (!isRPlus() && type != 0) "以及文件存储，以便于使用" +
                                recordFeature + "、录音文件保存功能" else "，以便于使用" + recordFeature + "功能")
            )
        } else permissionDescDialog.apply {
            setTitle("文件存储权限使用说明")
            setContent("用于多多录音机读取相册文件，以便于使用${galleryFeature}功能")
        }
        permissionDescDialog.show()
    }

    private fun loadAd() {
        // The listener is attached only when the object is created; later calls just set extras
        // and reload.
        if (mRewardVideoAd == null) {
            mRewardVideoAd = ATRewardVideoAd(
                requireContext(),
                "b656a8680a3987"
            )
            mRewardVideoAd?.setAdListener(object : ATRewardVideoListener {
                //Rewarded video ad has been loaded
                override fun onRewardedVideoAdLoaded() {
                    Log.i("---reward", "onRewardedVideoAdLoaded")
                }

                //Rewarded video ad failed to load
                override fun onRewardedVideoAdFailed(adError: AdError) {
                    dismissLoading()
                    Log.e("reward", "onRewardedVideoAdFailed:" + adError.fullErrorInfo)
                }

                //Rewarded video ad started playing; preload the next one
                override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo) {
                    mRewardVideoAd!!.load()
                }

                //Rewarded video ad failed to play
                override fun onRewardedVideoAdPlayFailed(adError: AdError, atAdInfo: ATAdInfo?) {
                    Log.e("reward", "onRewardedVideoAdPlayFailed:" + adError.fullErrorInfo)
                }

                //Rewarded video ad has finished playing
                override fun onRewardedVideoAdPlayEnd(atAdInfo: ATAdInfo) {

                }

                //Rewarded video ad has been clicked
                override fun onRewardedVideoAdPlayClicked(atAdInfo: ATAdInfo) {
                    Log.i("---reward", "onRewardedVideoAdPlayClicked")
                }

                //Rewarded ad playback closed
                override fun onRewardedVideoAdClosed(atAdInfo: ATAdInfo) {
                }

                //The reward has been granted: allow one free use of real-time speech to text
                override fun onReward(atAdInfo: ATAdInfo) {
                    // This flag is read and cleared by the mode-1 branch of the observer in
                    // initData.
                    showToast("恭喜获得一次免费使用的机会")
                    requireActivity().getSharedPreferences(
                        "duoRecorderSp", Context.MODE_PRIVATE
                    ).edit().putBoolean("isRewardToSpeech", true).apply()
                }
            })
        }
        // Local extras are set again before every load, including reloads triggered from showAd.
        var localMap = HashMap<String, Any>()
        localMap["user_id"] = "test_userid_001"
        localMap["user_custom_data"] = "test_userdata_001"
        mRewardVideoAd!!.setLocalExtra(localMap)
        mRewardVideoAd!!.load()
    }

    private fun showAd() {
        val placementId = "f656ad27968355"
        showLoading("加载中...")
        // The ad scenario entry is reported before the readiness check, so it is recorded even
        // when nothing plays.
        ATRewardVideoAd.entryAdScenario(
            "b656a8680a3987",
            placementId
        )
        //Determine if the ad is ready
        if (mRewardVideoAd?.isAdReady == true) {
            dismissLoading()
            mRewardVideoAd!!.show(requireActivity(), placementId)
        } else {
            // When no ad is ready, nothing is shown and a load starts, so a later tap on the
            // watch-ad button can find one ready.
            dismissLoading()
            loadAd()
        }
    }

    private fun initATNativeAd(placementId: String) {
        mATNative = ATNative(requireContext(), placementId, object : ATNativeNetworkListener {
            override fun onNativeAdLoaded() {
                Log.i(TAG, "onNativeAdLoaded")
            }

            override fun onNativeAdLoadFail(adError: AdError) {
                Log.i(TAG, "onNativeAdLoadFail, " + adError.fullErrorInfo)
            }
        })
        mATNative!!.setAdSourceStatusListener(ATAdSourceStatusListenerImpl())
        // ivVipShow reports a width of 0 until it has been laid out, so the screen width is used
        // instead on an early call.
        loadNativeAd(
            if (binding.ivVipShow.width != 0) binding.ivVipShow.width
            else resources.displayMetrics.widthPixels
        )
    }

    private fun loadNativeAd(adViewWidth: Int) {
        // A 4:3 box: for example, a width of 1080 gives 1080 * 3 / 4 = 810.
        val adViewHeight = adViewWidth * 3 / 4

        var localMap = HashMap<String, Any>()
        localMap["key_width"] = adViewWidth
        localMap["key_height"] = adViewHeight
        localMap["tt_image_height"] = 0
        localMap["gdtad_height"] = ViewGroup.LayoutParams.WRAP_CONTENT

        mATNative!!.setLocalExtra(localMap)

        mATNative!!.makeAdRequest()

        // Show the native ad after a short delay if it has loaded by then
        mHandler.postDelayed({
            if (isAdReady()) {
                ATNative.entryAdScenario("b65935f72c9d10", "f65a893f36c257")
                binding.nativeAdView.visibility = View.VISIBLE
                binding.ivVipShow.visibility = View.GONE
                binding.tvOpenVip.visibility = View.GONE
                showNativeAd()
            }
        }, 1500)
    }

    //Determine if the ad is ready
    private fun isAdReady(): Boolean {
        // Only checkAdStatus decides the result; the cache query below just logs the count and
        // each entry.
        val isReady = mATNative!!.checkAdStatus().isReady
        Log.i(TAG, "isAdReady: $isReady");

        val nativeAds = mATNative!!.checkValidAdCaches()
        Log.i(TAG, "Valid Cahce size:" + (nativeAds?.size ?: 0));
        if (nativeAds != null) for (info in nativeAds) {
            Log.i(TAG, "\nCahce detail:$info")
        }
        return isReady
    }

    private fun showNativeAd() {
        // Logging only; it repeats the readiness and cache queries.
        Log.i(TAG, isAdReady().toString());

        val placementId = "f65a893f36c257"
        /**
         * Takes a cached, valid ad if there is one, otherwise returns null.
         */
        val nativeAd: NativeAd? = mATNative!!.getNativeAd(placementId)
        if (nativeAd != null) {
            if (mNativeAd != null) {
                // The previous ad is released before the field is replaced, so only one ad holds
                // the container.
                mNativeAd!!.destory()
            }
            mNativeAd = nativeAd
            mNativeAd!!.setNativeEventListener(object : ATNativeEventExListener {
                override fun onDeeplinkCallback(
                    atNativeAdView: ATNativeAdView, adInfo: ATAdInfo,
                    isSuccess: Boolean
                ) {
                    Log.i(
                        TAG,
                        "onDeeplinkCallback:$adInfo--status:$isSuccess"
                    )
                }

                //Callback for displaying ads
                override fun onAdImpressed(view: ATNativeAdView, entity: ATAdInfo) {
                    Log.i(TAG, "native ad onAdImpressed:\n$entity")
                }

                //Callback for the advertisement to be clicked
                override fun onAdClicked(view: ATNativeAdView, entity: ATAdInfo) {
                    Log.i(TAG, "native ad onAdClicked:\n$entity")
                }

                //Callback for the start of video playback
                override fun onAdVideoStart(view: ATNativeAdView?) {
                    Log.i(TAG, "native ad onAdVideoStart")
                }

                //Video playback end callback
                override fun onAdVideoEnd(view: ATNativeAdView?) {
                    Log.i(TAG, "native ad onAdVideoEnd")
                }

                //Video progress callback
                override fun onAdVideoProgress(view: ATNativeAdView?, progress: Int) {
                    Log.i(TAG, "native ad onAdVideoProgress:$progress")
                }
            })
            //Close button callback: hide the ad and show the VIP banner again
            mNativeAd!!.setDislikeCallbackListener(object : ATNativeDislikeListener {
                override fun onAdCloseButtonClick(view: ATNativeAdView, entity: ATAdInfo) {
                    Log.i(TAG, "native ad onAdCloseButtonClick")
                    binding.apply {
                        nativeAdView.visibility = View.GONE
                        ivVipShow.visibility = View.VISIBLE
                        tvOpenVip.visibility = View.VISIBLE
                    }
                    mNativeAd?.destory()
                }
            })
            val content: ATNativeAdView = binding.nativeAdView
            // Clears any earlier render before the new ad fills the container.
            content.removeAllViews()
            var nativePrepareInfo: ATNativePrepareInfo? = null
            try {
                nativePrepareInfo = ATNativePrepareExInfo()
                // Express ads render into the container on their own; self-rendered ads first bind
                // their material into the nativeSelfrenderView layout, which fills
                // nativePrepareInfo, and that layout is then rendered into the container.
                if (mNativeAd!!.isNativeExpress) {
                    mNativeAd?.renderAdContainer(content, null)
                } else {
                    SelfRenderViewUtil.bindSelfRenderView(
                        requireContext(), mNativeAd?.adMaterial,
                        binding.nativeSelfrenderView.root, nativePrepareInfo, false
                    )
                    mNativeAd?.renderAdContainer(content, binding.nativeSelfrenderView.root)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Prepare gets the info that was filled during self-render binding, or null if its
            // construction threw.
            mNativeAd?.prepare(content, nativePrepareInfo)
            binding.nativeAdView.visibility = View.VISIBLE
        }
    }

    override fun onPause() {
        // Forwards the fragment's pause and resume to the current native ad so its playback
        // follows the screen.
        mNativeAd?.onPause()
        super.onPause()
    }

    override fun onResume() {
        mNativeAd?.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Listeners are cleared so late ad callbacks such as onReward do not reach a destroyed
        // fragment, where requireActivity would throw.
        mRewardVideoAd?.setAdSourceStatusListener(null)
        mRewardVideoAd?.setAdDownloadListener(null)
        mRewardVideoAd?.setAdListener(null)
        if (mATNative != null) {
            mATNative?.setAdListener(null)
            mATNative?.setAdSourceStatusListener(null)
            mNativeAd?.destory()
        }
        // Paired with the guarded register in initData; done here rather than per view, so the
        // subscription survives view recreation.
        bus?.unregister(this)
    }

    /**
     * Delivered on the main thread; resetting the mode to 0 makes the refresh re-run the VIP
     * check, so banners and ads follow a user change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userChanged(event: Events.UserChanged) {
        homeOperation = 0
        userViewModel.getUser()
    }
}
