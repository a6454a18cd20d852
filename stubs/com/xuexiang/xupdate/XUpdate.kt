/*
 * Replaces XUpdate (com.xuexiang.xupdate), an update-check client the registry doesn't serve.
 * Own code written from the one call site (MineFragment: newBuild(ctx).updateUrl(url).update())
 * that does the real work: it asks the URL with OkHttp on a background thread, adding the query
 * versionCode = this app's versionCode (PackageManager; 0 if unknown), reads the XUpdate JSON
 * ({"Code","UpdateStatus","VersionCode","VersionName","ModifyContent","DownloadUrl"}) and tells the
 * user with a Toast on the main thread whether a newer version exists. Like the app's other
 * servers, the system property `sound_recorder.update_url` (when set) replaces the URL's
 * "https://endpoints.recorder.example/" prefix, so the code's URL stays the default.
 */
package com.xuexiang.xupdate

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

object XUpdate {
    private const val DEFAULT_PREFIX = "https://endpoints.recorder.example/"
    private val client by lazy { OkHttpClient.Builder().callTimeout(20, TimeUnit.SECONDS).build() }
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic fun newBuild(context: Context): Builder = Builder(context.applicationContext ?: context)

    class Builder internal constructor(private val context: Context) {
        private var url: String? = null

        fun updateUrl(url: String): Builder = apply { this.url = url }

        /** Checks in the background; the outcome is a Toast. */
        fun update() {
            val toast = { msg: String -> main.post { Toast.makeText(context, msg, Toast.LENGTH_LONG).show() }; Unit }
            val request = try {
                val base = System.getProperty("sound_recorder.update_url")
                val given = checkNotNull(url) { "updateUrl was not set" }
                val target = if (!base.isNullOrEmpty() && given.startsWith(DEFAULT_PREFIX)) base + given.removePrefix(DEFAULT_PREFIX) else given
                val httpUrl = target.toHttpUrl().newBuilder().addQueryParameter("versionCode", versionCode().toString()).build()
                Request.Builder().url(httpUrl).get().build()
            } catch (e: Exception) {
                toast("检查更新失败：${e.message}"); return
            }
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) = toast("检查更新失败：${e.message}")
                override fun onResponse(call: Call, response: Response) = response.use {
                    try {
                        if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
                        val json: JsonObject = JsonParser.parseString(it.body?.string().orEmpty()).asJsonObject
                        val code = json.get("Code")?.asInt ?: 0
                        val status = json.get("UpdateStatus")?.asInt ?: 0
                        val name = json.get("VersionName")?.takeUnless { n -> n.isJsonNull }?.asString.orEmpty()
                        val content = json.get("ModifyContent")?.takeUnless { n -> n.isJsonNull }?.asString.orEmpty()
                        when {
                            code != 0 -> toast("检查更新失败：${json.get("Msg")?.takeUnless { n -> n.isJsonNull }?.asString ?: "Code $code"}")
                            status != 0 -> toast("发现新版本 $name" + if (content.isNotBlank()) "\n$content" else "")
                            else -> toast("已是最新版本")
                        }
                    } catch (e: Exception) {
                        toast("检查更新失败：${e.message}")
                    }
                }
            })
        }

        private fun versionCode(): Long = try {
            context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
        } catch (e: Exception) { 0L }
    }
}
