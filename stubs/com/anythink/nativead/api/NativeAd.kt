// Replaces AnyThink's native ad (com.anythink.nativead.api.NativeAd). Plain stand-in, not the
// vendor's code: the ad service is not rebuilt. Loads never fill, so the stand-in never hands one
// out; if one is made anyway it is an empty, non-express ad whose members do nothing.
package com.anythink.nativead.api

import android.view.View

open class NativeAd {
    val isNativeExpress: Boolean get() = false
    val adMaterial: ATNativeMaterial? get() = null

    fun setNativeEventListener(listener: ATNativeEventListener?) {}
    fun setNativeEventListener(listener: ATNativeEventExListener?) {}
    fun setDislikeCallbackListener(listener: ATNativeDislikeListener?) {}
    fun renderAdContainer(view: ATNativeAdView, selfRenderView: View?) {}
    fun prepare(view: ATNativeAdView, prepareInfo: ATNativePrepareInfo?) {}
    fun destory() {}
    fun onPause() {}
    fun onResume() {}
}
