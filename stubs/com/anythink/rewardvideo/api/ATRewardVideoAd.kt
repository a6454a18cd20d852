// Replaces AnyThink's rewarded video ad (com.anythink.rewardvideo.api). Plain stand-in, not the
// vendor's code: the ad service is not rebuilt. load() always reports no fill through
// onRewardedVideoAdFailed (posted to the main looper), no ad is ever ready, and show() does nothing.
package com.anythink.rewardvideo.api

import android.app.Activity
import android.content.Context
import com.anythink.core.api.ATAdDownloadListener
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError
import com.anythink.core.api.NoFill

interface ATRewardVideoListener {
    fun onRewardedVideoAdLoaded()
    fun onRewardedVideoAdFailed(adError: AdError)
    fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo)
    fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo)
    fun onRewardedVideoAdPlayFailed(adError: AdError, adInfo: ATAdInfo?)
    fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo)
    fun onRewardedVideoAdClosed(adInfo: ATAdInfo)
    fun onReward(adInfo: ATAdInfo)
}

class ATRewardVideoAd(context: Context, private val placementId: String) {
    private var listener: ATRewardVideoListener? = null

    fun setAdListener(listener: ATRewardVideoListener?) { this.listener = listener }
    fun setAdSourceStatusListener(listener: ATAdSourceStatusListener?) {}
    fun setAdDownloadListener(listener: ATAdDownloadListener?) {}
    fun setLocalExtra(extra: Map<String, Any>) {}

    /** Reports no fill to the listener set at delivery time. */
    fun load() { NoFill.post { listener?.onRewardedVideoAdFailed(NoFill.error()) } }

    val isAdReady: Boolean get() = false

    /** Nothing is ready, so there is nothing to show. */
    fun show(activity: Activity, scenario: String) {}

    companion object {
        @JvmStatic fun entryAdScenario(placementId: String, scenario: String) {}
    }
}
