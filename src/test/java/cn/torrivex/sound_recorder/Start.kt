/*
 * Points the app at StandInServer and installs DeviceMediaStore, then builds MainActivity through
 * setup() and drains the main looper so work it posted has run. The windows are the activity's
 * decor view plus the latest dialog's decor view, but only while that dialog is showing. Each
 * window is walked for visible text, then drawn in list order onto one ARGB_8888 bitmap sized to
 * the activity window. main runs the class through JUnitCore without a build tool.
 */
package cn.torrivex.sound_recorder

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.torrivex.sound_recorder.ui.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

/**
 * The start (README): runs MainActivity under Robolectric, its host, as the manifest declares,
 * with the server stand-in on loopback; prints the texts the first screen shows and writes
 * target/start.png of the window.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        StandInServer().start().useAsAppServers()
        DeviceMediaStore.install()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val windows = listOfNotNull(activity.window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)
        windows.forEach { printTexts(it) }
        val root = windows[0]
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Each window is centred on the activity window: a 600x400 dialog over a 1080x1920 root is
        // translated by (240, 760). save and restore keep one window's translation from adding to
        // the next.
        windows.forEach { canvas.save(); canvas.translate((root.width - it.width) / 2f, (root.height - it.height) / 2f); it.draw(canvas); canvas.restore() }
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("window drawn to target/start.png")
    }

    private fun printTexts(view: View) {
        // isShown is false if this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole and its texts are not printed.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) = JUnitCore.main(Start::class.java.name)
    }
}
