/*
 * The device's recorder and microphone under Robolectric, a host part (registered for the tests
 * and Start by robolectric.properties' shadows=). Robolectric's MediaRecorder writes nothing; this
 * shadow counts the time recorded between start and stop, pauses left out, on the app's clock
 * (SystemClock), and on stop writes to the output the app set (path or file descriptor) that much
 * of what the microphone hears, as AAC in MPEG-4 made by Debian's ffmpeg. The microphone hears
 * the sound file the system property sound_recorder.microphone names, or silence without one.
 * The rest is Robolectric's.
 */
package cn.torrivex.sound_recorder

import android.media.MediaRecorder
import android.os.SystemClock
import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaRecorder

@Implements(MediaRecorder::class)
class DeviceMediaRecorder : ShadowMediaRecorder() {
    private var fd: FileDescriptor? = null
    private var recordedMs = 0L
    /**
     * -1 while not recording: before start or while paused.
     */
    private var since = -1L

    @Implementation
    override fun setOutputFile(fd: FileDescriptor) {
        this.fd = fd
        super.setOutputFile(fd)
    }

    @Implementation
    override fun start() {
        super.start()
        since = SystemClock.uptimeMillis()
    }

    @Implementation
    protected fun pause() {
        // Adds the span since the last start or resume.
        recordedMs += SystemClock.uptimeMillis() - since
        since = -1
    }

    @Implementation
    protected fun resume() {
        since = SystemClock.uptimeMillis()
    }

    @Implementation
    override fun stop() {
        // Closes the running span; stopping while paused adds nothing more.
        if (since >= 0) pause()
        super.stop()
        val sound = File.createTempFile("microphone", ".m4a")
        try {
            val mic = System.getProperty("sound_recorder.microphone")
            // apad pads the microphone file with silence, so the output lasts the full -t even
            // when the file is shorter.
            val input = if (mic != null) listOf("-i", mic, "-af", "apad") else listOf("-f", "lavfi", "-i", "anullsrc")
            // Seconds from milliseconds, e.g. 2500 ms gives 2.5.
            val ffmpeg = listOf("ffmpeg", "-v", "error", "-y") + input + listOf("-t", "${recordedMs / 1000.0}", "-ac", "1",
                "-ar", "$audioSamplingRate", "-c:a", "aac", "-b:a", "$audioEncodingBitRate", "-f", "mp4", sound.path)
            // inheritIO puts ffmpeg's errors in the test output; a nonzero exit fails stop.
            if (ProcessBuilder(ffmpeg).inheritIO().start().waitFor() != 0) throw RuntimeException("stop failed")
            // A descriptor given by the app wins; otherwise the file replaces whatever is at
            // outputPath.
            fd?.let { FileOutputStream(it).write(sound.readBytes()) } ?: sound.copyTo(File(outputPath), true)
        } finally {
            // The temporary file is removed even when ffmpeg fails.
            sound.delete()
        }
    }
}
