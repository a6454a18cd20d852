// Replaces OpenInstall's entry point (com.fm.openinstall.OpenInstall). Plain stand-in, not the
// vendor's code: the attribution service is not rebuilt. Reports are only recorded in an
// in-memory list (see reports()); nothing is sent anywhere. getWakeUp reads wake-up data from the
// intent itself: a hierarchical data Uri with a non-empty `channel` query parameter is wake-up
// data, giving AppData(channel, the `data` query parameter or ""); any other intent gives nothing.
package com.fm.openinstall

import android.content.Context
import android.content.Intent
import com.fm.openinstall.listener.AppWakeUpAdapter
import com.fm.openinstall.model.AppData

object OpenInstall {
    /** One recorded report: "register", or an effect point with its value. */
    data class Report(val event: String, val value: Long)

    private val reports = mutableListOf<Report>()

    @JvmStatic fun init(context: Context) {}

    @JvmStatic fun reportRegister() { synchronized(reports) { reports += Report("register", 0) } }

    @JvmStatic fun reportEffectPoint(pointId: String, value: Long) {
        synchronized(reports) { reports += Report(pointId, value) }
    }

    /** The reports recorded so far, oldest first (for tests; the app doesn't read them). */
    @JvmStatic fun reports(): List<Report> = synchronized(reports) { reports.toList() }

    /** Hands [adapter] the intent's wake-up data, on the calling thread; does nothing without any. */
    @JvmStatic fun getWakeUp(intent: Intent?, adapter: AppWakeUpAdapter) {
        val uri = intent?.data ?: return
        if (!uri.isHierarchical) return
        val channel = uri.getQueryParameter("channel")
        if (channel.isNullOrEmpty()) return
        adapter.onWakeUp(AppData(channel, uri.getQueryParameter("data") ?: ""))
    }
}
