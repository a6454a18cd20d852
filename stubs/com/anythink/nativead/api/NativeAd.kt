// Plain stand-in for AnyThink's native ad (an ad SDK is not rebuilt): ad loads never fill, so no
// instance carries an ad; the members the app calls do nothing.
package com.anythink.nativead.api

open class NativeAd {
    fun destory() {}
    fun onPause() {}
    fun onResume() {}
}
