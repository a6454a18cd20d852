package cn.torrivex.sound_recorder.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.Fragment

/**
 * Shows msg as a short toast. It may be called from any thread; off the main thread the toast is
 * posted to it.
 */
fun showToast(context: Context, msg: String?) {
    // The application context keeps a pending toast from holding on to an activity.
    val appContext = context.applicationContext ?: context
    if (Looper.myLooper() == Looper.getMainLooper()) {
        Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show()
    } else {
        // Toast needs a looper thread, so off the main thread the toast is built inside the posted
        // block.
        Handler(Looper.getMainLooper()).post { Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show() }
    }
}

/**
 * Nothing is shown when the fragment is no longer attached.
 */
fun showToast(fragment: Fragment, msg: String?) {
    fragment.context?.let { showToast(it, msg) }
}

/**
 * Without a distinct JVM name, this extension would clash with the top-level showToast of the same
 * parameters.
 */
@JvmName("showToastOn")
fun Context.showToast(msg: String?) = showToast(this, msg)

@JvmName("showToastOn")
fun Fragment.showToast(msg: String?) = showToast(this, msg)
