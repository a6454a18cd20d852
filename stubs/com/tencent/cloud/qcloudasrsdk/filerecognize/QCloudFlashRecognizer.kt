/*
 * Replaces the Tencent Cloud ASR SDK's flash file recognizer
 * (com.tencent.cloud.qcloudasrsdk.filerecognize), which the registry doesn't serve. Own code
 * written from VideoToAudioFragment's calls and its parsing of the answer; it does the real work
 * locally instead of calling Tencent's cloud: on a background thread, Debian's ffmpeg turns the
 * file at params.path into 16 kHz mono 16-bit WAV in a temp file (first channel only when
 * firstChannelOnly == 1), Debian's pocketsphinx (pocketsphinx_continuous with the US English
 * model from pocketsphinx-en-us, whatever engineModelType says) transcribes it, and the listener
 * gets, on the main thread (the fragment updates views from it), JSON in the flash-result shape:
 *   {"code":0,"message":"success","request_id":..,"audio_duration":ms,
 *    "flash_result":[{"channel_id":0,"text":..,"sentence_list":[{"text":..,"start_time":ms,"end_time":ms}]}]}
 * Failures come back as recognizeResult(this, null, exception). The credentials are kept but
 * not needed by the local engine.
 */
package com.tencent.cloud.qcloudasrsdk.filerecognize

import android.os.Handler
import android.os.Looper
import com.tencent.cloud.qcloudasrsdk.filerecognize.param.QCloudFlashRecognitionParams
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.UUID

class QCloudFlashRecognizer(
    private val appId: String, private val secretId: String, private val secretKey: String, private val token: String,
) {
    @Volatile private var listener: QCloudFlashRecognizerListener? = null
    private val main = Handler(Looper.getMainLooper())

    fun setCallback(listener: QCloudFlashRecognizerListener?) { this.listener = listener }

    /** Starts recognising params.path in the background; the answer goes to the callback. */
    fun recognize(params: QCloudFlashRecognitionParams) {
        val path = params.path
        val firstOnly = params.firstChannelOnly == 1
        Thread({
            val (json, error) = try { answer(transcribe(path, firstOnly)) to null } catch (e: Exception) { null to e }
            main.post { listener?.recognizeResult(this, json, error) }
        }, "qcloud-flash-recognizer").apply { isDaemon = true }.start()
    }

    /** One utterance pocketsphinx heard, from [start] to [end] ms. */
    class Sentence(val text: String, val start: Long, val end: Long)

    /** What pocketsphinx heard in a file, and the audio's length in ms. */
    class Transcript(val sentences: List<Sentence>, val durationMs: Long) {
        val text: String get() = sentences.joinToString(" ") { it.text }
    }

    private fun answer(t: Transcript): String {
        val sentences = JSONArray()
        t.sentences.forEach { sentences.put(JSONObject().put("text", it.text).put("start_time", it.start).put("end_time", it.end)) }
        val channel = JSONObject().put("channel_id", 0).put("text", t.text).put("sentence_list", sentences)
        return JSONObject().put("code", 0).put("message", "success").put("request_id", UUID.randomUUID().toString())
            .put("audio_duration", t.durationMs).put("flash_result", JSONArray().put(channel)).toString()
    }

    companion object {
        private val FFMPEG: String get() = System.getProperty("rxffmpeg.binary", "/usr/bin/ffmpeg")
        private const val POCKETSPHINX = "/usr/bin/pocketsphinx_continuous"
        private const val MODEL = "/usr/share/pocketsphinx/model/en-us"

        /**
         * ffmpeg makes [path] 16 kHz mono WAV (its first channel if [firstOnly]) and pocketsphinx
         * transcribes it. Also the server stand-in's audio-to-text (standin.StandInServer).
         */
        fun transcribe(path: String?, firstOnly: Boolean): Transcript {
            if (path.isNullOrEmpty()) throw IllegalArgumentException("no audio path")
            if (!File(path).isFile) throw IOException("audio file not found: $path")
            val wav = File.createTempFile("qcloud-asr", ".wav")
            val log = File.createTempFile("qcloud-asr", ".log")
            try {
                val mono = if (firstOnly) listOf("-af", "pan=mono|c0=c0") else listOf("-ac", "1")
                run(listOf(FFMPEG, "-nostdin", "-hide_banner", "-y", "-i", path, "-vn") + mono +
                    listOf("-ar", "16000", "-acodec", "pcm_s16le", "-f", "wav", wav.path), log, "ffmpeg")
                val out = run(listOf(POCKETSPHINX, "-infile", wav.path, "-hmm", "$MODEL/en-us",
                    "-lm", "$MODEL/en-us.lm.bin", "-dict", "$MODEL/cmudict-en-us.dict", "-time", "yes"), log, "pocketsphinx")
                val durationMs = ((wav.length() - 44).coerceAtLeast(0) * 1000 / 32000)
                return Transcript(sentences(out), durationMs)
            } finally {
                wav.delete(); log.delete()
            }
        }

        /** Runs [cmd] with stderr to [log]; returns stdout, or throws with the log's tail on a non-zero exit. */
        private fun run(cmd: List<String>, log: File, name: String): String {
            val p = ProcessBuilder(cmd).redirectInput(ProcessBuilder.Redirect.from(File("/dev/null")))
                .redirectError(ProcessBuilder.Redirect.to(log)).start()
            val out = p.inputStream.bufferedReader().readText()
            val code = p.waitFor()
            if (code != 0) {
                val tail = log.readLines().filter { it.isNotBlank() }.takeLast(3).joinToString(" | ")
                throw IOException("$name exited with $code: $tail")
            }
            return out
        }

        /**
         * pocketsphinx -time yes prints, per utterance, the hypothesis line followed by one
         * "word start end confidence" line per word (from <s> to </s>).
         */
        private fun sentences(output: String): List<Sentence> {
            val sentences = ArrayList<Sentence>()
            var text: String? = null
            var start = -1L
            var end = -1L
            fun flush() {
                val t = text?.trim().orEmpty()
                if (t.isNotEmpty()) sentences.add(Sentence(t, start.coerceAtLeast(0), end.coerceAtLeast(0)))
                text = null; start = -1; end = -1
            }
            for (line in output.lines()) {
                val f = line.trim().split(Regex("\\s+"))
                val timing = f.size == 4 && f.drop(1).all { it.toDoubleOrNull() != null }
                if (timing) {
                    if (start < 0) start = (f[1].toDouble() * 1000).toLong()
                    end = (f[2].toDouble() * 1000).toLong()
                } else {
                    flush()          // a blank hypothesis still opens an (empty, dropped) utterance
                    text = line
                }
            }
            flush()
            return sentences
        }
    }
}
