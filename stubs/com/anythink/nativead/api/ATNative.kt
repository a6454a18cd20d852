// Replaces AnyThink's native ad loader and its support types (com.anythink.nativead.api). Plain
// stand-in, not the vendor's code: the ad service is not rebuilt. makeAdRequest() always reports
// no fill through onNativeAdLoadFail (posted to the main looper); the loader never holds an ad, so
// checkAdStatus() is not ready, checkValidAdCaches() is empty and getNativeAd()/nativeAd are null.
package com.anythink.nativead.api

import android.content.Context
import android.view.View
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.ATAdStatusInfo
import com.anythink.core.api.AdError
import com.anythink.core.api.NoFill

interface ATNativeNetworkListener {
    fun onNativeAdLoaded()
    fun onNativeAdLoadFail(adError: AdError)
}

class ATNative(context: Context, private val placementId: String, listener: ATNativeNetworkListener?) {
    private var listener: ATNativeNetworkListener? = listener

    fun setAdListener(listener: ATNativeNetworkListener?) { this.listener = listener }
    fun setAdSourceStatusListener(listener: ATAdSourceStatusListener?) {}
    fun setLocalExtra(extra: Map<String, Any>) {}

    /** Reports no fill to the listener set at delivery time. */
    fun makeAdRequest() { NoFill.post { listener?.onNativeAdLoadFail(NoFill.error()) } }

    fun checkAdStatus(): ATAdStatusInfo = ATAdStatusInfo(false)
    fun checkValidAdCaches(): List<ATAdInfo>? = emptyList()
    fun getNativeAd(scenario: String): NativeAd? = null
    val nativeAd: NativeAd? get() = null

    companion object {
        @JvmStatic fun entryAdScenario(placementId: String, scenario: String) {}
    }
}

/** The material (texts, images) of a self-rendered native ad; no ad exists here, so it has no members. */
interface ATNativeMaterial {
    val title: String?
    val descriptionText: String?
    val callToActionText: String?
    val iconImageUrl: String?
    val mainImageUrl: String?
}

/** Views an ad registers for clicks when it is prepared; the app only creates it. */
open class ATNativePrepareInfo {
    private val views = mutableMapOf<String, Any>()
    fun setParentView(view: View) { views["parent"] = view }
    fun setClickViewList(list: List<View>) { views["click"] = list }
    fun setCtaView(view: View) { views["cta"] = view }
    fun setCloseView(view: View) { views["close"] = view }
}

open class ATNativePrepareExInfo : ATNativePrepareInfo()

interface ATNativeEventListener {
    fun onAdImpressed(view: ATNativeAdView, adInfo: ATAdInfo)
    fun onAdClicked(view: ATNativeAdView, adInfo: ATAdInfo)
    fun onAdVideoStart(view: ATNativeAdView)
    fun onAdVideoEnd(view: ATNativeAdView)
    fun onAdVideoProgress(view: ATNativeAdView, progress: Int)
}

/**
 * The event listener with the deeplink callback. It is not a subtype of [ATNativeEventListener]:
 * the app implements its video callbacks with a nullable view and the plain listener's with a
 * non-null one, which one Kotlin interface can't allow both of.
 */
interface ATNativeEventExListener {
    fun onAdImpressed(view: ATNativeAdView, adInfo: ATAdInfo)
    fun onAdClicked(view: ATNativeAdView, adInfo: ATAdInfo)
    fun onAdVideoStart(view: ATNativeAdView?)
    fun onAdVideoEnd(view: ATNativeAdView?)
    fun onAdVideoProgress(view: ATNativeAdView?, progress: Int)
    fun onDeeplinkCallback(view: ATNativeAdView, adInfo: ATAdInfo, isSuccess: Boolean)
}

interface ATNativeDislikeListener {
    fun onAdCloseButtonClick(view: ATNativeAdView, adInfo: ATAdInfo)
}
