// Replaces FmodSound (com.demon.fmodsound.FmodSound), a voice changer on the FMOD engine. Plain
// stand-in, not the vendor's code: the FMOD engine is not rebuilt and no voice effect is applied;
// the effect type is ignored. playSound plays the file unchanged through the platform MediaPlayer
// and blocks until it ends or a later playSound stops it (0), or it can't be played (-1);
// pausePlay/resumePlay pause and resume it. saveSoundAsync copies the input unchanged to savePath
// on a background thread, then calls onFinish(path, savePath, type) or onError(msg) there.
package com.demon.fmodsound

import android.media.MediaPlayer
import java.io.File
import java.util.concurrent.CountDownLatch

object FmodSound {
    interface ISaveSoundListener {
        fun onFinish(path: String, savePath: String, type: Int)
        fun onError(msg: String?)
    }

    private class Playing(val player: MediaPlayer, val done: CountDownLatch)

    private val lock = Any()
    private var current: Playing? = null

    @JvmStatic fun playSound(path: String, type: Int): Int {
        val done = CountDownLatch(1)
        val player = MediaPlayer()
        var failed = false
        val playing = Playing(player, done)
        try {
            player.setOnCompletionListener { done.countDown() }
            player.setOnErrorListener { _, _, _ -> failed = true; done.countDown(); true }
            player.setDataSource(path)
            player.prepare()
            synchronized(lock) {
                current?.done?.countDown()
                current = playing
                player.start()
            }
            done.await()
            return if (failed) -1 else 0
        } catch (e: Exception) {
            return -1
        } finally {
            synchronized(lock) {
                if (current === playing) current = null
                player.release()
            }
        }
    }

    @JvmStatic fun pausePlay() {
        synchronized(lock) { current?.player?.let { if (it.isPlaying) it.pause() } }
    }

    @JvmStatic fun resumePlay() {
        synchronized(lock) { current?.player?.start() }
    }

    @JvmStatic fun saveSoundAsync(path: String, type: Int, savePath: String, listener: ISaveSoundListener) {
        Thread({
            val error = try {
                val target = File(savePath)
                target.absoluteFile.parentFile?.mkdirs()
                File(path).copyTo(target, overwrite = true)
                null
            } catch (e: Exception) {
                e.message ?: e.toString()
            }
            if (error == null) listener.onFinish(path, savePath, type) else listener.onError(error)
        }, "FmodSound-save").start()
    }
}
