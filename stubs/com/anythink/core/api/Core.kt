// Replaces AnyThink's core types (com.anythink.core.api). Plain stand-in, not the vendor's code:
// the ad service is not rebuilt. No ad network is reachable here, so every load answers "no fill"
// with an AdError posted to the main looper; these are the shared types for that.
package com.anythink.core.api

import android.os.Handler
import android.os.Looper

/** Why a load or show failed; the app only logs [fullErrorInfo]. */
class AdError(private val code: String, private val desc: String) {
    val fullErrorInfo: String get() = "code: $code, desc: $desc"
    override fun toString() = fullErrorInfo
}

/** Information about a shown ad. Since no ad ever loads, the stand-in never makes one. */
class ATAdInfo

/** Result of an ad object's status check. */
class ATAdStatusInfo(val isReady: Boolean)

/** Listener for per-ad-source events; no events happen here, so it has no methods. */
interface ATAdSourceStatusListener

/** Listener for app downloads started by an ad; none happen here, so it has no methods. */
interface ATAdDownloadListener

internal object NoFill {
    private val main = Handler(Looper.getMainLooper())
    fun error() = AdError("4001", "no fill: stand-in ad SDK, no ad network is reachable")
    /** Runs [report] on the main looper, after the current call returns. */
    fun post(report: () -> Unit) { main.post(report) }
}
