/*
 * Replaces RxFFmpeg's command API (io.microshow.rxffmpeg), which the registry doesn't serve.
 * Own code written from the app's call sites (VideoToAudioFragment.separateVideo /
 * getExtractAudioCommand) that does the real work by handing on to Debian's /usr/bin/ffmpeg:
 * RxFFmpegCommandList builds "ffmpeg -y <appended args>"; RxFFmpegInvoke runs that command on a
 * background thread (a leading "ffmpeg" is the program name and is replaced by /usr/bin/ffmpeg),
 * reads ffmpeg's stderr, turns "time=" against the input's "Duration:" into onProgress(percent,
 * processed milliseconds), then calls onFinish() on exit 0, onError(message) otherwise, or
 * onCancel() after the subscriber's dispose(). Every callback is posted to the Android main
 * thread, since the caller updates views from them. No RxJava is needed.
 */
package io.microshow.rxffmpeg

import android.os.Handler
import android.os.Looper
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/** Collects ffmpeg arguments; starts as "ffmpeg -y" so the output file is overwritten without asking. */
class RxFFmpegCommandList {
    private val args = arrayListOf("ffmpeg", "-y")
    fun append(arg: String): RxFFmpegCommandList = apply { args.add(arg) }
    fun build(): Array<String> = args.toTypedArray()
}

/** Receives one ffmpeg run's outcome on the main thread. Exactly one of onFinish/onError/onCancel ends a run. */
abstract class RxFFmpegSubscriber {
    @Volatile internal var process: Process? = null
    internal val cancelled = AtomicBoolean(false)

    abstract fun onFinish()
    /** [progress] is 0..100; [progressTime] is how much of the input has been processed, in milliseconds. */
    abstract fun onProgress(progress: Int, progressTime: Long)
    abstract fun onCancel()
    abstract fun onError(message: String)

    /** Cancels the run: the ffmpeg process is killed and onCancel() follows. */
    fun dispose() {
        if (cancelled.compareAndSet(false, true)) process?.destroy()
    }
}

class RxFFmpegInvoke private constructor() {

    /** A prepared command; nothing runs until [subscribe]. */
    class Run internal constructor(private val args: Array<String>) {
        fun subscribe(subscriber: RxFFmpegSubscriber) {
            Thread({ execute(args, subscriber) }, "rxffmpeg").apply { isDaemon = true }.start()
        }
    }

    fun runCommandRxJava(command: Array<String>): Run = Run(command.copyOf())

    companion object {
        private val instance = RxFFmpegInvoke()
        @JvmStatic fun getInstance(): RxFFmpegInvoke = instance

        /** Debian's ffmpeg; the system property `rxffmpeg.binary` may point elsewhere. */
        private val binary: String get() = System.getProperty("rxffmpeg.binary", "/usr/bin/ffmpeg")

        private val main = Handler(Looper.getMainLooper())
        private val DURATION = Regex("""Duration:\s*(\d+):(\d{2}):(\d{2}(?:\.\d+)?)""")
        private val TIME = Regex("""time=\s*(-?\d+):(\d{2}):(\d{2}(?:\.\d+)?)""")

        private fun millis(m: MatchResult): Long {
            val (h, min, s) = m.destructured
            return h.toLong() * 3_600_000 + min.toLong() * 60_000 + (s.toDouble() * 1000).toLong()
        }

        private fun execute(command: Array<String>, sub: RxFFmpegSubscriber) {
            val post = { block: () -> Unit -> main.post(block); Unit }
            val args = command.toMutableList()
            if (args.firstOrNull()?.let { it == "ffmpeg" || it.endsWith("/ffmpeg") } == true) args.removeAt(0)
            val cmd = listOf(binary, "-nostdin", "-hide_banner") + args
            val tail = ArrayDeque<String>()
            val exit = try {
                if (sub.cancelled.get()) -1 else {
                    val p = ProcessBuilder(cmd).redirectInput(ProcessBuilder.Redirect.from(File("/dev/null")))
                        .redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
                    sub.process = p
                    if (sub.cancelled.get()) p.destroy()
                    var duration = 0L
                    var lastPercent = -1
                    val line = StringBuilder()
                    val handle = { text: String ->
                        DURATION.find(text)?.let { if (duration == 0L) duration = millis(it) }
                        val t = TIME.find(text)
                        if (t != null) {
                            val done = millis(t).coerceAtLeast(0)
                            if (duration > 0) {
                                val pct = (done * 100 / duration).toInt().coerceIn(0, 100)
                                if (pct != lastPercent) { lastPercent = pct; post { sub.onProgress(pct, done) } }
                            }
                        } else if (text.isNotBlank()) {
                            tail.addLast(text.trim()); if (tail.size > 8) tail.removeFirst()
                        }
                    }
                    // Progress lines end in '\r', other lines in '\n'.
                    p.errorStream.bufferedReader().use { r ->
                        while (true) {
                            val c = r.read()
                            if (c < 0) break
                            if (c == '\r'.code || c == '\n'.code) { if (line.isNotEmpty()) handle(line.toString()); line.setLength(0) }
                            else line.append(c.toChar())
                        }
                        if (line.isNotEmpty()) handle(line.toString())
                    }
                    val code = p.waitFor()
                    if (code == 0 && duration > 0 && lastPercent < 100) post { sub.onProgress(100, duration) }
                    code
                }
            } catch (e: Exception) {
                if (!sub.cancelled.get()) { post { sub.onError(e.message ?: e.toString()) }; return }
                -1
            }
            when {
                sub.cancelled.get() -> post { sub.onCancel() }
                exit == 0 -> post { sub.onFinish() }
                else -> post { sub.onError("ffmpeg exited with $exit: " + tail.takeLast(3).joinToString(" | ")) }
            }
        }
    }
}
