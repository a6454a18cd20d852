package cn.torrivex.sound_recorder.util

import android.app.Activity
import android.view.View
import cn.torrivex.sound_recorder.databinding.LayoutNativeSelfMixBinding
import com.anythink.core.api.ATAdInfo
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativePrepareInfo
import com.anythink.nativead.api.NativeAd

object MediationNativeAdUtil {

    /**
     * The view a banner shows for a native ad it received: a template (express) ad renders itself;
     * any other ad is drawn into layout_native_self_mix by SelfRenderViewUtil (isListItem as
     * there). adInfo describes the ad; nothing here needs it.
     */
    fun getViewFromNativeAd(activity: Activity, nativeAd: NativeAd, adInfo: ATAdInfo, isListItem: Boolean): View {
        val adView = ATNativeAdView(activity)
        if (nativeAd.isNativeExpress) {
            // Express ads bring their own layout. No self-render view is passed, and prepare gets
            // no prepareInfo.
            nativeAd.renderAdContainer(adView, null)
            nativeAd.prepare(adView, null)
            return adView
        }
        val selfRenderView = LayoutNativeSelfMixBinding.inflate(activity.layoutInflater).root
        val prepareInfo = ATNativePrepareInfo()
        // bindSelfRenderView must run before prepare, because prepare takes the prepareInfo that
        // this call fills with the clickable, call-to-action and close views.
        SelfRenderViewUtil.bindSelfRenderView(activity, nativeAd.adMaterial, selfRenderView, prepareInfo, isListItem)
        nativeAd.renderAdContainer(adView, selfRenderView)
        nativeAd.prepare(adView, prepareInfo)
        return adView
    }
}
