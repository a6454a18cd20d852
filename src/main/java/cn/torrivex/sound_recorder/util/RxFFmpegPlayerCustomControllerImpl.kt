/*
 * The player drives the controller through its callbacks: onPlay, onPause, onProgress,
 * onCompletion and onError set the icons, spinner, replay button, bar and time. Taps go the other
 * way, to the inherited player, and do nothing while it is null. Icons change only when the player
 * calls back, not on the tap itself. Two flags are shared: isTracking, between the seek bar's
 * listener and onProgress, and isFullScreen, flipped by the full-screen button.
 */
package cn.torrivex.sound_recorder.util

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.databinding.RxffmpegPlayerCustomControllerBinding
import com.example.commons.extensions.getFormattedDuration
import io.microshow.rxffmpeg.player.RxFFmpegPlayerController

/**
 * The video player's controls (layout rxffmpeg_player_custom_controller): play/pause, mute, a seek
 * bar with "position/length", a loading spinner until playback starts, a replay button at the end,
 * and a full-screen button that turns the activity to landscape without system bars and back.
 */
class RxFFmpegPlayerCustomControllerImpl(private val activity: Activity) : RxFFmpegPlayerController(activity) {
    /**
     * Inflated with this controller as parent and attached, so the layout's views become its
     * children.
     */
    private val binding = RxffmpegPlayerCustomControllerBinding.inflate(LayoutInflater.from(activity), this, true)
    /**
     * True while the user drags the seek bar; onProgress then leaves the bar and time alone, so
     * playback ticks do not pull the thumb away from the finger.
     */
    private var isTracking = false
    /**
     * Changed only by the full-screen button, so each tap switches to the other state.
     */
    private var isFullScreen = false

    init {
        // Stays hidden until onCompletion shows it.
        binding.repeatPlay.visibility = View.GONE
        binding.ivPlay.setOnClickListener {
            player?.let { if (it.isPlaying) it.pause() else it.resume() }
        }
        binding.ivMute.setOnClickListener {
            player?.let {
                it.setMute(!it.isMute)
                // The icon is chosen from isMute read back after the change, so it shows the
                // player's own state.
                binding.ivMute.setImageResource(if (it.isMute) R.drawable.rxffmpeg_player_mute else R.drawable.rxffmpeg_player_unmute)
            }
        }
        binding.repeatPlay.setOnClickListener {
            binding.repeatPlay.visibility = View.GONE
            player?.resume()
        }
        binding.ivFullscreen.setOnClickListener { setFullScreen(!isFullScreen) }
        binding.progressView.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Only drags update the text here; onProgress already calls showTime for ticks it
            // applies.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) showTime(progress, seekBar.max)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isTracking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isTracking = false
                // The player seeks only on release, to the bar's progress, which is in
                // milliseconds because onProgress sets max to durationMs.
                player?.seekTo(seekBar.progress)
            }
        })
    }

    override fun onPlay() {
        binding.progressBar.visibility = View.GONE
        binding.repeatPlay.visibility = View.GONE
        binding.ivPlay.setImageResource(R.drawable.rxffmpeg_player_pause)
    }

    override fun onPause() {
        binding.ivPlay.setImageResource(R.drawable.rxffmpeg_player_play)
    }

    override fun onProgress(positionMs: Int, durationMs: Int) {
        // Any progress report also ends the loading state.
        binding.progressBar.visibility = View.GONE
        if (isTracking) return
        // Max is set on every tick, so the bar stays in milliseconds even if the duration changes.
        binding.progressView.max = durationMs
        binding.progressView.progress = positionMs
        showTime(positionMs, durationMs)
    }

    override fun onCompletion() {
        binding.ivPlay.setImageResource(R.drawable.rxffmpeg_player_play)
        binding.repeatPlay.visibility = View.VISIBLE
    }

    override fun onError(message: String) {
        binding.progressBar.visibility = View.GONE
        binding.ivPlay.setImageResource(R.drawable.rxffmpeg_player_play)
    }

    private fun showTime(positionMs: Int, durationMs: Int) {
        // Integer division drops the fraction: 65,300 ms of 180,000 ms shows 65 and 180 seconds,
        // each passed through getFormattedDuration.
        binding.timeView.text = "${(positionMs / 1000).getFormattedDuration()}/${(durationMs / 1000).getFormattedDuration()}"
    }

    private fun setFullScreen(fullScreen: Boolean) {
        isFullScreen = fullScreen
        activity.requestedOrientation = if (fullScreen) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        // Hiding and showing system bars goes through the window's insets controller.
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).run {
            if (fullScreen) hide(WindowInsetsCompat.Type.systemBars()) else show(WindowInsetsCompat.Type.systemBars())
        }
    }
}
