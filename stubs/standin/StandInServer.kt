/*
 * Stand-in for the app's own servers: the API (DuoSoundRecorderService, under /api/), the log
 * service (DuoSoundRecorderLogService, GET /track) and the update service (/version/...).
 * The real servers can't be had, so this one serves the same routes on loopback and does the work
 * for real in memory: accounts, tokens, profiles, stored track files, lists, monthly counts,
 * capacity, merges, feedback, orders; audio-to-text tasks transcribe the stored audio with the
 * flash recognizer stand-in's ffmpeg and pocketsphinx (QCloudFlashRecognizer.transcribe).
 * Sign-in is plain: an SMS code is never sent anywhere, it is written to this server's log (and
 * smsCode(phone) returns it). Billing answers "unpaid" for every order until a test's own call
 * marks the order paid (markOrderPaid) or the user VIP (makeVip).
 * Nothing here uses Android APIs: JDK HttpServer + Gson, and that transcribe.
 */
package standin

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class StandInServer {
    private val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private val random = SecureRandom()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    /** The version the update service reports as newest; asked version_code below it gets UpdateStatus 1. */
    @Volatile var latestVersionCode = 101

    val port: Int get() = server?.address?.port ?: throw IllegalStateException("StandInServer not started")
    val baseUrl: String get() = "http://127.0.0.1:$port"

    // ---- in-memory state (guarded by `this`) ----
    private class Account(val userId: Int, var phone: String) {
        var token: String? = null
        var password: String? = null
        var name = "user" + phone.takeLast(4)
        var avatar = "default"
        var vipUntil: LocalDateTime? = null
        var infinite = false
        var oldPhoneVerified = false
    }

    private class Track(
        val id: Int, val userId: Int, var title: String, val duration: String, val sizeKb: String,
        val bytes: Long, val path: String, val conversionType: String, val fileFormat: String,
        var timestamp: String, val recordedAt: LocalDateTime, val url: String, val fileId: String?,
    )

    private class Order(val outTradeNo: String, val userId: Int, val price: Price, val channel: String) {
        var paidAt: LocalDateTime? = null
        val tradeNo = "T" + System.currentTimeMillis() + (1000..9999).random()
    }

    private class Price(val id: Int, val title: String, val days: Int, val price: String, val original: String, val remarks: String, val label: String)

    private val prices = listOf(
        Price(1, "Monthly", 30, "18.00", "30.00", "30 days", "Try"),
        Price(2, "Yearly", 365, "98.00", "216.00", "365 days", "Popular"),
        Price(3, "Lifetime", 0, "198.00", "398.00", "never expires", "Best value"),
    )

    private val users = LinkedHashMap<String, Account>()          // by phone
    private val tracks = LinkedHashMap<Int, Track>()
    private val files = HashMap<String, ByteArray>()
    private val smsCodes = HashMap<String, String>()
    private val orders = HashMap<String, Order>()
    private val tasks = HashMap<String, String>()                 // task id -> audio url
    private val feedback = ArrayList<String>()
    private val trackLog = ArrayList<String>()
    private var nextUserId = 1
    private var nextTrackId = 1
    private var nextTaskId = 1

    // ---- lifecycle ----
    fun start(port: Int = 0): StandInServer {
        check(server == null) { "already started" }
        val ex = Executors.newCachedThreadPool { r -> Thread(r, "standin-http").apply { isDaemon = true } }
        val s = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        s.createContext("/") { handle(it) }
        s.executor = ex
        s.start()
        server = s
        executor = ex
        log("listening on $baseUrl")
        return this
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    /** Points the app's Retrofit builders (which read these properties) at this server. */
    fun useAsAppServers() {
        System.setProperty("sound_recorder.api_url", "$baseUrl/api/")
        System.setProperty("sound_recorder.log_url", baseUrl)
        System.setProperty("sound_recorder.update_url", "$baseUrl/")
    }

    // ---- test hooks ----
    /** The last code sent to [phone] that has not been used yet. */
    @Synchronized fun smsCode(phone: String): String? = smsCodes[phone]

    @Synchronized fun markOrderPaid(outTradeNo: String) {
        val order = orders[outTradeNo] ?: throw IllegalArgumentException("no order $outTradeNo")
        if (order.paidAt != null) return
        order.paidAt = now()
        users.values.firstOrNull { it.userId == order.userId }?.let { grantVip(it, order.price.days) }
        log("order $outTradeNo marked paid")
    }

    @Synchronized fun makeVip(phone: String) {
        grantVip(users[phone] ?: throw IllegalArgumentException("no user $phone"), 365)
    }

    @Synchronized fun register(phone: String, password: String) {
        (users[phone] ?: newAccount(phone)).password = password
    }

    /** Lines the app sent to the log service (GET /track), oldest first. */
    @Synchronized fun trackLines(): List<String> = trackLog.toList()

    // ---- HTTP plumbing ----
    private class Part(val name: String, val fileName: String?, val bytes: ByteArray)
    private class Req(val method: String, val path: String, val params: Map<String, String>, val json: JsonObject, val parts: List<Part>, val token: String?)
    private class Reply(val status: Int, val body: ByteArray, val type: String = "application/json; charset=utf-8", val etag: String? = null)
    private class Bad(val code: Int, message: String) : Exception(message)
    private class Out(val data: Any?, val message: String = "ok", val code: Int = 200)

    private fun log(msg: String) = println("[standin] $msg")

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val req = readRequest(ex)
            synchronized(this) { route(req) }
        } catch (e: Bad) {
            envelope(e.code, e.message ?: "bad request", null)
        } catch (e: Exception) {
            System.err.println("[standin] ${ex.requestMethod} ${ex.requestURI.path} failed: $e")
            envelope(500, e.toString(), null)
        }
        try {
            ex.responseHeaders.add("Content-Type", reply.type)
            reply.etag?.let { ex.responseHeaders.add("ETag", it) }
            ex.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
            if (reply.body.isNotEmpty()) ex.responseBody.write(reply.body)
        } finally {
            ex.close()
        }
    }

    private fun decode(s: String) = URLDecoder.decode(s, Charsets.UTF_8)

    private fun parseForm(raw: String?, into: MutableMap<String, String>) {
        raw?.split('&')?.filter { it.isNotEmpty() }?.forEach {
            val i = it.indexOf('=')
            if (i < 0) into[decode(it)] = "" else into[decode(it.substring(0, i))] = decode(it.substring(i + 1))
        }
    }

    private fun readRequest(ex: HttpExchange): Req {
        val body = ex.requestBody.readBytes()
        val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
        val params = LinkedHashMap<String, String>()
        parseForm(ex.requestURI.rawQuery, params)
        var json = JsonObject()
        var parts = emptyList<Part>()
        when {
            type.startsWith("multipart/", ignoreCase = true) -> {
                parts = parseMultipart(body, type)
                parts.filter { it.fileName == null }.forEach { params.putIfAbsent(it.name, String(it.bytes, Charsets.UTF_8)) }
            }
            type.contains("x-www-form-urlencoded", ignoreCase = true) -> parseForm(String(body, Charsets.UTF_8), params)
            body.isNotEmpty() -> try {
                val el = JsonParser.parseString(String(body, Charsets.UTF_8))
                if (el.isJsonObject) json = el.asJsonObject
            } catch (e: Exception) {
                if (type.contains("json", ignoreCase = true)) throw Bad(400, "body is not valid JSON")
            }
        }
        val token = ex.requestHeaders.getFirst("Authorization")?.trim()?.removePrefix("Bearer ")?.takeIf { it.isNotEmpty() }
        return Req(ex.requestMethod.uppercase(), ex.requestURI.path, params, json, parts, token)
    }

    private fun parseMultipart(body: ByteArray, contentType: String): List<Part> {
        val boundary = Regex("boundary=(\"?)([^\";]+)\\1").find(contentType)?.groupValues?.get(2)
            ?: throw Bad(400, "multipart body without boundary")
        val text = String(body, Charsets.ISO_8859_1)   // one char per byte: string indexes are byte offsets
        val delim = "--$boundary"
        val parts = ArrayList<Part>()
        var pos = text.indexOf(delim)
        while (pos >= 0 && !text.startsWith("--", pos + delim.length)) {
            val next = text.indexOf(delim, pos + delim.length).takeIf { it >= 0 } ?: break
            val headerEnd = text.indexOf("\r\n\r\n", pos)
            if (headerEnd in 0 until next) {
                val headers = String(text.substring(pos, headerEnd).toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
                val disp = headers.lines().firstOrNull { it.trim().startsWith("content-disposition", ignoreCase = true) }.orEmpty()
                val name = Regex("\\bname=\"([^\"]*)\"").find(disp)?.groupValues?.get(1).orEmpty()
                val fileName = Regex("filename=\"([^\"]*)\"").find(disp)?.groupValues?.get(1)
                val end = if (text.startsWith("\r\n", next - 2)) next - 2 else next
                parts.add(Part(name, fileName, body.copyOfRange(headerEnd + 4, end)))
            }
            pos = next
        }
        return parts
    }

    private fun json(status: Int, value: Any?) = Reply(status, gson.toJson(value).toByteArray(Charsets.UTF_8))
    private fun envelope(code: Int, message: String, data: Any?) =
        json(200, linkedMapOf("code" to code, "message" to message, "data" to data))
    private val notFound get() = Reply(404, "not found".toByteArray(), "text/plain; charset=utf-8")

    private fun Req.str(name: String): String? =
        params[name] ?: json.get(name)?.takeIf { it.isJsonPrimitive }?.asString

    private fun Req.need(name: String): String =
        str(name)?.trim()?.takeIf { it.isNotEmpty() } ?: throw Bad(400, "missing $name")

    private fun Req.phone(name: String): String {
        val p = need(name)
        if (!Regex("^\\+?\\d{5,20}$").matches(p)) throw Bad(400, "invalid phone number")
        return p
    }

    private fun Req.ids(): List<Int> {
        val arr = (json.get("ids") ?: json.get("track_ids"))?.takeIf { it.isJsonArray }?.asJsonArray
            ?: throw Bad(400, "missing ids")
        return arr.map { it.asString.trim().toIntOrNull() ?: throw Bad(400, "invalid id ${it}") }
    }

    private fun Req.account(): Account {
        val t = token ?: throw Bad(403, "not logged in")
        return users.values.firstOrNull { it.token == t } ?: throw Bad(403, "login expired, please log in again")
    }

    // ---- routes ----
    private fun route(r: Req): Reply {
        val p = r.path
        return when {
            p.startsWith("/api/") -> {
                val out = try {
                    api(r, "${r.method} ${p.removePrefix("/api/")}") ?: return notFound
                } catch (b: Bad) {
                    return envelope(b.code, b.message ?: "bad request", null)
                }
                envelope(out.code, out.message, out.data)
            }
            p == "/track" && r.method == "GET" -> {
                val line = r.params.entries.joinToString("&") { "${it.key}=${it.value}" }
                trackLog.add(line)
                log("track $line")
                json(200, JsonObject())
            }
            p == "/version/update_info" || p == "/version/check_version" -> {
                val asked = (r.str("version_code") ?: r.str("versionCode"))?.trim()?.toIntOrNull() ?: 0
                val latest = latestVersionCode
                json(200, linkedMapOf(
                    "Code" to 0, "Msg" to "", "UpdateStatus" to if (asked < latest) 1 else 0,
                    "VersionCode" to latest, "VersionName" to latest.toString().toList().joinToString("."),
                    "ModifyContent" to "", "DownloadUrl" to "$baseUrl/files/app.apk", "ApkSize" to 0, "ApkMd5" to "",
                ))
            }
            p == "/version/splash_ad" && r.method == "GET" ->
                envelope(200, "ok", mapOf("ad_space_id" to "standin-splash-" + (r.str("brand") ?: "any").lowercase()))
            p.startsWith("/files/") && r.method == "GET" ->
                files[p.removePrefix("/files/")]?.let { Reply(200, it, "application/octet-stream", "\"${p.removePrefix("/files/")}\"") } ?: notFound
            else -> notFound
        }
    }

    private fun api(r: Req, route: String): Out? = when (route) {
        // -- sessions --
        "POST sessions/send_verification_code" -> {
            val phone = r.phone("phone")
            val isNew = users[phone] == null
            sendCode(phone)
            Out(mapOf("is_new_user" to isNew), "verification code sent")
        }
        "POST sessions/verification_code_login" -> {
            val phone = r.phone("phone")
            useCode(phone, r.need("verification_code"))
            Out(userJson(login(users[phone] ?: newAccount(phone))), "logged in")
        }
        "POST sessions/password_login" -> {
            val acc = users[r.phone("phone")]
            val pwd = r.need("password")
            if (acc?.password == null || acc.password != pwd) throw Bad(400, "wrong phone number or password")
            Out(userJson(login(acc)), "logged in")
        }
        "POST sessions/one_click_login" -> {
            val token = r.need("token")
            val phone = token.removePrefix("oneclick:")
            if (!token.startsWith("oneclick:") || !Regex("^\\+?\\d{5,20}$").matches(phone)) throw Bad(400, "one-click token not accepted")
            val isNew = users[phone] == null
            val acc = login(users[phone] ?: newAccount(phone))
            Out(linkedMapOf(
                "user_id" to acc.userId, "user_name" to acc.name, "avatar" to acc.avatar, "token" to acc.token,
                "is_vip_valid" to isVip(acc), "valid_until" to vipUntilText(acc), "is_infinite" to acc.infinite,
                "is_new_user" to isNew,
            ), "logged in")
        }
        "POST sessions/verify_old_phone" -> {
            val phone = r.phone("phone")
            val acc = users[phone] ?: throw Bad(400, "no account with this phone number")
            useCode(phone, r.need("verification_code"))
            Out(userJson(login(acc)), "phone verified")
        }
        "POST sessions/set_new_password" -> {
            val acc = r.account()
            val pwd = r.need("password")
            if (pwd.length < 6) throw Bad(400, "password must have at least 6 characters")
            if (pwd != r.str("password_confirmation")?.trim()) throw Bad(400, "the two passwords differ")
            acc.password = pwd
            Out(true, "password set")
        }
        // -- mine --
        "GET mine/user_info" -> Out(userJson(r.account()))
        "PUT mine/edit_user" -> {
            val acc = r.account()
            r.str("name")?.trim()?.takeIf { it.isNotEmpty() }?.let { acc.name = it }
            r.str("avatar")?.trim()?.takeIf { it.isNotEmpty() }?.let { acc.avatar = it }
            Out(userJson(acc), "saved")
        }
        "DELETE mine/destroy" -> {
            val acc = r.account()
            userTracks(acc).forEach { removeTrack(it) }
            users.remove(acc.phone)
            acc.token = null
            Out(true, "account deleted")
        }
        "POST mine/send_old_verify_code" -> { sendCode(r.account().phone); Out(true, "verification code sent") }
        "POST mine/verify_old_phone" -> {
            val acc = r.account()
            useCode(acc.phone, r.need("verify_code"))
            acc.oldPhoneVerified = true
            Out(true, "phone verified")
        }
        "POST mine/send_new_verify_code" -> {
            val acc = r.account()
            val phone = r.phone("new_phone")
            if (!acc.oldPhoneVerified) throw Bad(400, "verify the current phone number first")
            if (users.containsKey(phone)) throw Bad(400, "this phone number is already bound to an account")
            sendCode(phone)
            Out(true, "verification code sent")
        }
        "POST mine/verify_new_phone" -> {
            val acc = r.account()
            val phone = r.phone("new_phone")
            if (!acc.oldPhoneVerified) throw Bad(400, "verify the current phone number first")
            if (users.containsKey(phone)) throw Bad(400, "this phone number is already bound to an account")
            useCode(phone, r.need("verify_code"))
            users.remove(acc.phone)
            acc.phone = phone
            users[phone] = acc
            acc.oldPhoneVerified = false
            Out(userJson(acc), "phone number changed")
        }
        "POST mine/feedback" -> {
            val acc = r.account()
            val content = r.need("content")
            feedback.add("${acc.userId}: $content")
            log("feedback from ${acc.phone}: $content")
            Out(true, "thank you for the feedback")
        }
        // -- tracks --
        "POST tracks/upload_file" -> {
            val acc = r.account()
            val part = r.parts.firstOrNull { it.name == "file" } ?: throw Bad(400, "missing file")
            checkSpace(acc, part.bytes.size.toLong())
            val id = storeFile(part.bytes)
            // the unused overload also sends the track's fields as query parameters
            if (r.str("title") != null) addTrack(acc, r, "$baseUrl/files/$id", id, part.bytes.size.toLong(), part.fileName)
            Out("$baseUrl/files/$id", "uploaded")
        }
        "POST tracks/create" -> {
            val acc = r.account()
            val url = r.need("url")
            val fileId = url.removePrefix("$baseUrl/files/").takeIf { url.startsWith("$baseUrl/files/") && files.containsKey(it) }
            val bytes = fileId?.let { files[it]!!.size.toLong() } ?: ((r.str("size")?.trim()?.toLongOrNull() ?: 0) * 1000)
            Out(trackJson(addTrack(acc, r, url, fileId, bytes, null)), "saved")
        }
        "POST tracks/cloud_create" -> {
            val acc = r.account()
            val part = r.parts.firstOrNull { it.name == "file" } ?: throw Bad(400, "missing file")
            r.need("title")
            checkSpace(acc, part.bytes.size.toLong())
            val id = storeFile(part.bytes)
            Out(trackJson(addTrack(acc, r, "$baseUrl/files/$id", id, part.bytes.size.toLong(), part.fileName)), "saved")
        }
        "GET tracks/capacity_info" -> {
            val acc = r.account()
            val used = usedBytes(acc)
            val all = quota(acc)
            val left = (all - used).coerceAtLeast(0)
            Out(linkedMapOf(
                "used_capacity" to human(used), "all_capacity" to human(all), "left_capacity" to human(left),
                "left_percent" to Math.round(left * 10000.0 / all) / 10000.0,
            ))
        }
        "GET tracks/list" -> {
            val acc = r.account()
            val page = r.str("page_current")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            val size = r.str("page_size")?.toIntOrNull()?.coerceAtLeast(1) ?: 10
            val q = r.str("q[title_cont]")?.trim().orEmpty()
            val all = userTracks(acc).filter { q.isEmpty() || it.title.contains(q, ignoreCase = true) }
            val from = ((page - 1) * size).coerceAtMost(all.size)
            val rows = ArrayList<Any>()
            for (i in from until (from + size).coerceAtMost(all.size)) {
                val day = all[i].recordedAt.toLocalDate()
                // a date row (item_type 1) opens each day; a day continuing from the previous page gets none
                if (i == 0 || all[i - 1].recordedAt.toLocalDate() != day)
                    rows.add(linkedMapOf("id" to 0, "list_date" to day.toString(), "item_type" to 1))
                rows.add(trackJson(all[i]))
            }
            val pages = ((all.size + size - 1) / size).coerceAtLeast(1)
            Out(linkedMapOf("list" to rows, "page" to linkedMapOf("page_current" to page, "page_size" to size, "page_total" to pages)))
        }
        "GET tracks/list_all" -> Out(userTracks(r.account()).map { linkedMapOf("id" to it.id, "title" to it.title, "timestamp" to it.timestamp) })
        "DELETE tracks/batch_delete" -> {
            val acc = r.account()
            val ids = r.ids().toSet()
            val doomed = userTracks(acc).filter { it.id in ids }
            doomed.forEach { removeTrack(it) }
            Out(mapOf("deleted" to doomed.size), "deleted")
        }
        "POST tracks/merge" -> {
            val acc = r.account()
            val ids = r.ids()
            if (ids.size < 2) throw Bad(400, "choose at least two recordings to merge")
            val parts = ids.map { id -> tracks[id]?.takeIf { it.userId == acc.userId } ?: throw Bad(400, "no recording $id") }
            val joined = java.io.ByteArrayOutputStream()
            parts.forEach { t -> joined.write(t.fileId?.let { files[it] } ?: throw Bad(400, "recording ${t.id} has no stored file")) }
            val bytes = joined.toByteArray()
            checkSpace(acc, bytes.size.toLong())
            val fileId = storeFile(bytes)
            val now = now()
            val t = Track(nextTrackId++, acc.userId, r.str("title")?.trim()?.takeIf { it.isNotEmpty() } ?: (parts[0].title + "_merged"),
                parts.sumOf { it.duration.toLongOrNull() ?: 0 }.toString(), parts.sumOf { it.sizeKb.toLongOrNull() ?: 0 }.toString(),
                bytes.size.toLong(), "", parts[0].conversionType, parts[0].fileFormat,
                now.atZone(ZONE).toInstant().toEpochMilli().toString(), now, "$baseUrl/files/$fileId", fileId)
            tracks[t.id] = t
            Out(trackJson(t), "merged")
        }
        "GET tracks/monthly" -> {
            val acc = r.account()
            val m = Regex("^(\\d{4})-(\\d{1,2})").find(r.need("month"))?.groupValues ?: throw Bad(400, "month must look like YYYY-MM")
            val month = try { YearMonth.of(m[1].toInt(), m[2].toInt()) } catch (e: Exception) { throw Bad(400, "invalid month") }
            val byDay = userTracks(acc).map { it.recordedAt.toLocalDate() }.filter { YearMonth.from(it) == month }
                .groupingBy { it }.eachCount().toSortedMap()
            Out(linkedMapOf("sumCount" to byDay.values.sum(), "result" to byDay.map { (d, n) -> mapOf(d.toString() to n) }))
        }
        "PUT tracks/update" -> {
            val acc = r.account()
            val t = tracks[r.need("track_id").toIntOrNull() ?: throw Bad(400, "invalid track_id")]?.takeIf { it.userId == acc.userId }
                ?: throw Bad(400, "no such recording")
            t.title = r.need("title")
            r.str("timestamp")?.trim()?.takeIf { it.isNotEmpty() }?.let { t.timestamp = it }
            Out(trackJson(t), "renamed")
        }
        // -- speech to text (the task's stored audio, through the flash recognizer stand-in's ffmpeg and pocketsphinx) --
        "POST audio_to_texts/submit_task" -> {
            r.account()
            val id = "task-${nextTaskId++}"
            tasks[id] = r.need("audio_url")
            Out(id, "submitted")
        }
        "GET audio_to_texts/query" -> {
            r.account()
            val id = r.need("task_id")
            val url = tasks[id] ?: throw Bad(400, "no such task")
            val audio = files[url.removePrefix("$baseUrl/files/")] ?: throw Bad(400, "no stored audio at $url")
            val file = File.createTempFile("standin-audio", null)
            val text = try { file.writeBytes(audio); QCloudFlashRecognizer.transcribe(file.path, false).text } finally { file.delete() }
            Out(linkedMapOf("task_id" to id, "audio_url" to url, "status" to "finished", "text" to text))
        }
        // -- cloud storage credentials --
        "GET qcloud/get_sts" -> {
            r.account()
            val start = System.currentTimeMillis() / 1000
            // The secret id, key and token are random hex from SecureRandom. Tencent Cloud's STS
            // issues real temporary credentials, so these values are not valid against its storage
            // service.
            Out(linkedMapOf("tmp_secret_id" to "AKID" + hex(16), "tmp_secret_key" to hex(20), "token" to hex(32),
                "start_time" to start, "expired_time" to start + 1800))
        }
        // -- VIP and billing --
        "GET vip_types/list" -> {
            r.account()
            Out(mapOf("array" to prices.mapIndexed { i, p ->
                linkedMapOf("id" to p.id, "title" to p.title, "duration" to p.remarks, "price" to p.price,
                    "original_price" to p.original, "remarks" to p.remarks, "label" to p.label, "is_select" to if (i == 1) 1 else 0)
            }))
        }
        "POST vips/create_wxpay_order" -> {
            val o = createOrder(r, "wxpay")
            val fields = linkedMapOf("appid" to "wxstandin0000000", "partnerid" to "1900000000", "package" to "Sign=WXPay",
                "timestamp" to (System.currentTimeMillis() / 1000).toString(), "prepayid" to "wx" + hex(14), "noncestr" to hex(16))
            // sign here is the first 32 characters of an unkeyed SHA-256 over the sorted pairs,
            // uppercased. WeChat Pay's app signature is instead keyed with the merchant's API key
            // (MD5 or HMAC-SHA256).
            fields["sign"] = sha256(fields.entries.sortedBy { it.key }.joinToString("&") { "${it.key}=${it.value}" }).take(32).uppercase()
            Out(fields, "order created for ${o.outTradeNo}")
        }
        "POST vips/create_alipay_order" -> {
            val o = createOrder(r, "alipay")
            val biz = gson.toJson(linkedMapOf("out_trade_no" to o.outTradeNo, "total_amount" to o.price.price, "subject" to o.price.title))
            val s = "app_id=2021000000000000&biz_content=$biz&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&version=1.0"
            // sign is a hex SHA-256 of the string even though sign_type says RSA2. In Alipay, RSA2
            // means an RSA signature over SHA-256 made with the merchant's private key and
            // Base64-encoded.
            Out("$s&sign=${sha256(s)}", "order created")
        }
        "GET vips/query_wxpay_order_status" -> {
            val o = findOrder(r, "wxpay")
            val paid = o.paidAt
            val flat = linkedMapOf("return_code" to "SUCCESS", "return_msg" to "OK", "result_code" to if (paid != null) "SUCCESS" else "NOTPAY",
                "mch_id" to "1900000000", "appid" to "wxstandin0000000", "openid" to "", "is_subscribe" to "N", "trade_type" to "APP",
                "trade_state" to if (paid != null) "SUCCESS" else "NOTPAY", "bank_type" to if (paid != null) "OTHERS" else "",
                "total_fee" to cents(o.price.price), "fee_type" to "CNY", "cash_fee" to if (paid != null) cents(o.price.price) else "0",
                "cash_fee_type" to "CNY", "transaction_id" to if (paid != null) o.tradeNo else "", "out_trade_no" to o.outTradeNo,
                "attach" to "", "time_end" to (paid?.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) ?: ""),
                "trade_state_desc" to if (paid != null) "payment succeeded" else "order not paid", "nonce_str" to hex(16), "sign" to hex(16).uppercase())
            orderState(LinkedHashMap<String, Any>(flat).apply { put("raw", mapOf("xml" to flat)) }, paid)
        }
        "GET vips/query_alipay_order_status" -> {
            val o = findOrder(r, "alipay")
            val paid = o.paidAt
            val amount = if (paid != null) o.price.price else "0.00"
            orderState(linkedMapOf("code" to "10000", "msg" to "Success", "buyer_logon_id" to "", "buyer_pay_amount" to amount,
                "buyer_user_id" to "", "fund_bill_list" to if (paid != null) listOf(mapOf("amount" to amount, "fund_channel" to "ALIPAYACCOUNT")) else emptyList(),
                "invoice_amount" to amount, "out_trade_no" to o.outTradeNo, "point_amount" to "0.00", "receipt_amount" to amount,
                "send_pay_date" to (paid?.format(PLAIN) ?: ""), "total_amount" to o.price.price, "trade_no" to o.tradeNo,
                "trade_status" to if (paid != null) "TRADE_SUCCESS" else "WAIT_BUYER_PAY"), paid)
        }
        else -> null
    }

    // ---- helpers for the routes ----
    private fun now(): LocalDateTime = LocalDateTime.now(ZONE)

    private fun hex(bytes: Int): String = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    private fun sha256(s: String): String =
        MessageDigest.getInstance("SHA-256").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun cents(price: String): String = Math.round(price.toDouble() * 100).toString()

    private fun sendCode(phone: String) {
        val code = "%06d".format(random.nextInt(1_000_000))
        smsCodes[phone] = code
        log("SMS code for $phone: $code")
    }

    private fun useCode(phone: String, code: String) {
        if (smsCodes[phone] != code.trim()) throw Bad(400, "wrong verification code")
        smsCodes.remove(phone)
    }

    private fun newAccount(phone: String): Account = Account(nextUserId++, phone).also { users[phone] = it }

    private fun login(acc: Account): Account = acc.apply { token = UUID.randomUUID().toString() }

    private fun isVip(acc: Account) = acc.infinite || acc.vipUntil?.isAfter(now()) == true

    private fun vipUntilText(acc: Account): String = acc.vipUntil?.takeIf { !acc.infinite }?.format(ISO) ?: ""

    private fun grantVip(acc: Account, days: Int) {
        if (days <= 0) { acc.infinite = true; return }
        val base = acc.vipUntil?.takeIf { it.isAfter(now()) } ?: now()
        acc.vipUntil = base.plusDays(days.toLong())
    }

    private fun userJson(acc: Account) = linkedMapOf(
        "user_id" to acc.userId, "phone" to acc.phone, "user_name" to acc.name, "avatar" to acc.avatar,
        "token" to acc.token, "is_vip_valid" to isVip(acc), "is_infinite" to acc.infinite, "vip_valid_until" to vipUntilText(acc),
    )

    private fun userTracks(acc: Account): List<Track> =
        tracks.values.filter { it.userId == acc.userId }.sortedWith(compareByDescending<Track> { it.recordedAt }.thenByDescending { it.id })

    private fun removeTrack(t: Track) {
        tracks.remove(t.id)
        if (t.fileId != null && tracks.values.none { it.fileId == t.fileId }) files.remove(t.fileId)
    }

    private fun storeFile(bytes: ByteArray): String = UUID.randomUUID().toString().also { files[it] = bytes }

    private fun quota(acc: Account): Long = if (isVip(acc)) 10L * 1024 * 1024 * 1024 else 100L * 1024 * 1024

    private fun usedBytes(acc: Account): Long = tracks.values.filter { it.userId == acc.userId }.sumOf { it.bytes }

    private fun checkSpace(acc: Account, extra: Long) {
        if (usedBytes(acc) + extra > quota(acc)) throw Bad(400, "not enough cloud space")
    }

    private fun human(bytes: Long): String {
        val units = listOf("B", "KB", "MB", "GB", "TB")
        var v = bytes.toDouble()
        var u = 0
        while (v >= 1024 && u < units.size - 1) { v /= 1024; u++ }
        val num = if (u == 0) bytes.toString() else "%.1f".format(java.util.Locale.ROOT, v).removeSuffix(".0")
        return num + units[u]
    }

    private fun parseTime(s: String?, millis: String?): LocalDateTime {
        val text = s?.trim().orEmpty()
        for (f in listOf(PLAIN, ISO, DateTimeFormatter.ISO_LOCAL_DATE_TIME)) {
            try { return LocalDateTime.parse(text, f) } catch (_: Exception) {}
        }
        millis?.trim()?.toLongOrNull()?.let { return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(it), ZONE) }
        return now()
    }

    private fun addTrack(acc: Account, r: Req, url: String, fileId: String?, bytes: Long, fileName: String?): Track {
        val recordedAt = parseTime(r.str("recorded_at"), r.str("timestamp"))
        val format = r.str("file_format")?.trim()?.takeIf { it.isNotEmpty() }
            ?: fileName?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() } ?: "m4a"
        val t = Track(nextTrackId++, acc.userId, r.str("title")?.trim()?.takeIf { it.isNotEmpty() } ?: fileName ?: "recording",
            r.str("duration")?.trim()?.takeIf { it.isNotEmpty() } ?: "0", r.str("size")?.trim()?.takeIf { it.isNotEmpty() } ?: (bytes / 1000).toString(),
            bytes, r.str("path").orEmpty(), r.str("conversion_type")?.takeIf { it.isNotEmpty() } ?: "0", format,
            r.str("timestamp")?.trim()?.takeIf { it.isNotEmpty() } ?: recordedAt.atZone(ZONE).toInstant().toEpochMilli().toString(),
            recordedAt, url, fileId)
        tracks[t.id] = t
        return t
    }

    private fun trackJson(t: Track) = linkedMapOf(
        "id" to t.id, "title" to t.title, "duration" to t.duration, "url" to t.url, "size" to t.sizeKb, "size_string" to null,
        "path" to t.path, "conversion_type" to t.conversionType, "recorded_at" to t.recordedAt.format(ISO),
        "list_date" to t.recordedAt.toLocalDate().toString(), "item_type" to 0, "timestamp" to t.timestamp, "file_format" to t.fileFormat,
    )

    private fun createOrder(r: Req, channel: String): Order {
        val acc = r.account()
        val no = r.need("out_trade_no")
        val price = prices.firstOrNull { it.id.toString() == r.need("vip_type_id") } ?: throw Bad(400, "no such VIP type")
        orders[no]?.let {
            if (it.userId != acc.userId || it.channel != channel || it.price.id != price.id) throw Bad(400, "order number already used")
            return it
        }
        return Order(no, acc.userId, price, channel).also { orders[no] = it }
    }

    /** An order's state: code 200 only once it is paid; an unpaid order gets 400 and "order not paid". */
    private fun orderState(data: Any, paid: LocalDateTime?) = if (paid != null) Out(data) else Out(data, "order not paid", 400)

    private fun findOrder(r: Req, channel: String): Order {
        val acc = r.account()
        return orders[r.need("out_trade_no")]?.takeIf { it.userId == acc.userId && it.channel == channel }
            ?: throw Bad(400, "no such order")
    }

    private companion object {
        val ZONE: ZoneId = ZoneId.of("Asia/Shanghai")
        val PLAIN: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val ISO: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00'")
    }
}

/** Start command: `standin.StandInServerKt [port]` runs the stand-in until the process is stopped. */
fun main(args: Array<String>) {
    val s = StandInServer().start(args.firstOrNull()?.toIntOrNull() ?: 0)
    println("StandInServer ready at ${s.baseUrl}  (API ${s.baseUrl}/api/)")
}
