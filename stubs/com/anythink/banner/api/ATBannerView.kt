// Replaces AnyThink's banner ad view (com.anythink.banner.api). Plain stand-in, not the vendor's
// code: the ad service is not rebuilt. The view is an empty FrameLayout; loadAd() always reports
// no fill through onBannerFailed (posted to the main looper), so nothing is ever shown in it.
package com.anythink.banner.api

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.core.api.NoFill
import com.anythink.nativead.api.NativeAd

interface ATBannerListener {
    fun onBannerLoaded()
    fun onBannerFailed(adError: AdError)
    fun onBannerClicked(adInfo: ATAdInfo)
    fun onBannerShow(adInfo: ATAdInfo)
    fun onBannerClose(adInfo: ATAdInfo)
    fun onBannerAutoRefreshed(adInfo: ATAdInfo)
    fun onBannerAutoRefreshFail(adError: AdError)
}

/** Builds the view for a native ad the banner received; never called, since none is received. */
fun interface ATNativeAdCustomRender {
    fun getView(nativeAd: NativeAd, adInfo: ATAdInfo): View
}

open class ATBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private var listener: ATBannerListener? = null

    // The app both assigns these as properties and calls setPlacementId/setScenario, so the
    // property accessors get other JVM names and the setters are plain functions.
    var placementId: String? = null
        @JvmName("placementIdValue") get
        @JvmName("placementIdAssign") set
    var scenario: String? = null
        @JvmName("scenarioValue") get
        @JvmName("scenarioAssign") set

    fun setPlacementId(id: String?) { placementId = id }
    fun setScenario(id: String?) { scenario = id }

    fun setNativeAdCustomRender(render: ATNativeAdCustomRender?) {}
    fun setLocalExtra(extra: Map<String, Any>) {}
    fun setBannerAdListener(listener: ATBannerListener?) { this.listener = listener }

    /** Reports no fill to the listener set at delivery time. */
    fun loadAd() { NoFill.post { listener?.onBannerFailed(NoFill.error()) } }

    fun destroy() { listener = null }

    companion object {
        @JvmStatic fun entryAdScenario(placementId: String, scenario: String) {}
    }
}
