/*
 * Runs a local HTTP server that sends every API reply as a JSON envelope with HTTP status 200.
 * serveApi reads the request and logs it as "METHOD /path", then looks the path up in routes
 * without its leading slash; init fills routes. It runs the handler while holding the store lock,
 * so handlers change Store state without locking it again. A thrown Fail gives its own code and
 * message, and any other exception gives code 5000. File requests skip routes and come only from
 * Media.dir. start calls stop first, which drops the server and replaces store and the log, so no
 * state carries over between runs.
 */
package stubs.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.Executors

/*
 * Stand-in for the app's backend (which cannot be had): a small HTTP server on 127.0.0.1 that answers the
 * endpoints of the app's APIService that app code calls, with the envelope {code, message, data, date} (code 2000 =
 * success), from in-memory state (see Store.kt) and the settings (BackendStandIn.settings). Error codes used here:
 * 4001 bad or missing parameter, 4011 not logged in (no or unknown "token" header), 4021 wrong SMS code, 4031 points
 * needed, 4041 not found, 4040 unknown path. Files it makes (images, videos, voice samples) are served under /files/.
 * Stand-ins inside the stand-in: no SMS is sent (api/send/code only keeps the code, see lastCode); the script
 * writer is rule-based (ScriptWriter.kt); images and videos are placeholders (Media.kt); api/audio does no speech
 * recognition: its sentences are computed from the upload (ffprobe duration, cut in 3-second spans, each telling
 * its span, the file name and size); pay endpoints create orders that stay unpaid (pay_status 0).
 *
 * Start: BackendStandIn.start() (port 8866, the app's base_url) ... BackendStandIn.stop().
 * A test may read: lastCode(phone), requests ("POST /api/login", ...), user(phone), store (under
 * synchronized(store)), settings (change before the call), baseUrl.
 */
object BackendStandIn {

    val settings = Settings()
    @Volatile var store = Store(); private set
    private val log = ArrayList<String>()
    /** A copy of every request received, as "METHOD /path", oldest first. */
    val requests: List<String> get() = synchronized(log) { ArrayList(log) }
    var baseUrl = "http://127.0.0.1:8866/"; private set

    private var server: HttpServer? = null
    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private val random = SecureRandom()
    private val routes = HashMap<String, (Request) -> Any?>()

    private class Fail(val code: Int, message: String) : Exception(message)

    fun start(port: Int = 8866): HttpServer {
        stop()
        System.setProperty("java.awt.headless", "true")
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        baseUrl = "http://127.0.0.1:${s.address.port}/"
        // Handler threads are daemons, so a server left running does not keep the JVM from
        // exiting.
        s.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
        s.createContext("/files/") { ex -> serveFile(ex) }
        s.createContext("/") { ex -> serveApi(ex) }
        s.start()
        server = s
        return s
    }

    fun stop() {
        server?.stop(0)
        server = null
        store = Store()
        synchronized(log) { log.clear() }
    }

    /** The last SMS code sent to phone and not used yet. */
    fun lastCode(phone: String): String? = synchronized(store) { store.codes[phone] }

    fun user(phone: String): User? = synchronized(store) { store.users[phone] }

    private fun serveApi(ex: HttpExchange) {
        val out = try {
            val req = Http.read(ex)
            synchronized(log) { log.add("${req.method} ${req.path}") }
            val handler = routes[req.path.trimStart('/')] ?: throw Fail(4040, "接口不存在: ${req.path}")
            val data = synchronized(store) { handler(req) }
            envelope(2000, "success", data)
        } catch (f: Fail) {
            envelope(f.code, f.message ?: "", null)
        } catch (e: Exception) {
            envelope(5000, "服务器错误: $e", null)
        }
        Http.send(ex, 200, "application/json; charset=utf-8", out.toByteArray())
    }

    private fun envelope(code: Int, message: String, data: Any?) =
        gson.toJson(mapOf("code" to code, "message" to message, "data" to data, "date" to now()))

    private fun serveFile(ex: HttpExchange) {
        synchronized(log) { log.add("${ex.requestMethod} ${ex.requestURI.path}") }
        val file = File(Media.dir, ex.requestURI.path.removePrefix("/files/"))
        // Only plain files lying directly in Media.dir are served. A path into a subfolder, or one
        // that climbs out with "..", has a different parent file and gets 404.
        if (!file.isFile || file.parentFile != Media.dir) return Http.send(ex, 404, "text/plain", "not found".toByteArray())
        val type = when (file.extension) {
            "png" -> "image/png"; "jpg", "jpeg" -> "image/jpeg"; "mp4" -> "video/mp4"; "wav" -> "audio/wav"
            else -> "application/octet-stream"
        }
        Http.send(ex, 200, type, file.readBytes())
    }

    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

    private fun url(file: File) = baseUrl + "files/" + file.name

    private fun hex(bytes: Int) = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    private fun need(req: Request, name: String): String =
        req.field(name)?.takeIf { it.isNotBlank() } ?: throw Fail(4001, "缺少参数 $name")

    private fun json(req: Request): JsonObject =
        try { JsonParser.parseString(req.body).asJsonObject } catch (e: Exception) { throw Fail(4001, "请求体不是JSON对象") }

    private fun JsonObject.str(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

    private fun JsonObject.bool(name: String): Boolean = get(name)?.takeIf { !it.isJsonNull }?.asBoolean ?: settings.watermark

    private fun userOf(req: Request): User =
        store.tokens[req.token] ?: throw Fail(4011, "请先登录")

    /**
     * A job missing from settings.costs costs nothing. The check comes before the deduction, so
     * with a cost of 10 and 5 points a 4031 is thrown and the points stay at 5.
     */
    private fun charge(user: User, job: String, times: Int = 1) {
        val cost = (settings.costs[job] ?: 0) * times
        if (user.points < cost) throw Fail(4031, "积分不足，需要${cost}积分，当前${user.points}积分")
        user.points -= cost
    }

    /**
     * "9:16" is a ratio: k = 640 / 16 = 40, giving 360x640, with each side rounded down to an even
     * number. "1024x768" or "1024*768" is taken as pixels, each side clamped to 16..4096. Text
     * with no two numbers gives the default.
     */
    private fun sizeOf(text: String?, default: Pair<Int, Int>): Pair<Int, Int> {
        val m = Regex("(\\d+)\\s*[x*X:]\\s*(\\d+)").find(text ?: "") ?: return default
        val (a, b) = m.destructured
        return if (text!!.contains(':')) { // a ratio such as 9:16, scaled to a small frame
            val k = 640.0 / maxOf(a.toInt(), b.toInt())
            Pair((a.toInt() * k).toInt() / 2 * 2, (b.toInt() * k).toInt() / 2 * 2)
        } else Pair(a.toInt().coerceIn(16, 4096), b.toInt().coerceIn(16, 4096))
    }

    private fun route(path: String, handler: (Request) -> Any?) { routes[path] = handler }

    init {
        route("api/send/code") { req ->
            val phone = need(req, "phone")
            if (!Regex("1\\d{10}").matches(phone)) throw Fail(4001, "手机号格式不正确")
            val code = (100000 + random.nextInt(900000)).toString()
            store.codes[phone] = code
            mapOf("dd" to "验证码已发送至${phone.take(3)}****${phone.takeLast(4)}")
        }

        route("api/login") { req ->
            val phone = need(req, "phone")
            val code = need(req, "code")
            if (store.codes[phone] != code.trim()) throw Fail(4021, "验证码错误")
            store.codes.remove(phone)
            val user = store.users.getOrPut(phone) {
                User((10000 + store.users.size + 1).toString(), phone).apply {
                    avatar = url(Media.placeholderPng("avatar_$id.png", nick, 128, 128, false))
                }
            }
            val token = hex(16)
            store.tokens[token] = user
            userInfo(user) + ("token" to token)
        }

        route("api/loginout") { req ->
            val user = userOf(req)
            store.tokens.remove(req.token)
            "用户${user.id}已退出登录"
        }

        route("api/userinfo") { req -> userInfo(userOf(req)) }

        route("api/config") { config() }

        route("api/platform/config") {
            settings.platforms.map { (id, name) ->
                val icon = File(Media.dir, "platform_$id.png").takeIf { it.exists() }
                    ?: Media.placeholderPng("platform_$id.png", name, 96, 96, false)
                mapOf("id" to id, "image" to url(icon), "name" to name)
            }
        }

        route("api/voicer") {
            mapOf("voicer" to settings.voicers.groupBy { it.tab }.map { (tab, list) ->
                mapOf("tabName" to tab, "rvItem" to list.map { v ->
                    val tryText = "你好，我是${v.title}，${v.subTitle}，很高兴为你配音。"
                    val sample = Media.voiceSample("voicer_${v.voice}.wav", v.voice, tryText)
                    mapOf("header" to v.header, "subTitle" to v.subTitle, "title" to "${v.title}-${v.subTitle}", "voice" to v.voice,
                        "tryText" to tryText, "tryUrl" to url(sample))
                })
            })
        }

        route("api/ali/token") {
            val token = hex(16)
            store.aliTokens.add(token)
            mapOf("token" to token)
        }

        route("api/mark") { req -> mark(need(req, "content")) }

        route("api/script/create") { req -> createScript(req) }

        route("api/script/lists") { req ->
            val user = userOf(req)
            val page = req.field("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            val size = req.field("pageSize")?.toIntOrNull()?.coerceAtLeast(1) ?: 5
            val mine = store.scripts.filter { it.uid == user.id }.sortedByDescending { it.id }
            // last is the page count rounded up, and never less than 1. For example, 12 scripts
            // with pageSize 5 give last 3, and page 3 holds rows 11 to 12 (from 11, to 12). A page
            // past the end gives empty data, and from and to are null.
            val last = maxOf(1, (mine.size + size - 1) / size)
            val rows = mine.drop((page - 1) * size).take(size)
            val path = baseUrl + "api/script/lists"
            mapOf(
                "current_page" to page, "data" to rows.map { scriptRow(it, true) },
                "first_page_url" to "$path?page=1", "from" to if (rows.isEmpty()) null else (page - 1) * size + 1,
                "last_page" to last, "last_page_url" to "$path?page=$last",
                "next_page_url" to if (page < last) "$path?page=${page + 1}" else null, "path" to path,
                "per_page" to size, "prev_page_url" to if (page > 1) "$path?page=${page - 1}" else null,
                "to" to if (rows.isEmpty()) null else (page - 1) * size + rows.size, "total" to mine.size,
            )
        }

        route("api/script/detail") { req -> scriptRow(ownScript(req, need(req, "id")), false) }

        route("api/script/update") { req ->
            val script = ownScript(req, req.field("id") ?: "1")
            req.field("question")?.let { q ->
                script.question = try { JsonParser.parseString(q) } catch (e: Exception) { throw Fail(4001, "question 不是JSON") }
            }
            req.field("after_json")?.let { a ->
                script.afterJson = try { JsonParser.parseString(a) } catch (e: Exception) { throw Fail(4001, "after_json 不是JSON") }
            }
            script.updated = now()
            "剧本${script.id}已更新"
        }

        route("api/script/delete") { req ->
            val script = ownScript(req, req.field("id") ?: "1")
            store.scripts.remove(script)
            "剧本${script.id}已删除"
        }

        route("api/script/video/create") { req -> createEpisodeVideo(req) }

        route("api/doubao/image") { req ->
            userOf(req)
            val p = json(req).getAsJsonObject("params") ?: throw Fail(4001, "缺少 params")
            imageAnswer(p.str("prompt") ?: throw Fail(4001, "缺少 prompt"), p.str("size") ?: "1024x1024",
                p.bool("watermark"), p.str("output_format") ?: "png")
        }

        route("api/createImageLocal") { req ->
            userOf(req)
            val p = json(req).getAsJsonObject("params") ?: throw Fail(4001, "缺少 params")
            val (w, h) = sizeOf(p.str("size"), Pair(1024, 1024))
            val prompt = p.str("prompt") ?: throw Fail(4001, "缺少 prompt")
            mapOf("url" to url(image(prompt, w, h, p.bool("watermark"), p.str("output_format") ?: "png")))
        }

        route("api/doubao/create/image") { req ->
            userOf(req)
            val type = req.field("type")?.toIntOrNull() ?: 1
            imageAnswer(need(req, "content"), if (type == 1) "768x1024" else "1024x768", settings.watermark, "png")
        }

        route("api/water") { req -> parseVideoLink(req) }

        route("api/audio") { req -> audioToText(req) }

        route("api/del/num") { req ->
            val user = userOf(req)
            val num = json(req).str("num")?.toIntOrNull() ?: 1
            if (num < 0) throw Fail(4001, "num 不能为负")
            if (user.points < num) throw Fail(4031, "积分不足，需要${num}积分，当前${user.points}积分")
            user.points -= num
            user.points.toString()
        }

        route("api/pay/member") { req -> payMember(req) }

        route("api/get/order/info") { req ->
            val user = userOf(req)
            val order = store.orders[need(req, "order_no")]?.takeIf { it.uid == user.id } ?: throw Fail(4041, "订单不存在")
            mapOf("pay_status" to order.payStatus)
        }

        route("api/complaint") { req ->
            val user = userOf(req)
            val content = need(req, "content")
            val images = req.uploads.mapIndexed { i, up ->
                val f = File(Media.dir, "complaint_${store.complaints.size + 1}_$i." + up.fileName.substringAfterLast('.', "bin"))
                f.writeBytes(up.bytes)
                f.name
            }
            store.complaints.add(Complaint(user.id, content, req.field("contact_information") ?: "", images))
            "反馈已提交（编号${store.complaints.size}，图片${images.size}张）"
        }

        route("api/advert/callback") { null }
    }

    private fun userInfo(u: User) = linkedMapOf<String, Any?>(
        "avatar_url" to u.avatar, "nick_name" to u.nick, "user_id" to u.id, "is_vip" to if (u.vip) 1 else 0,
        "mobile" to u.phone, "vip_end_time" to u.vipEnd, "open_id" to u.openId, "points" to u.points,
    )

    private fun config(): Map<String, Any?> {
        val v = settings.appVersion
        fun entry(name: String, remark: String, config: Any?) = mapOf("app_version" to v, "config" to config, "name" to name, "remark" to remark)
        return mapOf(
            "ali_pay_account" to entry("ali_pay_account", "支付宝账号", if ("ali" in settings.payMethods) 1 else 0),
            "contact" to entry("contact", "联系方式", mapOf("qq" to settings.qq, "telephone" to settings.telephone)),
            "download_url" to entry("download_url", "下载地址", baseUrl + "download"),
            "pay_method" to entry("pay_method", "支付方式", settings.payMethods),
            "show_code_login" to entry("show_code_login", "验证码登录", 1),
            "show_mobile_login" to entry("show_mobile_login", "本机号码登录", 1),
            "show_wechat_login" to entry("show_wechat_login", "微信登录", 0),
            "tools" to entry("tools", "工具", settings.tools.mapIndexed { i, (id, name) ->
                mapOf("desc" to name, "id" to id, "ifshow" to 1, "image" to "", "index" to i, "name" to name)
            }),
            "vip_explain" to entry("vip_explain", "会员说明", settings.vipTypes.map { "${it.name}：${it.desc}" }),
            "auto_pay_intro" to entry("auto_pay_intro", "自动续费说明", listOf("到期前一天自动续费，可随时取消")),
            "vip_privilege" to entry("vip_privilege", "会员特权", settings.vipTypes.map {
                mapOf("desc" to it.desc, "image" to "", "name" to it.name)
            }),
            "vip_service_agreement" to entry("vip_service_agreement", "会员服务协议", baseUrl + "agreement"),
            "vip_type" to entry("vip_type", "会员类型", settings.vipTypes.map {
                mapOf("amount" to it.amount, "desc" to it.desc, "name" to it.name, "type" to it.type, "point" to it.point, "select" to false)
            }),
            "wechat_pay_account" to entry("wechat_pay_account", "微信支付账号", if ("wx" in settings.payMethods) 1 else 0),
            "show_xy" to entry("show_xy", "显示协议", "1"),
            "show_course" to entry("show_course", "显示教程", "0"),
            "support_platform_show" to entry("support_platform_show", "支持平台", settings.platforms.joinToString("、") { it.second }),
            "pay_score" to entry("pay_score", "积分套餐", settings.scoreTypes.map {
                mapOf("type" to it.type, "name" to it.name, "amount" to it.amount, "desc" to it.desc, "score" to it.score, "song" to it.song)
            }),
            "is_watermark" to entry("is_watermark", "水印", if (settings.watermark) "1" else "0"),
        )
    }

    /** Each listed word found in content is wrapped in a font tag; the longest word wins at a position. */
    private fun mark(content: String): String {
        val words = settings.sensitiveWords.filter { it.isNotEmpty() }.sortedByDescending { it.length }
        val out = StringBuilder()
        var i = 0
        while (i < content.length) {
            val w = words.firstOrNull { content.startsWith(it, i) }
            if (w == null) { out.append(content[i]); i++ } else {
                out.append("<font color='${settings.markColor}'>").append(w).append("</font>"); i += w.length
            }
        }
        return out.toString()
    }

    private fun createScript(req: Request): Any {
        val user = userOf(req)
        val body = json(req)
        val story = body.str("question")?.takeIf { it.isNotBlank() } ?: throw Fail(4001, "缺少 question")
        charge(user, "script")
        val style = body.str("style") ?: ""
        val ratio = body.str("ratio") ?: ""
        val resolution = body.str("resolution") ?: ""
        val written = ScriptWriter.write(story, style, ratio, resolution, settings.maxEpisodes)
        val script = Script(store.nextId++, user.id, body.str("question_id") ?: hex(16), now())
        script.question = gson.toJsonTree(written.episodes)
        script.responseScript = written.text
        val cover = Media.placeholderPng("cover_${script.id}.png", written.title, 360, 480, false)
        script.afterJson = gson.toJsonTree(mapOf("coverImage" to url(cover), "scriptName" to written.title,
            "videoStyle" to style, "bili" to ratio, "qingxidu" to resolution,
            "manjuOrDuanju" to (body.get("type")?.asInt ?: 1)))
        store.scripts.add(script)
        return mapOf("response1" to written.text, "response2" to written.episodes, "id" to script.id)
    }

    private fun ownScript(req: Request, id: String): Script {
        val user = userOf(req)
        return store.scripts.firstOrNull { it.id.toString() == id.trim() && it.uid == user.id } ?: throw Fail(4041, "剧本不存在")
    }

    private fun scriptRow(s: Script, withVideos: Boolean): Map<String, Any?> {
        val row = linkedMapOf<String, Any?>(
            "after_json" to s.afterJson, "created_at" to s.created, "id" to s.id, "question" to s.question,
            "question_id" to s.questionId, "response_script" to s.responseScript, "uid" to s.uid, "updated_at" to s.updated,
        )
        if (withVideos) row["video_lists"] = s.videoLists.map {
            mapOf("created_at" to it.created, "episode" to it.episode, "id" to it.id, "script_id" to it.scriptId,
                "status" to it.status, "uid" to it.uid, "updated_at" to it.updated, "video_url" to ArrayList(it.videoUrl))
        }
        return row
    }

    /**
     * Queues one clip per scene of the episode (a placeholder of the scene, or the scene's keyImagePre when that
     * is an image of this server); the video list shows status 0 while ffmpeg runs, then 1 with the clip URLs, or
     * 3 (points given back) when ffmpeg fails.
     */
    private fun createEpisodeVideo(req: Request): String {
        val user = userOf(req)
        val body = json(req)
        val script = ownScript(req, body.str("script_id") ?: throw Fail(4001, "缺少 script_id"))
        val number = body.get("episode")?.asInt ?: throw Fail(4001, "缺少 episode")
        val episode = script.question?.takeIf { it.isJsonArray }?.asJsonArray
            ?.map { it.asJsonObject }?.firstOrNull { it.get("episode")?.asInt == number } ?: throw Fail(4041, "第${number}集不存在")
        val scenes = episode.getAsJsonArray("timeScript")?.map { it.asJsonObject } ?: emptyList()
        if (scenes.isEmpty()) throw Fail(4041, "第${number}集没有场景")
        charge(user, "episode")
        val second = body.get("second")?.asInt ?: 0
        val (w, h) = sizeOf(body.str("ratio"), Pair(360, 640))
        val list = VideoList(store.nextId++, number, script.id, user.id, now())
        script.videoLists.add(list)
        val plan = scenes.mapIndexed { i, s ->
            val seconds = s.get("timeSeconds")?.asInt?.takeIf { it > 0 } ?: maxOf(1, second / scenes.size)
            val own = s.str("keyImagePre")?.takeIf { it.startsWith(baseUrl + "files/") }
                ?.let { File(Media.dir, it.substringAfterLast('/')) }?.takeIf { it.isFile }
            Triple(own, s.str("contentOfVideo") ?: "场景${i + 1}", seconds)
        }
        // The clips are made on a daemon thread after the reply has gone, and the final update
        // takes the same store lock as the handlers. If any one clip fails, urls is null, and none
        // of the clips made before it are listed.
        Thread {
            val urls = try {
                plan.mapIndexed { i, (own, text, seconds) ->
                    val img = own ?: Media.placeholderPng("ep_${list.id}_$i.png", text, w, h, settings.watermark)
                    val clip = Media.videoFromImages("ep_${list.id}_$i.mp4", listOf(img to seconds))
                    if (clip.length() == 0L) throw IllegalStateException("ffmpeg made no video")
                    url(clip)
                }
            } catch (e: Exception) { null }
            synchronized(store) {
                if (urls != null) list.videoUrl.addAll(urls) else user.points += settings.costs["episode"] ?: 0
                list.status = if (urls != null) 1 else 3
                list.updated = now()
            }
        }.apply { isDaemon = true }.start()
        return "第${number}集视频制作中，共${plan.size}个片段，${plan.sumOf { it.third }}秒"
    }

    private fun image(prompt: String, w: Int, h: Int, watermark: Boolean, format: String): File {
        val ext = if (format.lowercase().startsWith("jp")) "jpg" else "png"
        val name = "img_${store.nextId++}.$ext"
        val png = Media.placeholderPng(name, prompt, w, h, watermark)
        if (ext == "jpg") javax.imageio.ImageIO.write(javax.imageio.ImageIO.read(png), "jpeg", png)
        return png
    }

    private fun imageAnswer(prompt: String, size: String, watermark: Boolean, format: String): Map<String, Any?> {
        val (w, h) = sizeOf(size, Pair(1024, 1024))
        val file = image(prompt, w, h, watermark, format)
        val tokens = prompt.length + 256
        return mapOf("created" to (System.currentTimeMillis() / 1000).toInt(),
            "data" to listOf(mapOf("size" to "${w}x$h", "url" to url(file))), "model" to "placeholder-image",
            "usage" to mapOf("generated_images" to 1, "output_tokens" to 256, "total_tokens" to tokens))
    }

    /** The link's video as this server's own: an ffmpeg colour clip seeded by the link. */
    private fun parseVideoLink(req: Request): Map<String, Any?> {
        val user = userOf(req)
        val link = Regex("https?://\\S+").find(need(req, "url"))?.value ?: throw Fail(4001, "未识别到链接")
        charge(user, "water")
        val seconds = 3 + (link.hashCode() and 3)
        val id = store.nextId++
        val video = Media.colourVideo("water_$id.mp4", link, seconds)
        val cover = Media.placeholderPng("water_$id.png", link, 360, 640, false)
        val host = link.substringAfter("://").substringBefore('/')
        return mapOf(
            "bigFile" to (video.length() > 50L * 1024 * 1024), "cover" to url(cover), "down" to url(video),
            "download_image" to url(cover), "duration" to seconds,
            "music" to mapOf("author" to host, "avatar" to url(cover), "url" to url(video)),
            "title" to "来自$host 的视频", "url" to url(video), "video" to url(video), "images" to null,
        )
    }

    /**
     * Audio to text, a plain stand-in (no speech recognition): ffprobe measures the upload, and the answer has
     * one sentence per started 3 seconds, each telling its time span, file name and size.
     */
    private fun audioToText(req: Request): Map<String, Any?> {
        userOf(req)
        val started = System.currentTimeMillis()
        val up = req.uploads.firstOrNull { it.field == "audio" } ?: throw Fail(4001, "缺少音频文件 audio")
        val file = File.createTempFile("audio", "." + up.fileName.substringAfterLast('.', "bin"))
        file.writeBytes(up.bytes)
        val seconds = Media.durationOf(file)
        file.delete()
        if (seconds == null) throw Fail(4001, "无法识别音频")
        val total = (seconds * 1000).toInt()
        // One sentence for each started 3000 ms. For example, 7.5 s gives total 7500 and (7500 +
        // 2999) / 3000 = 3 sentences: 0–3000, 3000–6000 and 6000–7500. A zero-length file still
        // gives one sentence, 0–0.
        val sentences = (0 until maxOf(1, (total + 2999) / 3000)).map { i ->
            val b = i * 3000
            val e = minOf(total, b + 3000)
            mapOf("begin_time" to b, "channel_id" to 0, "end_time" to e,
                "text" to "第${i + 1}句（${b / 1000.0}秒至${e / 1000.0}秒，${up.fileName}，${up.bytes.size}字节）。")
        }
        return mapOf("completed" to true, "duration" to total, "latency" to (System.currentTimeMillis() - started).toInt(), "sentences" to sentences)
    }

    /** Creates an unpaid order at the price of the member (or points) type; nothing ever pays it. */
    private fun payMember(req: Request): Map<String, Any?> {
        val user = userOf(req)
        val type = need(req, "member_type")
        val method = req.field("pay_method")?.takeIf { it.isNotBlank() } ?: settings.payMethods.first()
        if (method !in settings.payMethods) throw Fail(4001, "不支持的支付方式 $method")
        val price = settings.vipTypes.firstOrNull { it.type == type }?.amount
            ?: settings.scoreTypes.firstOrNull { it.type == type }?.amount ?: throw Fail(4001, "会员类型不存在")
        val orderNo = SimpleDateFormat("yyyyMMddHHmmss").format(Date()) + (store.nextId++)
        store.orders[orderNo] = Order(user.id)
        val nonce = hex(8)
        val ts = (System.currentTimeMillis() / 1000).toInt()
        val prepay = "prepay_$orderNo"
        val sign = MessageDigest.getInstance("MD5")
            .digest("appid=${settings.wechatAppId}&noncestr=$nonce&partnerid=${settings.partnerId}&prepayid=$prepay&timestamp=$ts".toByteArray())
            .joinToString("") { "%02X".format(it) }
        return mapOf(
            "appid" to settings.wechatAppId, "noncestr" to nonce, "order_no" to orderNo, "partnerid" to settings.partnerId,
            "prepayid" to prepay, "sign" to sign, "timestamp" to ts,
            "alipay" to if (method.contains("ali")) "out_trade_no=$orderNo&total_amount=$price&subject=$type&sign=$sign" else null,
        )
    }
}
