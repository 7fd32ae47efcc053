// Stand-in for the app's backend, which can't be had here: a small HTTP server on loopback,
// written from the app's own calls. It keeps its state in memory (seeded from seed.json) and
// computes every answer from the request and that state. SMS is outside it: a code it issues
// is kept and printed to its log.
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.random.Random

class Backend(port: Int = 0, seed: File? = null) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val gson = Gson()
    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    val users = mutableMapOf<String, Account>()
    /** The last code sent to each phone: the SMS the server would have sent. */
    val codes = mutableMapOf<String, String>()
    private val tokens = mutableMapOf<String, String>()
    val behaviors = CopyOnWriteArrayList<JsonObject>()
    private var nextUserId = 1000L
    /** Files uploaded, by their path under /files/. */
    val uploads = mutableMapOf<String, ByteArray>()
    /** The package ids of the app installs reported. */
    val installs = mutableListOf<String>()
    /** The latest release of the app; null when none is published. */
    var latestVersion: Release? = null
    /** The reminders kept for each user. */
    val reminders = mutableListOf<Reminder>()
    /** The wake ads shown at start. */
    val posters = mutableListOf<Map<String, String>>()
    private var nextId = 1
    /** Payment orders asked for: the config key called, order id, type and method. */
    val payOrders = mutableListOf<List<String>>()
    /** Share tasks finished: the user's phone, type, task id and item id. */
    val finishedTasks = mutableListOf<List<String?>>()
    /** Account deletion requests by phone: status 0 in review, 1 rejected, and the reason. */
    val logoffs = mutableMapOf<String, Pair<Int, String>>()

    class Release(val visionNo: String, val remark: String, val isForce: String, val file: ByteArray)

    class Reminder(val id: String, val mobile: String, val scene: String, val title: String,
                   val content: String, val createTime: String, var read: Boolean, val url: String? = null)

    /** The area tree (areas.json): provinces under pid "0", their cities, the cities' areas. */
    val areas = mutableListOf<Map<String, String>>()
    /** Each user's shipping addresses, by phone. */
    val addresses = mutableMapOf<String, MutableList<MutableMap<String, Any?>>>()
    /** Feedback sent: the user's phone, the text and the uploaded pictures' URLs. */
    val feedbacks = mutableListOf<Triple<String, String, String>>()
    /** The phones of the users whose share of the app was reported. */
    val appShares = mutableListOf<String>()

    /** The status each scan-login code (by its unique) was given, and the cc id it named. */
    val scanLogins = mutableMapOf<String, Pair<String, String?>>()

    /** News articles: id and title. */
    val articles = mutableListOf<Pair<String, String>>()
    /** The last time each user (by phone) opened the online service, in seconds. */
    val serviceTimes = mutableMapOf<String, Long>()

    class Account(val id: Long, val mobile: String, var password: String, var nickname: String,
                  val isStore: Int, val storeName: String, var imBound: Boolean = false,
                  var intelligence: Int = 0, var avatar: String = "") {
        /** The days this user signed in, as yyyy-MM-dd. */
        val signDays = mutableSetOf<String>()
        /** The user's devices: series number, cc id and goods name. */
        val devices = mutableListOf<Triple<String, String, String>>()
        /** The cc id of the device bound as the user's main one. */
        var mainCc = ""
        /** The user's customer groups: name and how many customers each holds. */
        val customers = mutableListOf<Pair<String, Int>>()
        /** The last sign-in day of a broken streak that the user was already told of. */
        var breakTold = ""
        /** The push token the user's device registered, and whether it may post notifications. */
        var pushToken = ""
        var pushNotice = ""

        /** How many days in a row the user signed in, up to day. */
        fun streak(day: java.time.LocalDate) =
            generateSequence(day) { it.minusDays(1) }.takeWhile { signDays.contains(it.toString()) }.count()
    }

    class Reply(val code: Int, val msg: String, val data: Any?)

    init {
        seed?.takeIf { it.exists() }?.let { file ->
            gson.fromJson(file.readText(), JsonObject::class.java).getAsJsonArray("users").forEach {
                val u = it.asJsonObject
                addUser(u["mobile"].asString, u["password"].asString, u["nickname"].asString,
                    u["is_store"]?.asInt ?: 0, u["store_name"]?.asString ?: "").imBound = u["im_bound"]?.asBoolean ?: false
            }
        }
        seed?.parentFile?.let { dir -> File(dir, "areas.json").takeIf { it.exists() } }?.let { file ->
            gson.fromJson(file.readText(), com.google.gson.JsonArray::class.java).forEach { area ->
                areas.add(area.asJsonObject.entrySet().associate { it.key to it.value.asString })
            }
        }
        seed?.parentFile?.let { dir -> File(dir, "poster.png").takeIf { it.exists() } }?.let {
            uploads["poster.png"] = it.readBytes()
            posters.add(mapOf("id" to "1", "image" to "files/poster.png", "title" to "poster", "url" to "h5/poster"))
        }
        server.createContext("/") { exchange -> handle(exchange) }
        server.executor = java.util.concurrent.Executors.newFixedThreadPool(4)
    }

    fun start(): Backend = apply { server.start() }

    fun stop() = server.stop(0)

    @Synchronized
    fun addUser(mobile: String, password: String, nickname: String, isStore: Int = 0, storeName: String = "") =
        Account(nextUserId++, mobile, password, nickname, isStore, storeName).also { users[mobile] = it }

    /** The URL the config table gives for key: every call is a path of this server. */
    fun url(key: String) = when (key) {
        "cicp_index" -> "${baseUrl}h5/"
        "cicp_pre" -> "${baseUrl}h5/article?"
        "cicp_task" -> "${baseUrl}h5/task"
        else -> "${baseUrl}api/$key"
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.path
            val params = parse(exchange.requestURI.rawQuery).toMutableMap()
            val bytes = exchange.requestBody.readBytes()
            val body = bytes.toString(Charsets.UTF_8)
            val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
            if (type.startsWith("application/x-www-form-urlencoded")) params.putAll(parse(body))
            val files = if (type.startsWith("multipart/form-data")) multipart(type, bytes, params) else emptyMap()
            log("${exchange.requestMethod} $path $params")
            when {
                path.startsWith("/h5/") -> send(exchange, 200, "text/html", page(path.removePrefix("/h5/")))
                path.startsWith("/files/") -> uploads[path.removePrefix("/files/")]
                    ?.let { sendBytes(exchange, 200, "application/octet-stream", it) }
                    ?: send(exchange, 404, "text/plain", "not found")
                path == "/api/config/urls" -> json(exchange, config())
                // The answer is written out under the lock too: it may hold the live state.
                path.startsWith("/api/") -> send(exchange, 200, "application/json; charset=utf-8", synchronized(this) {
                    gson.toJson(call(path.removePrefix("/api/"), params, body, files))
                })
                else -> send(exchange, 404, "text/plain", "not found")
            }
        } catch (e: Exception) {
            log("error: $e")
            json(exchange, Reply(0, e.message ?: e.toString(), null))
        } finally {
            exchange.close()
        }
    }

    private fun call(key: String, p: Map<String, String>, body: String,
                     files: Map<String, Pair<String, ByteArray>> = emptyMap()): Reply = when (key) {
        "cicp_sms.send" -> {
            val mobile = p.need("mobile")
            if (!mobile.matches(Regex("^1[3-9]\\d{9}$"))) Reply(0, "手机号格式错误", null)
            else {
                val code = Random.nextInt(100000, 1000000).toString()
                codes[mobile] = code
                log("SMS to $mobile (${p["event"]}): $code")
                Reply(1, "发送成功", null)
            }
        }
        "cicp_user.mobilelogin" -> {
            val mobile = p.need("mobile")
            if (!takeCode(mobile, p.need("captcha"))) Reply(0, "验证码不正确", null)
            else {
                val user = users[mobile] ?: addUser(mobile, "", "用户" + mobile.takeLast(4))
                Reply(1, "登录成功", mapOf("userinfo" to userInfo(user, newToken(user))))
            }
        }
        "cicp_user.login" -> {
            val user = users[p.need("username")]
            if (user == null || user.password.isEmpty() || user.password != p.need("password"))
                Reply(0, "账号或密码错误", null)
            else Reply(1, "登录成功", mapOf("userinfo" to userInfo(user, newToken(user))))
        }
        "cicp_user.resetpwd" -> {
            val mobile = p.need("mobile")
            val password = p.need("newpassword")
            when {
                users[mobile] == null -> Reply(0, "用户不存在", null)
                password != p.need("repassword") -> Reply(0, "两次输入的密码不一致", null)
                password.length !in 6..16 -> Reply(0, "密码为6-16位", null)
                !takeCode(mobile, p.need("captcha")) -> Reply(0, "验证码不正确", null)
                else -> {
                    users[mobile]!!.password = password
                    Reply(1, "重置成功", null)
                }
            }
        }
        "cicp_addBehavior" -> {
            gson.fromJson(body, JsonObject::class.java).getAsJsonArray("data").forEach {
                behaviors.add(it.asJsonObject)
            }
            Reply(1, "ok", null)
        }
        "cicp_tab_list" -> Reply(1, "ok", tabs())
        "cicp_checkBind" -> {
            val user = signedIn(p)
            Reply(1, "ok", mapOf("need_bind" to if (user.imBound) 0 else 1))
        }
        "cicp_bindPhoneToGolo" -> {
            val user = signedIn(p)
            if (!takeCode(p.need("mobile"), p.need("captcha"))) Reply(0, "验证码不正确", null)
            else {
                user.imBound = true
                Reply(1, "绑定成功", null)
            }
        }
        "cicp_user_sign" -> {
            val user = signedIn(p)
            val today = java.time.LocalDate.now()
            if (!user.signDays.add(today.toString())) Reply(0, "今天已签到", null)
            else Reply(1, "签到成功", mapOf("day" to user.streak(today)))
        }
        // The current streak ends today or yesterday; older sign-ins make a broken one.
        "cicp_user_signLog" -> {
            val user = signedIn(p)
            val today = java.time.LocalDate.now()
            val signedToday = user.signDays.contains(today.toString())
            val streak = user.streak(if (signedToday) today else today.minusDays(1))
            Reply(1, "ok", mapOf("is_break" to (streak == 0 && user.signDays.isNotEmpty()),
                "is_sign_today" to signedToday, "continuous_num" to streak, "is_show" to false, "day" to streak))
        }
        // A broken streak is to be shown once: its length, until the user breaks another.
        "cicp_user_isShowSignBreak" -> {
            val user = signedIn(p)
            val last = user.signDays.maxOrNull()
            val broken = last != null && java.time.LocalDate.parse(last) < java.time.LocalDate.now().minusDays(1)
            val show = broken && user.breakTold != last
            if (show) user.breakTold = last!!
            Reply(1, "ok", mapOf("is_show" to show, "day" to if (broken) user.streak(java.time.LocalDate.parse(last)) else 0))
        }
        "cicp.task.unread_draw" -> {
            val user = signedIn(p)
            Reply(1, "ok", mapOf("num" to reminders.count { it.mobile == user.mobile && !it.read }))
        }
        "cicp_my_device" -> {
            val user = signedIn(p)
            Reply(1, "ok", user.devices.mapIndexed { i, (series, _, _) ->
                mapOf("id" to (i + 1).toString(), "user_id" to user.id.toString(), "series_no" to series) })
        }
        "cicp.userTags" -> {
            val user = signedIn(p)
            Reply(1, "ok", mapOf("tags" to listOf(if (user.isStore == 1) "store" else "general"),
                "openid" to "", "unionid" to "", "is_wxuser" to 0, "mp_city" to ""))
        }
        "cicp_user.bind_device" -> {
            val user = signedIn(p)
            user.pushToken = p.need("device_token")
            user.pushNotice = p.need("notice")
            Reply(1, "ok", null)
        }
        "cicp.getMyMenus" -> Reply(1, "ok", listOf(
            mapOf("cat_id" to "1", "cat_name" to "我的服务", "more" to null, "list" to listOf(
                mapOf("name" to "订单", "is_frame" to 0, "route" to "/order", "url" to url("cicp_index") + "order", "img" to ""),
                mapOf("name" to "收藏", "is_frame" to 0, "route" to "/favorite", "url" to url("cicp_index") + "favorite", "img" to "")
            )),
            mapOf("cat_id" to "2", "cat_name" to "工具", "more" to mapOf("is_frame" to 0, "route" to "/tools",
                "url" to url("cicp_index") + "tools", "name" to "更多"), "list" to listOf(
                mapOf("name" to "车架号", "is_frame" to 0, "route" to "/vin", "url" to url("cicp_index") + "vin", "img" to "")
            ))
        ))
        "cicp_task.index_getRewardCount" -> {
            val user = signedIn(p)
            Reply(1, "ok", mapOf("money" to "%.2f".format(user.signDays.size * 0.5), "goods" to "0",
                "total" to user.signDays.size.toString()))
        }
        "cicp_my_myStatistics" -> {
            val user = signedIn(p)
            val open = reminders.count { it.mobile == user.mobile && !it.read }
            Reply(1, "ok", mapOf(
                "my_device" to emptyList<Any>(), "my_custom" to user.customers.mapIndexed { i, (name, total) ->
                    mapOf("id" to i + 1, "name" to name, "key" to "custom${i + 1}", "total" to total,
                        "url" to url("cicp_index") + "customer?id=${i + 1}") }, "business_menus" to emptyList<Any>(),
                "task_num" to mapOf("reward_money" to "%.2f".format(user.signDays.size * 0.5), "taskMenu" to listOf(
                    mapOf("name" to "待处理", "key" to "cicp_task", "count" to open.toString(), "unit" to "条"))),
                "balance" to mapOf("point" to user.signDays.size * 10.0, "route" to "/points", "url" to url("cicp_index") + "points")
            ))
        }
        // Reminders still unread come first (taskRemind), the read ones page by page after them.
        "cicp.taskRemind", "cicp.taskRemindMore" -> {
            val user = signedIn(p)
            val more = key == "cicp.taskRemindMore"
            val list = reminders.filter { it.mobile == user.mobile && (p["scene"] == null || it.scene == p["scene"]) && it.read == more }
                .sortedByDescending { it.createTime }
            Reply(1, "ok", (if (more) list.page(p) else list).map {
                mapOf("id" to it.id, "title" to it.title, "content" to it.content, "create_time" to it.createTime,
                    "is_read" to if (it.read) 1 else 0, "url" to it.url)
            })
        }
        "cicp.messageRead" -> {
            val user = signedIn(p)
            val ids = p.need("message_ids").split(",")
            reminders.filter { it.mobile == user.mobile && it.id in ids }.forEach { it.read = true }
            Reply(1, "ok", null)
        }
        "cicp_my_userChatLastTimeLogSave" -> {
            val user = signedIn(p)
            serviceTimes[user.mobile] = p.need("time").toLong()
            Reply(1, "ok", null)
        }
        "cicp.chatTime" -> {
            val user = signedIn(p)
            Reply(1, "ok", listOfNotNull(serviceTimes[user.mobile]?.let {
                mapOf("type" to 1, "merchant_id" to "", "last_time" to it)
            }))
        }
        "cicp_get_article_class" -> {
            signedIn(p)
            Reply(1, "ok", mapOf("list" to mapOf("data" to articles.page(p).map { (id, title) -> mapOf("id" to id, "title" to title) })))
        }
        "cicp_my_multiDevice" -> {
            val user = signedIn(p)
            Reply(1, "ok", mapOf("total" to user.devices.size, "lists" to user.devices.page(p).map { (series, cc, name) ->
                mapOf("series_no" to series, "cc_id" to cc, "goods" to mapOf("series_no" to series,
                    "goods_name_cn" to name, "goods_name_en" to name, "erp_code" to ""))
            }))
        }
        "cicp_api_thirds_bind_main" -> {
            val user = signedIn(p)
            val cc = p.need("maincc")
            if (user.devices.none { it.second == cc }) Reply(0, "设备不存在", null)
            else Reply(1, "绑定成功", mapOf("main_cc" to cc)).also { user.mainCc = cc }
        }
        "cicp_thirds_set_login_status" -> {
            signedIn(p)
            val status = p.need("login_status")
            if (status !in listOf("1000", "1002", "1003")) Reply(0, "状态错误", null)
            else Reply(1, "ok", null).also { scanLogins[p.need("unique")] = status to p["cc_id"] }
        }
        "cicp_area.index" -> {
            signedIn(p)
            Reply(1, "ok", areas.filter { it["pid"] == p.need("pid") })
        }
        "cicp_shipping_address.index" -> {
            val user = signedIn(p)
            Reply(1, "ok", addresses[user.mobile].orEmpty())
        }
        "cicp_shipping_address.create_and_edit" -> {
            val user = signedIn(p)
            val list = addresses.getOrPut(user.mobile) { mutableListOf() }
            val fields = listOf("name", "phone", "province", "province_id", "city", "city_id", "region", "region_id", "detail")
            when {
                fields.any { p[it].isNullOrBlank() } -> Reply(0, "请填写完整地址", null)
                p.need("id") != "0" && list.none { it["id"] == p["id"] } -> Reply(0, "地址不存在", null)
                else -> {
                    val address = list.firstOrNull { it["id"] == p["id"] }
                        ?: mutableMapOf<String, Any?>("id" to (nextId++).toString(), "user_id" to user.id.toString()).also { list.add(it) }
                    fields.forEach { address[it] = p[it] }
                    val isDefault = p["is_default"]?.toInt() ?: 0
                    if (isDefault == 1) list.forEach { it["is_default"] = 0 }
                    address["is_default"] = isDefault
                    Reply(1, "保存成功", address)
                }
            }
        }
        "cicp_shipping_address.delete" -> {
            val user = signedIn(p)
            if (addresses[user.mobile]?.removeIf { it["id"] == p.need("id") } == true) Reply(1, "删除成功", null)
            else Reply(0, "地址不存在", null)
        }
        "cicp_feedback.add" -> {
            val user = signedIn(p)
            val content = p.need("content")
            if (content.isBlank()) Reply(0, "请输入反馈内容", null)
            else Reply(1, "ok", null).also { feedbacks.add(Triple(user.mobile, content, p["img_ids"] ?: "")) }
        }
        "cicp_user.wechat_share_page" -> {
            val user = signedIn(p)
            Reply(1, "ok", mapOf("title" to "邀请", "desc" to "", "share_url" to "${baseUrl}h5/share?",
                "redirect_url" to "invite=${user.id}"))
        }
        "cicp_appshare" -> {
            val user = signedIn(p)
            appShares.add(user.mobile)
            Reply(1, "ok", null)
        }
        "cicp_getUrlByKey" -> when (p.need("key")) {
            "Community" -> Reply(1, "ok", mapOf("expire_time" to "", "url" to "${baseUrl}h5/community"))
            else -> Reply(0, "unknown key", null)
        }
        "cicp.taskRemindNew" -> {
            val user = signedIn(p)
            val scene = reminders.filter { it.mobile == user.mobile && (p["scene"] == null || it.scene == p["scene"]) }
            scene.maxByOrNull { it.createTime }?.let { latest ->
                Reply(1, "ok", mapOf("count" to scene.count { !it.read },
                    "detail" to mapOf("content" to latest.content, "create_time" to latest.createTime)))
            } ?: Reply(0, "no data", null)
        }
        "cicp_user.profile" -> {
            val user = signedIn(p)
            val name = p.need("name")
            if (name.isBlank()) Reply(0, "昵称不能为空", null)
            else {
                user.nickname = name
                p["avatar"]?.takeIf { it.isNotBlank() }?.let { user.avatar = it }
                Reply(1, "修改成功", null)
            }
        }
        "cicp_my.getUserInfo" -> {
            val token = p["token"]
            val user = userOf(token) ?: throw IllegalArgumentException("请先登录")
            Reply(1, "ok", userInfo(user, token!!))
        }
        "cicp.addLogoff" -> {
            val user = signedIn(p)
            logoffs[user.mobile] = 0 to ""
            Reply(1, "已提交", null)
        }
        "cicp.getLogoff" -> {
            val user = signedIn(p)
            logoffs[user.mobile]?.let { Reply(1, "ok", mapOf("status" to it.first, "reason" to it.second)) }
                ?: Reply(0, "未申请注销", null)
        }
        "cicp_my.intelligence" -> {
            val user = signedIn(p)
            // is_set "1" switches the price display; without it the state is only read.
            if (p["is_set"] == "1") user.intelligence = 1 - user.intelligence
            Reply(1, "ok", mapOf("intelligence" to user.intelligence))
        }
        "cicp_task_index_saveTaskFinish" -> {
            val user = signedIn(p)
            finishedTasks.add(listOf(user.mobile, p.need("type"), p.need("task_id"), p["id"]))
            Reply(1, "任务完成", null)
        }
        "cicp_order_pay.order_pay", "cicp_car.order_pay" -> {
            val order = listOf(key, p.need("id"), p.need("type"), p.need("method"))
            payOrders.add(order)
            val nonce = UUID.randomUUID().toString().replace("-", "").take(16)
            val time = (System.currentTimeMillis() / 1000).toString()
            if (p.need("type").contains("wechat")) {
                val fields = linkedMapOf("appid" to "wx0000000000000000", "partnerid" to "1900000001",
                    "prepayid" to "wx$time${order[1]}", "timestamp" to time, "noncestr" to nonce,
                    "package" to "Sign=WXPay")
                val sign = java.security.MessageDigest.getInstance("MD5")
                    .digest(fields.entries.joinToString("&") { "${it.key}=${it.value}" }.toByteArray())
                    .joinToString("") { "%02X".format(it) }
                Reply(1, "ok", gson.toJson(fields + ("sign" to sign)))
            } else {
                Reply(1, "ok", "app_id=2021000000000000&biz_content=${order[1]}&timestamp=$time&nonce=$nonce")
            }
        }
        "cicp.appInstallRegisterLogin" -> {
            installs.add(p.need("package_id"))
            Reply(1, "ok", null)
        }
        "cicp_app.checkUpdate" -> latestVersion?.takeIf { newer(it.visionNo, p.need("vision_no")) }?.let {
            Reply(1, "ok", mapOf(
                "app_id" to p["app_id"], "id" to "1", "is_force" to it.isForce, "is_out" to "0",
                "is_test" to p["is_test"], "outlink" to "", "qrcode_id" to "", "remark" to it.remark,
                "status" to "1", "updated" to "", "url" to "${baseUrl}files/app-${it.visionNo}.apk",
                "vision_no" to it.visionNo, "created" to "", "language" to "", "low_no" to ""
            ))
        } ?: Reply(0, "已是最新版本", null)
        "cicp.getUnReadMsgTotal" -> Reply(1, "ok", mapOf(
            "un_read_total" to reminders.count { !it.read && it.mobile == userOf(p["token"])?.mobile }.toString()
        ))
        "cicp_common.upload" -> {
            val (name, data) = files["file"] ?: throw IllegalArgumentException("missing file")
            val stored = "${nextId++}/$name"
            uploads[stored] = data
            Reply(1, "上传成功", mapOf("url" to "${baseUrl}files/$stored"))
        }
        "cicp.app_getwakeAd" -> Reply(1, "ok", mapOf(
            "list" to posters.map { it + ("image" to baseUrl + it["image"]) + ("url" to baseUrl + it["url"]) },
            "setting" to mapOf("per_time" to 1), "start_list" to emptyList<Any>()
        ))
        else -> Reply(0, "unknown call $key", null)
    }

    /** Publishes a release; its APK is served at the URL the version check gives. */
    fun publish(visionNo: String, remark: String, isForce: String = "0", apk: ByteArray = ByteArray(4096) { it.toByte() }) {
        latestVersion = Release(visionNo, remark, isForce, apk)
        uploads["app-$visionNo.apk"] = apk
    }

    /** Logs a user in as the login calls do: the userinfo JSON they answer, with a new token. */
    fun login(mobile: String): String {
        val user = users[mobile] ?: throw IllegalArgumentException("no user $mobile")
        return gson.toJson(userInfo(user, newToken(user)))
    }

    private fun newer(a: String, b: String): Boolean {
        val x = a.split(".").map { it.toIntOrNull() ?: 0 }
        val y = b.split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val d = x.getOrElse(i) { 0 } - y.getOrElse(i) { 0 }
            if (d != 0) return d > 0
        }
        return false
    }

    /** The parts of a multipart body: fields go to params, files are returned by name. */
    private fun multipart(type: String, body: ByteArray, params: MutableMap<String, String>): Map<String, Pair<String, ByteArray>> {
        val boundary = ("--" + type.substringAfter("boundary=").trim('"')).toByteArray(Charsets.ISO_8859_1)
        val text = body.toString(Charsets.ISO_8859_1)
        val files = mutableMapOf<String, Pair<String, ByteArray>>()
        text.split(boundary.toString(Charsets.ISO_8859_1)).forEach { part ->
            val headerEnd = part.indexOf("\r\n\r\n")
            if (headerEnd < 0) return@forEach
            val headers = part.substring(0, headerEnd)
            val content = part.substring(headerEnd + 4).removeSuffix("\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: return@forEach
            val filename = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
            if (filename != null) files[name] = filename to content.toByteArray(Charsets.ISO_8859_1)
            else params[name] = String(content.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
        }
        return files
    }

    private fun takeCode(mobile: String, code: String) = codes[mobile] == code && codes.remove(mobile) != null

    private fun newToken(user: Account) = UUID.randomUUID().toString().also { tokens[it] = user.mobile }

    /** The user a request's token names, or null. */
    fun userOf(token: String?) = tokens[token]?.let { users[it] }

    /** The user whose token the call carries; a call without one is refused. */
    private fun signedIn(p: Map<String, String>) = userOf(p["token"]) ?: throw IllegalArgumentException("请先登录")

    /** The call's page (page, limit) of list, ten to a page unless it says otherwise. */
    private fun <T> List<T>.page(p: Map<String, String>): List<T> {
        val limit = p["limit"]?.toInt() ?: 10
        return drop(((p["page"]?.toInt() ?: 1) - 1) * limit).take(limit)
    }

    private fun userInfo(u: Account, token: String): Map<String, Any?> {
        val now = System.currentTimeMillis() / 1000
        return mapOf(
            "id" to u.id, "username" to u.mobile, "nickname" to u.nickname, "mobile" to u.mobile,
            "avatar" to u.avatar, "score" to "0", "intelligence" to u.intelligence.toString(), "token" to token,
            "user_id" to u.id.toString(), "createtime" to now.toString(),
            "expiretime" to now + 30 * 86400, "expires_in" to (30 * 86400).toString(),
            "cicp_type" to u.isStore, "is_store" to u.isStore, "is_operate" to 0,
            "golo_user_id" to u.id, "is_lead_ranking" to 0,
            "store" to mapOf("id" to "1", "store_name" to u.storeName, "store_short" to u.storeName,
                "store_tel" to "", "store_avatar" to "", "store_addr" to "", "status" to "1",
                "customer_num" to "0", "province" to "", "city" to "", "area" to "", "group" to "",
                "country_code" to "86", "group_name" to ""),
            "money" to mapOf("balance" to "0.00", "task_reward" to "0.00", "credit" to "0.00"),
            "roles" to mapOf("store_role_name" to "", "other_role_names" to emptyList<String>()),
            "xmpp" to if (u.imBound) mapOf("user_id" to u.id.toString(), "token" to token,
                "xmpp" to mapOf("ip" to "127.0.0.1", "port" to "5222", "domain" to "localhost")) else null
        )
    }

    /** The main shell's bottom menu: web tabs by route, native screens by app_route. */
    private fun tabs() = listOf(
        tab("首页", "index", route = "/index", selected = 1),
        tab("消息", "messageIndex", appRoute = "cicp://message/"),
        tab("商城", "shop", route = "/shop"),
        tab("我的", "my", appRoute = "cicp://mine/")
    )

    private fun tab(name: String, key: String, route: String = "", appRoute: String = "", selected: Int = 0) = mapOf(
        "name" to name, "key" to key, "route" to route, "app_route" to appRoute,
        "is_app" to if (appRoute.isEmpty()) 0 else 1, "is_select" to selected, "is_big" to 0,
        "need_login" to 0, "image" to "${baseUrl}h5/$key.png", "image_select" to "${baseUrl}h5/$key.png",
        "color" to "#666666", "color_select" to "#1E6FD9"
    )

    private fun config() = Reply(1, "ok", mapOf(
        "area" to "cn", "version" to "1",
        "urls" to KEYS.map { mapOf("key" to it, "value" to url(it)) }
    ))

    private fun page(name: String) =
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$name</title></head>" +
            "<body><h1>$name</h1></body></html>"

    private fun Map<String, String>.need(name: String) =
        this[name] ?: throw IllegalArgumentException("missing $name")

    private fun parse(query: String?): Map<String, String> =
        query?.split("&")?.filter { it.isNotEmpty() }?.associate {
            val i = it.indexOf('=')
            if (i < 0) URLDecoder.decode(it, "UTF-8") to ""
            else URLDecoder.decode(it.substring(0, i), "UTF-8") to URLDecoder.decode(it.substring(i + 1), "UTF-8")
        } ?: emptyMap()

    private fun json(exchange: HttpExchange, reply: Reply) =
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply))

    private fun send(exchange: HttpExchange, status: Int, type: String, text: String) =
        sendBytes(exchange, status, type, text.toByteArray())

    private fun sendBytes(exchange: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun log(line: String) = println("[backend] $line")

    companion object {
        /** Every config key the app reads. */
        val KEYS = listOf(
            "cicp_index", "cicp_user.mobilelogin", "cicp_sms.send", "cicp_user.login", "cicp_user.resetpwd",
            "cicp_feedback.add", "cicp_common.upload", "cicp_user.profile", "cicp_my.intelligence",
            "cicp_my_device", "cicp_shipping_address.index", "cicp_shipping_address.create_and_edit",
            "cicp_shipping_address.delete", "cicp_task.index_getRewardCount", "cicp_area.index",
            "cicp_order_pay.order_pay", "cicp.getLogoff", "cicp.addLogoff", "cicp.messageRead",
            "cicp.taskRemind", "cicp.taskRemindMore", "cicp.chatTime", "cicp.taskRemindNew",
            "cicp_user.bind_device", "cicp_task_index_saveTaskFinish", "cicp_user.wechat_share_page",
            "cicp_my_userChatLastTimeLogSave", "cicp_app.checkUpdate", "cicp_my.getUserInfo",
            "cicp_my_index", "cicp_bindPhoneToGolo", "cicp_checkBind", "cicp_appshare", "cicp_getUrlByKey",
            "cicp_user_signLog", "cicp_user_sign", "cicp_user_isShowSignBreak",
            "cicp_thirds_set_login_status", "cicp_my_friends", "cicp_my_multiDevice", "cicp_addBehavior",
            "cicp_car.order_pay", "cicp_my_myStatistics", "cicp_showInstall", "cicp.task.unread_draw",
            "cicp_get_article_class", "cicp_tab_list", "cicp.getMyMenus", "cicp_api_thirds_bind_main",
            "cicp.appInstallRegisterLogin", "cicp.getUnReadMsgTotal", "cicp.app_getwakeAd", "cicp.userTags",
            "cicp_pre", "cicp_wallet", "cicp_order_list", "cicp_advance_charge", "cicp_credit_limit",
            "cicp_bonus", "cicp_task_bouns", "cicp_task"
        )

        /** Starts the server: `Backend [port]`, seeded from stubs/backend/seed.json. */
        @JvmStatic
        fun main(args: Array<String>) {
            val backend = Backend(args.firstOrNull()?.toInt() ?: 8080, File("stubs/backend/seed.json")).start()
            println("[backend] listening on ${backend.baseUrl}")
        }
    }
}
