// Replaces ByteDance's streaming speech engine (com.bytedance.speech.speechengine). Plain
// stand-in, not the vendor's code: the cloud recognizer is not rebuilt. The engine hears the
// device's microphone, the sound file the system property sound_recorder.microphone names (none
// without it), and recognizes it through the flash recognizer stand-in's
// QCloudFlashRecognizer.transcribe. It keeps the options it is given and answers directives
// through the listener with JSON text as data:
//   1000 (start)          -> MESSAGE_ENGINE_START {"code":1000,"message":"engine started"}
//   1100 (finish talking) -> on its own thread, MESSAGE_FINAL_RESULT {"code":1000,"message":"",
//                            "result":[{"text":..}]} with the text of the microphone's sound (empty
//                            without one; a failure has code -1 and its message), then
//                            MESSAGE_ENGINE_STOP
//   2001 (stop)           -> MESSAGE_ENGINE_STOP, only if a session was running
// sendDirective returns 0 when done, or a negative code (unknown handle, engine not initialised,
// unknown directive, no session running).
package com.bytedance.speech.speechengine

import android.app.Application
import android.content.Context
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizer.Companion.transcribe
import org.json.JSONArray
import org.json.JSONObject

class SpeechEngine internal constructor() {
    interface SpeechListener {
        fun onSpeechMessage(type: Int, data: ByteArray?, len: Int)
    }

    private class Instance {
        val options = HashMap<String, Any?>()
        var initialised = false
        var running = false
    }

    private val instances = HashMap<Long, Instance>()
    private var nextHandle = 1L
    private var listener: SpeechListener? = null
    private var context: Context? = null

    fun createEngine(): Long = synchronized(this) { nextHandle++.also { instances[it] = Instance() } }

    fun setOptionString(handle: Long, key: String, value: String?) { option(handle, key, value) }
    fun setOptionInt(handle: Long, key: String, value: Int) { option(handle, key, value) }
    fun setOptionBoolean(handle: Long, key: String, value: Boolean) { option(handle, key, value) }

    fun setContext(context: Context) { this.context = context }

    fun initEngine(handle: Long): Int = synchronized(this) {
        val engine = instances[handle] ?: return ERR_NO_ENGINE
        engine.initialised = true
        OK
    }

    fun setListener(listener: SpeechListener?) { this.listener = listener }

    fun sendDirective(handle: Long, directive: Int, data: String): Int {
        val engine = synchronized(this) { instances[handle] } ?: return ERR_NO_ENGINE
        if (!engine.initialised) return ERR_NOT_INITIALISED
        when (directive) {
            DIRECTIVE_START_ENGINE -> {
                engine.running = true
                report(MESSAGE_ENGINE_START, """{"code":1000,"message":"engine started"}""")
            }
            DIRECTIVE_FINISH_TALKING -> {
                if (!engine.running) return ERR_NOT_RUNNING
                engine.running = false
                Thread {
                    val heard = runCatching { System.getProperty("sound_recorder.microphone")?.let { transcribe(it, false).text }.orEmpty() }
                    val result = JSONArray().put(JSONObject().put("text", heard.getOrDefault("")))
                    report(MESSAGE_FINAL_RESULT, JSONObject().put("code", if (heard.isSuccess) 1000 else -1)
                        .put("message", heard.exceptionOrNull()?.message.orEmpty()).put("result", result).toString())
                    report(MESSAGE_ENGINE_STOP, """{"code":1000,"message":"engine stopped"}""")
                }.start()
            }
            DIRECTIVE_STOP_ENGINE -> {
                if (engine.running) {
                    engine.running = false
                    report(MESSAGE_ENGINE_STOP, """{"code":1000,"message":"engine stopped"}""")
                }
            }
            else -> return ERR_UNKNOWN_DIRECTIVE
        }
        return OK
    }

    fun destroyEngine(handle: Long) { synchronized(this) { instances.remove(handle) } }

    private fun option(handle: Long, key: String, value: Any?) {
        synchronized(this) { instances[handle]?.options?.put(key, value) }
    }

    private fun report(type: Int, json: String) {
        val bytes = json.toByteArray()
        listener?.onSpeechMessage(type, bytes, bytes.size)
    }

    private companion object {
        const val OK = 0
        const val ERR_NO_ENGINE = -1
        const val ERR_NOT_INITIALISED = -2
        const val ERR_UNKNOWN_DIRECTIVE = -3
        const val ERR_NOT_RUNNING = -4
        const val DIRECTIVE_START_ENGINE = 1000
        const val DIRECTIVE_FINISH_TALKING = 1100
        const val DIRECTIVE_STOP_ENGINE = 2001
        const val MESSAGE_ENGINE_START = 1001
        const val MESSAGE_ENGINE_STOP = 1002
        const val MESSAGE_FINAL_RESULT = 1204
    }
}

object SpeechEngineGenerator {
    /** Nothing native to load here, so the environment is always ready. */
    @JvmStatic fun PrepareEnvironment(context: Context, application: Application): Boolean = true

    /** A new engine object; each keeps its own handles, options and listener. */
    @JvmStatic fun getInstance(): SpeechEngine = SpeechEngine()
}
