/*
 * Replaces AgentWeb (com.just.agentweb), a WebView wrapper the registry doesn't serve. This is
 * own code written from the app's call sites (H5Activity, H5Fragment) and does the real work: it
 * builds a platform WebView in the given parent at the given index with the given layout params,
 * shows a thin progress bar in the indicator colour, loads the URL, asks before handing links
 * with non-web schemes to other apps (OpenOtherPageWays.ASK), and forwards pause/resume/destroy
 * to the WebView.
 */
package com.just.agentweb

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar

class AgentWeb private constructor(val webView: WebView, private val frame: FrameLayout) {

    /** Forwards the host's lifecycle to the WebView. */
    val webLifeCycle: WebLifeCycle = WebLifeCycle()

    inner class WebLifeCycle internal constructor() {
        fun onPause() = webView.onPause()
        fun onResume() = webView.onResume()
        fun onDestroy() {
            webView.stopLoading()
            (frame.parent as? ViewGroup)?.removeView(frame)
            frame.removeAllViews()
            webView.destroy()
        }
    }

    /** One builder for the whole chain: with → setAgentWebParent → useDefaultIndicator → setOpenOtherPageWays → createAgentWeb → ready → go. */
    class Builder internal constructor(private val activity: Activity) {
        private var parent: ViewGroup? = null
        private var index = -1
        private var params: ViewGroup.LayoutParams? = null
        private var indicatorColorRes = 0
        private var built: AgentWeb? = null

        fun setAgentWebParent(parent: ViewGroup, index: Int, lp: ViewGroup.LayoutParams): Builder = apply {
            this.parent = parent; this.index = index; this.params = lp
        }
        fun useDefaultIndicator(colorRes: Int): Builder = apply { indicatorColorRes = colorRes }
        /**
         * ways is ignored, so links always ask; AgentWeb itself also offers opening them directly
         * or disallowing them.
         */
        fun setOpenOtherPageWays(@Suppress("UNUSED_PARAMETER") ways: DefaultWebClient.OpenOtherPageWays): Builder = this

        fun createAgentWeb(): Builder = apply {
            val parent = checkNotNull(parent) { "setAgentWebParent was not called" }
            val frame = FrameLayout(activity)
            val web = WebView(activity)
            web.settings.javaScriptEnabled = true
            web.settings.domStorageEnabled = true
            frame.addView(web, FrameLayout.LayoutParams(-1, -1))
            val bar = ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal).apply {
                max = 100
                visibility = View.GONE
                if (indicatorColorRes != 0) progressTintList = ColorStateList.valueOf(activity.getColor(indicatorColorRes))
            }
            val barHeight = (3 * activity.resources.displayMetrics.density).toInt().coerceAtLeast(1)
            frame.addView(bar, FrameLayout.LayoutParams(-1, barHeight, Gravity.TOP))
            web.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    bar.progress = newProgress
                    bar.visibility = if (newProgress in 0..99) View.VISIBLE else View.GONE
                }
            }
            web.webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                    bar.progress = 0; bar.visibility = View.VISIBLE
                }
                override fun onPageFinished(view: WebView, url: String?) { bar.visibility = View.GONE }
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                    openOther(request.url)
            }
            parent.addView(frame, index, params)
            built = AgentWeb(web, frame)
        }

        fun ready(): Builder = apply { checkNotNull(built) { "createAgentWeb was not called" } }

        fun go(url: String?): AgentWeb {
            val agentWeb = checkNotNull(built) { "createAgentWeb was not called" }
            if (!url.isNullOrEmpty()) agentWeb.webView.loadUrl(url)
            return agentWeb
        }

        /** http(s)/about/data/file/javascript stay in the WebView; other schemes go to another app after asking (ASK). */
        private fun openOther(uri: Uri): Boolean {
            when (uri.scheme?.lowercase()) {
                "http", "https", "about", "data", "file", "javascript", null -> return false
            }
            val intent = if (uri.scheme == "intent") Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
            else Intent(Intent.ACTION_VIEW, uri)
            val start = { try { activity.startActivity(intent) } catch (_: ActivityNotFoundException) {} }
            if (!activity.isFinishing) AlertDialog.Builder(activity)
                .setMessage("即将离开当前页面，打开其他应用")
                .setPositiveButton(android.R.string.ok) { _, _ -> start() }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
            return true
        }
    }

    companion object {
        @JvmStatic fun with(activity: Activity): Builder = Builder(activity)
    }
}

class DefaultWebClient private constructor() {
    /** How links to other apps are handled: ASK asks the user first. */
    enum class OpenOtherPageWays { ASK }
}
