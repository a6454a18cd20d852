package com.example.commons.helpers

import android.os.Build
import android.os.Looper

/**
 * Android 11 (API 30) and up.
 */
fun isRPlus() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

/**
 * A thread without a looper gets null here, so it counts as not main.
 */
internal fun isOnMainThread() = Looper.myLooper() == Looper.getMainLooper()

/**
 * Runs the callback on a new thread when called from the main thread; anywhere else it runs
 * right away on the calling thread.
 */
fun ensureBackgroundThread(callback: () -> Unit) {
    if (isOnMainThread()) {
        // A fresh thread per call, with no pool or queue.
        Thread { callback() }.start()
    } else {
        callback()
    }
}
