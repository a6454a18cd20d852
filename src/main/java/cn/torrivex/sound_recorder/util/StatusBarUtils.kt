package cn.torrivex.sound_recorder.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowCompat

object StatusBarUtils {

    /**
     * The system's status bar height in pixels, or 0 when the platform does not define it.
     */
    @SuppressLint("DiscouragedApi")
    fun getStatusBarHeight(context: Context): Int {
        // The dimension is looked up by name at run time; getIdentifier returns 0 when it is
        // absent.
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
    }

    /**
     * Content is laid out under the status bar, which becomes transparent; screens keep their top
     * clear with a fill view of getStatusBarHeight. The navigation bar is left as it is.
     */
    @Suppress("DEPRECATION")
    fun transparentStatusBar(activity: Activity) {
        val window = activity.window
        // A translucent status bar ignores statusBarColor, and the color is drawn only with
        // DRAWS_SYSTEM_BAR_BACKGROUNDS. Both flags are therefore set before the color.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Flags already set on the decor view are kept; the layout flags are or-ed in.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * dark = true draws the status bar's text and icons dark, for light backgrounds.
     */
    fun setStatusBarFontIconDark(activity: Activity, dark: Boolean) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .isAppearanceLightStatusBars = dark
    }

    /**
     * Settings.Secure.ANDROID_ID, or "" when the device has none.
     */
    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
