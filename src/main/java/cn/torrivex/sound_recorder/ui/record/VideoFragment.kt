/*
 * Shows the device's videos in a three-column grid, loaded page by page through a media page
 * loader, and sends a tapped video on to either text extraction or audio conversion, depending on
 * the boolean argument "isExtractText". After the view is created, initData reads that argument
 * and watches the user; a banner ad is built whenever the user is null or has no valid VIP. Each
 * loaded page goes from the loader's onComplete into SoundRecordViewModel.getLocalMediaList, and a
 * ListObserver on loadState fills the adapter and updates the local page counter. The loader is
 * assigned inside a coroutine, and that same coroutine then runs the first refresh.
 */
package cn.torrivex.sound_recorder.ui.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.base.vm.ListObserver
import cn.torrivex.sound_recorder.databinding.FragmentVideoBinding
import cn.torrivex.sound_recorder.ui.record.adapter.GalleryImageAdapter
import cn.torrivex.sound_recorder.util.MediationNativeAdUtil
import cn.torrivex.sound_recorder.util.StatusBarUtils
import cn.torrivex.sound_recorder.viewmodel.SoundRecordViewModel
import cn.torrivex.sound_recorder.viewmodel.UserViewModel
import com.anythink.banner.api.ATBannerListener
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnQueryDataResultListener
import com.luck.picture.lib.loader.LocalMediaPageLoader
import dagger.hilt.android.AndroidEntryPoint
import java.util.HashMap
import kotlinx.coroutines.launch

@AndroidEntryPoint
class VideoFragment : Hilt_VideoFragment() {
    internal val soundRecordViewModel: SoundRecordViewModel by viewModels()
    private lateinit var binding: FragmentVideoBinding
    private val userViewModel: UserViewModel by viewModels()
    /**
     * Decides the navigation target on a tap and is also passed forward in the bundle.
     */
    private var isExtractText: Boolean = false
    /**
     * Kept as a field so a later user emission can replace the banner and onDestroy can release
     * it.
     */
    private var mBannerView: ATBannerView? = null
    /**
     * Assigned in initGalleryImageList's coroutine, then used by refreshVideos and by load-more.
     */
    internal lateinit var loader: LocalMediaPageLoader
    /**
     * Page size for both the first page and every load-more request.
     */
    internal val pageSize = 60

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
    }

    private fun initData() {
        // A missing argument counts as false, so the tap leads to the video-to-audio route.
        isExtractText = arguments?.getBoolean("isExtractText") ?: false
        userViewModel.getUser()
        // Every emission from a user who is null or not VIP builds the banner again; initBannerAds
        // removes any earlier banner first.
        userViewModel.userInfo.observe(viewLifecycleOwner) {
            if (it == null || !it.isVipValid) {
                initBannerAds()
            }
        }
    }

    private fun initView() {
        binding.topBar.ivBack.setOnClickListener {
            findNavController().navigateUp()
        }
        // The filler view takes the status bar's height so the top bar content sits below the
        // status bar.
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(requireContext())
        val layoutParams = binding.topBar.viewStatusFill.layoutParams
        layoutParams.height = statusBarHeight
        binding.topBar.viewStatusFill.layoutParams = layoutParams
        binding.topBar.tvMainTitle.text = "全部"
        initGalleryImageList()
    }

    private fun initGalleryImageList() {
        // Starts at 1 and is captured by the load-more lambda; the ListObserver callback
        // overwrites it, so when it reads 2, the next load-more asks for page 3.
        var page = 1
        val adapter = GalleryImageAdapter()
        adapter.setEmptyView(R.layout.empty_list)
        binding.swipe.setOnRefreshListener {
            refreshVideos()
        }
        lifecycleScope.launch {
            // The loader is built for videos only, so every page holds video items.
            loader =
                PictureSelector.create(this@VideoFragment)
                    .dataSource(SelectMimeType.ofVideo())
                    .buildMediaLoader() as LocalMediaPageLoader
            refreshVideos()
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            lifecycleScope.launch {
                // Uses the same bucket argument and page size as refreshVideos, but asks for the
                // page after the current one.
                loader.loadPageMediaData(
                    -1L, page + 1, pageSize,
                    object : OnQueryDataResultListener<LocalMedia>() {
                        override fun onComplete(
                            currentPageMediaResult: ArrayList<LocalMedia>, isHasMore: Boolean
                        ) {
                            super.onComplete(currentPageMediaResult, isHasMore)
                            // The page number given here is the one the view model exposes through
                            // paramLocalMediaPage, which the ListObserver then writes back into
                            // page.
                            soundRecordViewModel.getLocalMediaList(
                                page + 1,
                                pageSize,
                                currentPageMediaResult
                            )
                        }
                    })
            }
        }
        // The tapped item's path is read from adapter.data by position, so it matches the list the
        // ListObserver last gave the adapter.
        adapter.setOnItemClickListener { _, _, position ->
            val bundle = bundleOf(
                "isExtractText" to isExtractText,
                "videoPath" to adapter.data[position].path
            )
            findNavController().navigate(
                if (isExtractText) R.id.video_to_video_to_text
                else R.id.video_to_video_to_audio, bundle
            )
        }

        // The observer is tied to the view lifecycle, so each recreation of this fragment's view
        // brings one observer of its own.
        soundRecordViewModel.loadState.observe(
            viewLifecycleOwner,
            ListObserver(
                requireContext(), binding.swipe, { soundRecordViewModel.paramLocalMediaPage },
                {
                    // Keeps the page counter in step with the page the view model last loaded.
                    page = it
                },
                { soundRecordViewModel.localMediaList.value },
                adapter
            )
        )


        binding.videoRv.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.videoRv.adapter = adapter
    }

    /**
     * Always reloads from page 1 and tells the view model it is page 1, which the ListObserver
     * then stores into page.
     */
    private fun refreshVideos() {
        loader.loadPageMediaData(
            -1L,
            1,
            pageSize,
            object :
                OnQueryDataResultListener<LocalMedia>() {
                override fun onComplete(
                    currentPageMediaResult: ArrayList<LocalMedia>, isHasMore: Boolean
                ) {
                    super.onComplete(currentPageMediaResult, isHasMore)
                    soundRecordViewModel.getLocalMediaList(1, pageSize, currentPageMediaResult)
                }
            })
    }

    private fun initBannerAds() {
        val unitId = "YOUR_PLACEMENT_ID"
        val scenarioId = "YOUR_SCENARIO_ID"

        // Registers the ad scenario with the same placement and scenario ids that are set on the
        // view.
        ATBannerView.entryAdScenario(unitId, scenarioId)
        // A banner from an earlier call is released and taken off its container before its
        // reference is replaced, so the screen shows one banner.
        mBannerView?.destroy()
        (mBannerView?.parent as? ViewGroup)?.removeView(mBannerView)
        mBannerView = ATBannerView(requireActivity()).apply {
            setPlacementId(unitId)
        }
        mBannerView?.setScenario(scenarioId)
        mBannerView?.visibility = View.VISIBLE
        mBannerView?.setNativeAdCustomRender { nativeAdInfo, adInfo ->
            MediationNativeAdUtil.getViewFromNativeAd(requireActivity(), nativeAdInfo, adInfo, false)
        }
        val screenWidth = resources.displayMetrics.widthPixels
        // The banner keeps a 6.4:1 width-to-height ratio; for a 1080 px wide screen, 1080 / 6.4 =
        // 168.75, which toInt truncates to 168 px.
        val bannerHeight = (screenWidth / 6.4f).toInt()

        mBannerView?.layoutParams = FrameLayout.LayoutParams(screenWidth, bannerHeight)
        val extra = HashMap<String, Any>()
        // The same pixel size is handed to the ad SDK as local extras, so the requested ad matches
        // the layout params.
        extra["key_width"] = screenWidth
        extra["key_height"] = bannerHeight


        mBannerView?.setLocalExtra(extra)
        binding.frameTopBanner2.addView(mBannerView)
        mBannerView?.setBannerAdListener(object : ATBannerListener {
            override fun onBannerLoaded() {
            }

            override fun onBannerFailed(adError: AdError) {
            }

            override fun onBannerClicked(atAdInfo: ATAdInfo) {
            }

            override fun onBannerShow(atAdInfo: ATAdInfo) {
            }

            // Closing only detaches the view and keeps the reference; it is destroyed later by
            // onDestroy or by the next initBannerAds call.
            override fun onBannerClose(atAdInfo: ATAdInfo) {
                if (mBannerView != null) {
                    if (mBannerView?.parent != null) {
                        (mBannerView?.parent as ViewGroup).removeView(mBannerView)
                    }
                }
            }

            override fun onBannerAutoRefreshed(atAdInfo: ATAdInfo) {
            }

            override fun onBannerAutoRefreshFail(adError: AdError) {
            }
        })

        // The load starts only after the listener is attached, so its callbacks are received.
        mBannerView?.loadAd()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs at fragment destruction rather than view destruction, releasing whichever banner
        // was built last.
        mBannerView?.destroy()
    }
}
