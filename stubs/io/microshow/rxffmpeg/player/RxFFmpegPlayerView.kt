/*
 * Replaces RxFFmpeg's player view (io.microshow.rxffmpeg.player), which the registry doesn't
 * serve. Own code written from the app's call sites (VideoToAudioFragment, FragmentVideoToAudio
 * layout) that does the real work: a FrameLayout (usable from layout XML) that plays a video file
 * through the platform MediaPlayer into a TextureView, keeps the video's aspect ratio inside the
 * size the FitModel gives, and drives an RxFFmpegPlayerController laid over the picture
 * (onPlay/onPause/onProgress about twice a second/onCompletion/onError, all on the main thread).
 * Only the system MediaPlayer core exists.
 */
package io.microshow.rxffmpeg.player

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout

class RxFFmpegPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class PlayerCoreType { PCT_SYSTEM_MEDIA_PLAYER }

    private val textureView = TextureView(context)
    private var controller: RxFFmpegPlayerController? = null
    private var fitModel = MeasureHelper.FitModel.FM_DEFAULT
    private var player: MediaPlayer? = null
    private var surface: Surface? = null
    private var prepared = false
    private var wantPlaying = true
    private var muted = false
    private var videoWidth = 0
    private var videoHeight = 0
    private val handler = Handler(Looper.getMainLooper())
    private val ticker = object : Runnable {
        override fun run() {
            val p = player ?: return
            if (prepared && p.isPlaying) {
                controller?.onProgress(p.currentPosition, p.duration)
                handler.postDelayed(this, 500)
            }
        }
    }

    init {
        addView(textureView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(st: SurfaceTexture, width: Int, height: Int) {
                surface = Surface(st).also { player?.setSurface(it) }
            }
            override fun onSurfaceTextureDestroyed(st: SurfaceTexture): Boolean {
                player?.setSurface(null)
                surface?.release(); surface = null
                return true
            }
            override fun onSurfaceTextureSizeChanged(st: SurfaceTexture, width: Int, height: Int) {}
            override fun onSurfaceTextureUpdated(st: SurfaceTexture) {}
        }
    }

    /** Only the system MediaPlayer core is available, so this just confirms it. */
    fun switchPlayerCore(@Suppress("UNUSED_PARAMETER") type: PlayerCoreType) {}

    /** Lays [controller] over the picture (replacing any earlier one) and sets how the view sizes itself. */
    fun setController(controller: RxFFmpegPlayerController, fitModel: MeasureHelper.FitModel) {
        this.controller?.let { removeView(it); it.setPlayerView(null) }
        this.controller = controller
        this.fitModel = fitModel
        (controller.parent as? android.view.ViewGroup)?.removeView(controller)
        addView(controller, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        controller.setPlayerView(this)
        requestLayout()
    }

    /** When enabled, tapping the picture shows or hides the controller; when disabled the picture ignores touches. */
    fun setTextureViewEnabledTouch(enabled: Boolean) {
        if (enabled) textureView.setOnClickListener {
            controller?.let { c -> c.visibility = if (c.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE }
        } else {
            textureView.setOnClickListener(null)
            textureView.isClickable = false
        }
    }

    /** Starts playing the file at [path] from the beginning (after preparing it asynchronously); [loop] repeats it. */
    fun play(path: String?, loop: Boolean) {
        releasePlayer()
        wantPlaying = true
        if (path.isNullOrEmpty()) { controller?.onError("no video path"); return }
        val mp = MediaPlayer()
        player = mp
        try {
            mp.setDataSource(path)
            mp.isLooping = loop
            surface?.let { mp.setSurface(it) }
            if (muted) mp.setVolume(0f, 0f)
            mp.setOnVideoSizeChangedListener { _, w, h -> videoWidth = w; videoHeight = h; requestLayout() }
            mp.setOnPreparedListener {
                prepared = true
                controller?.onProgress(0, mp.duration)
                if (wantPlaying) startNow()
            }
            mp.setOnCompletionListener {
                handler.removeCallbacks(ticker)
                controller?.onProgress(mp.duration, mp.duration)
                controller?.onCompletion()
            }
            mp.setOnErrorListener { _, what, extra ->
                handler.removeCallbacks(ticker)
                controller?.onError("MediaPlayer error $what/$extra")
                true
            }
            mp.prepareAsync()
        } catch (e: Exception) {
            releasePlayer()
            controller?.onError(e.message ?: e.toString())
        }
    }

    /** Continues playing (or starts again after the end); before preparation finishes it just lets playback start. */
    fun resume() {
        wantPlaying = true
        val mp = player ?: return
        if (prepared && !mp.isPlaying) startNow()
    }

    fun pause() {
        wantPlaying = false
        val mp = player ?: return
        if (prepared && mp.isPlaying) {
            mp.pause()
            handler.removeCallbacks(ticker)
            controller?.onPause()
        }
    }

    /** Stops playback and frees the MediaPlayer; play() may be called again afterwards. */
    fun release() = releasePlayer()

    // For controllers.
    val isPlaying: Boolean get() = prepared && player?.isPlaying == true
    /** Playback position and length in milliseconds (0 before preparation). */
    val currentPosition: Int get() = if (prepared) player?.currentPosition ?: 0 else 0
    val duration: Int get() = if (prepared) player?.duration ?: 0 else 0
    fun seekTo(positionMs: Int) { if (prepared) player?.seekTo(positionMs) }
    val isMute: Boolean get() = muted
    fun setMute(mute: Boolean) {
        muted = mute
        val v = if (mute) 0f else 1f
        player?.setVolume(v, v)
    }

    private fun startNow() {
        val mp = player ?: return
        mp.start()
        controller?.onPlay()
        handler.removeCallbacks(ticker)
        handler.post(ticker)
    }

    private fun releasePlayer() {
        handler.removeCallbacks(ticker)
        player?.let { mp ->
            mp.setOnPreparedListener(null); mp.setOnCompletionListener(null); mp.setOnErrorListener(null)
            mp.setOnVideoSizeChangedListener(null)
            mp.release()
        }
        player = null
        prepared = false
        videoWidth = 0; videoHeight = 0
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        var h = MeasureSpec.getSize(heightMeasureSpec)
        val widthKnown = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
        if (fitModel == MeasureHelper.FitModel.FM_WH_16X9 && widthKnown) h = w * 9 / 16
        else if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && videoWidth > 0 && widthKnown)
            h = (w.toLong() * videoHeight / videoWidth).toInt().let { if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) minOf(it, h) else it }
        setMeasuredDimension(w, h)
        var tw = w; var th = h
        if (videoWidth > 0 && videoHeight > 0) {
            if (videoWidth.toLong() * h > videoHeight.toLong() * w) th = (w.toLong() * videoHeight / videoWidth).toInt()
            else tw = (h.toLong() * videoWidth / videoHeight).toInt()
        }
        val exact = { size: Int -> MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY) }
        textureView.measure(exact(tw), exact(th))
        controller?.measure(exact(w), exact(h))
    }
}
