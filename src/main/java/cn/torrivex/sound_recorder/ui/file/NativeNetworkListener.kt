/*
 * Native ad load listener whose two callbacks are both empty, so load success and failure are
 * ignored.
 */
package cn.torrivex.sound_recorder.ui.file

import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNativeNetworkListener

class NativeNetworkListener : ATNativeNetworkListener {
    override fun onNativeAdLoaded() {

    }

    override fun onNativeAdLoadFail(adError: AdError) {
    }
}
