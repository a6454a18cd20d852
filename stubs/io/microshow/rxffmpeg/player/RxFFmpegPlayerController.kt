/*
 * Replaces RxFFmpeg's player-controller base type (io.microshow.rxffmpeg.player), which the
 * registry doesn't serve. Own code, shaped from the app's use: VideoToAudioFragment passes its own
 * util.RxFFmpegPlayerCustomControllerImpl(Activity) to RxFFmpegPlayerView.setController, and the
 * app's layout rxffmpeg_player_custom_controller (play, mute, fullscreen, seek bar, time, replay)
 * is what such a controller shows. The player view lays the controller over the picture, hands
 * itself over with setPlayerView, and reports playback through the hooks below on the main thread.
 *
 * A subclass inflates its layout into itself (e.g. RxffmpegPlayerCustomControllerBinding.inflate(
 * LayoutInflater.from(context), this, true)) and implements onPlay/onPause/onProgress; it drives
 * playback through [player]: pause(), resume() (also restarts after the end), seekTo(ms),
 * isPlaying, currentPosition, duration, setMute(Boolean)/isMute.
 */
package io.microshow.rxffmpeg.player

import android.content.Context
import android.widget.FrameLayout

abstract class RxFFmpegPlayerController(context: Context) : FrameLayout(context) {

    /** The view this controller is attached to, or null before setController / after replacement. */
    protected var player: RxFFmpegPlayerView? = null
        private set

    /** Called by RxFFmpegPlayerView.setController (null when replaced). Overrides must call super. */
    open fun setPlayerView(view: RxFFmpegPlayerView?) { player = view }

    /** Playback started or resumed. */
    abstract fun onPlay()
    /** Playback paused. */
    abstract fun onPause()
    /** Position and length in milliseconds: once when prepared, about every 500 ms while playing, and at the end. */
    abstract fun onProgress(positionMs: Int, durationMs: Int)
    /** Reached the end (not called when looping). */
    open fun onCompletion() {}
    /** The file could not be opened or played. */
    open fun onError(message: String) {}
}
