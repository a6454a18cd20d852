/*
 * Owns at most one MediaPlayer, for the file given to open, and drives the views passed in. open
 * prepares the player synchronously and starts a 500 ms progress loop on the main looper; clicks
 * then toggle, seek, set speed and loop. The chosen speed is kept as an index into speeds and
 * applied when playback starts. The owner calls pause when it pauses and release when its view
 * goes, which ends the loop and drops the player.
 */
package cn.torrivex.sound_recorder.ui.play

import android.media.MediaPlayer
import android.media.PlaybackParams
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.util.showToast
import cn.torrivex.sound_recorder.widget.CustomSpeedDialog
import com.example.commons.extensions.getFormattedDuration

/**
 * The player bar that PlayerFragment and AudioToTextFragment share: plays one file with
 * MediaPlayer, with play/pause, 5 s back and forward, a speed picker, loop, and a seek bar with
 * the position and the length.
 */
class RecordingPlayerControls(
    private val fragment: Fragment,
    private val pause: ImageView,
    lastFive: View,
    nextFive: View,
    speed: View,
    speedText: TextView,
    loop: View,
    loopType: ImageView,
    private val seek: SeekBar,
    private val current: TextView,
    private val total: TextView
) {
    private var player: MediaPlayer? = null
    /**
     * Index 0 is normal speed, which togglePlay leaves unset; the other indexes map to the dialog
     * rows below.
     */
    private val speeds = floatArrayOf(1f, 1.5f, 2f, 0.5f)
    private var speedIndex = 0
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself every 500 ms until release removes it.
     */
    private val progress = object : Runnable {
        override fun run() {
            player?.let { showProgress(it.currentPosition) }
            handler.postDelayed(this, 500)
        }
    }

    init {
        pause.setOnClickListener { togglePlay() }
        lastFive.setOnClickListener { seekBy(-5000) }
        nextFive.setOnClickListener { seekBy(5000) }
        // The speed picker opens above the control; its rows are 0.5, 1.0, 1.5 and 2.0X.
        speed.setOnClickListener {
            CustomSpeedDialog(fragment.requireContext()).apply {
                setClickedView(speed)
                setClickListener { id ->
                    dismiss()
                    // Maps row ids to speed indexes. For example, tv_speed3 gives 1, so speeds[1]
                    // = 1.5 and the label reads "1.5X".
                    speedIndex = intArrayOf(R.id.tv_speed2, R.id.tv_speed3, R.id.tv_speed4, R.id.tv_speed1).indexOf(id)
                    speedText.text = "${speeds[speedIndex]}X"
                    // Only a playing player gets the speed now; a paused one gets it on its next
                    // start in togglePlay.
                    player?.let { if (it.isPlaying) it.playbackParams = PlaybackParams().setSpeed(speeds[speedIndex]) }
                }
            }.show()
        }
        loop.setOnClickListener {
            val p = player ?: return@setOnClickListener
            p.isLooping = !p.isLooping
            loopType.setImageResource(if (p.isLooping) R.drawable.ic_sequence_type else R.drawable.ic_sequence_type_false)
        }
        seek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags seek; progress set by showProgress comes back with fromUser false.
                if (fromUser) player?.seekTo(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    fun open(path: String?) {
        path ?: return
        val mediaPlayer = MediaPlayer()
        try {
            mediaPlayer.setDataSource(path)
            // A path that cannot be set or prepared is released and reported, leaving player null.
            mediaPlayer.prepare()
        } catch (e: Exception) {
            mediaPlayer.release()
            showToast(fragment, "无法播放该录音")
            return
        }
        mediaPlayer.setOnCompletionListener { pause.setImageResource(R.drawable.ic_player_start) }
        player = mediaPlayer
        // The bar's range is in milliseconds, matching seekTo. The labels show whole seconds, so
        // 125,400 ms becomes 125.
        seek.max = mediaPlayer.duration
        total.text = (mediaPlayer.duration / 1000).getFormattedDuration()
        showProgress(0)
        handler.post(progress)
    }

    private fun togglePlay() {
        val p = player ?: return
        if (p.isPlaying) {
            p.pause()
        } else {
            p.start()
            if (speedIndex != 0) p.playbackParams = PlaybackParams().setSpeed(speeds[speedIndex])
        }
        pause.setImageResource(if (p.isPlaying) R.drawable.ic_player_pause else R.drawable.ic_player_start)
    }

    private fun seekBy(delta: Int) {
        val p = player ?: return
        // Clamped to the file: at 3,000 ms, going back 5 s gives 0, and at 58,000 of 60,000, going
        // forward gives 60,000.
        p.seekTo((p.currentPosition + delta).coerceIn(0, p.duration))
        showProgress(p.currentPosition)
    }

    private fun showProgress(position: Int) {
        seek.progress = position
        current.text = (position / 1000).getFormattedDuration()
    }

    /** Pauses a playing file, as leaving the screen does. */
    fun pause() {
        player?.takeIf { it.isPlaying }?.let { togglePlay() }
    }

    fun release() {
        // Ends the progress loop and frees the player. With player null, clicks that need it do
        // nothing and another release frees nothing.
        handler.removeCallbacks(progress)
        player?.release()
        player = null
    }
}
