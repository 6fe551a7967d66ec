/*
 * Stand-in for the app's backend, which can't be had: the logic behind every endpoint of
 * app/network/ApiService.kt, written from the app's calls and JSON models, kept in memory and
 * filled from stubs/backend-seed.json at each start. BackendServer hands it the HTTP requests.
 */
package backend

import com.squareup.moshi.Moshi
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.UUID
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.round
import kotlin.math.sin
import kotlin.math.sqrt

internal typealias Json = MutableMap<String, Any?>

internal val JSON = Moshi.Builder().build().adapter(Any::class.java)

/** Dates as the app's DateAdapter reads them (the same form as product info dates). */
private val API_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
private val TICKET_DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss")
private val SHOP_LISTS = listOf("contacts", "openHourList", "images", "specificHourList", "icons")
private val PROFILE_FIELDS = listOf("firstName", "lastName", "gender", "fiscalId", "birthday")

/** One request: the path segments after /movil/api/, the query, the Authorization header, the body text. */
internal class Call(val method: String, val path: List<String>, val query: Map<String, String>, val auth: String?, val text: String) {
    val body: Json by lazy {
        if (text.isBlank()) mutableMapOf() else
            (try { norm(JSON.fromJson(text)) } catch (e: Exception) { null }) as? Json ?: throw fail(400, 400, "JSON no válido")
    }
}

/** Status and JSON body; a null body is sent as none. */
internal class Reply(val status: Int, val body: Any? = null)

internal class Failure(val reply: Reply) : Exception()

/** Error body that ErrorMapper.mapHttpError reads: [{code, msg}]. */
internal fun fail(status: Int, code: Int, msg: String) = Failure(Reply(status, listOf(mapOf("code" to code, "msg" to msg))))

/** Error body of register and profile updates (ErrorMapper.mapJsonError): {message}. */
private fun failMessage(status: Int, message: String) = Failure(Reply(status, mapOf("message" to message)))

private fun ok(body: Any?) = Reply(200, body)
private val STATUS_OK = mapOf("status" to "OK")

/** Moshi reads every number as Double: whole ones become Long, maps and lists mutable copies. */
internal fun norm(v: Any?): Any? = when (v) {
    is Map<*, *> -> v.entries.associateTo(LinkedHashMap<String, Any?>()) { it.key as String to norm(it.value) }
    is List<*> -> v.mapTo(ArrayList()) { norm(it) }
    is Double -> if (v % 1.0 == 0.0 && v > -1e15 && v < 1e15) v.toLong() else v
    else -> v
}

@Suppress("UNCHECKED_CAST")
private fun Json.obj(key: String): Json = this[key] as Json? ?: mutableMapOf<String, Any?>().also { this[key] = it }
@Suppress("UNCHECKED_CAST")
private fun Json.list(key: String): List<Any?> = this[key] as List<Any?>? ?: emptyList()
@Suppress("UNCHECKED_CAST")
private fun Json.objs(key: String): List<Json> = list(key).map { it as Json }
private fun Json.int(key: String): Int? = (this[key] as? Number)?.toInt()
private fun Json.num(key: String): Double = (this[key] as? Number)?.toDouble() ?: 0.0
private fun Json.str(key: String): String? = this[key] as? String

private fun atDay(days: Int?, time: String = "09:00:00"): ZonedDateTime =
    LocalDate.now().plusDays((days ?: 0).toLong()).atTime(LocalTime.parse(time)).atZone(ZoneId.systemDefault())
private fun apiDate(time: ZonedDateTime) = API_DATE.format(time)
private fun isoDay(days: Int?) = LocalDate.now().plusDays((days ?: 0).toLong()).toString()
private fun round2(v: Double) = round(v * 100) / 100

/** A club member: the profile in the form GET v1/club sends it, and the member's own data. */
internal class Account(seed: Json) {
    val id = seed["id"].toString()
    var password = seed.str("password")!!
    val profile = seed.obj("profile")
    var shopCode = seed.str("shop")
    var group = seed.str("group")
    var inCluster = seed["inCluster"] == true
    var steps = seed.int("steps") ?: 0
    val active = seed.list("activeCoupons").mapTo(mutableSetOf()) { (it as Number).toInt() }
    val redeemed = seed.objs("redeemedCoupons").associateTo(mutableMapOf()) { it.int("id")!! to atDay(it.int("days"), "12:00:00") }
    val tickets = seed.objs("tickets")
    var shoppingList: List<Any?> = seed.list("shoppingList")
    val qr = seed.objs("qr").mapTo(mutableListOf()) { q ->
        linkedMapOf("id" to q["id"], "name" to q["name"], "url" to q["url"], "date" to apiDate(atDay(q.int("days"), "11:30:00")))
    }
    val toRate = seed.objs("toRate").toMutableList()
    val opinions = mutableMapOf<String, Json>()
    var npsAnswer: Int? = null
    val email get() = profile.obj("contactInfo").str("email")!!
}

internal class Backend(seed: Json, private val log: (String) -> Unit) {
    private val seedData = seed
    private val couponLimit = seed.int("couponLimit") ?: 3
    private val shops = seed.objs("shops").onEach { s -> SHOP_LISTS.forEach { s.putIfAbsent(it, emptyList<Any>()) } }
    private val coupons = seed.objs("coupons")
    private val promotions = seed.objs("promotions")
    private val news = seed.objs("news").sortedBy { -(it.int("days") ?: 0) }
    private val rewards = seed.objs("rewards")
    private val communities = seed.objs("communities")
    private val qrCatalogue = seed.objs("qrProducts")
    private val accounts = seed.objs("accounts").mapTo(mutableListOf()) { Account(it) }
    private val sessions = HashMap<String, Account>()
    private val resetTokens = LinkedHashMap<String, Account>()
    private val devices = HashMap<String, String?>()
    private var nextAccountId = (accounts.maxOfOrNull { it.id.toInt() } ?: 1000) + 1
    private var nextQrId = accounts.flatMap { it.qr }.maxOfOrNull { (it["id"] as Number).toInt() }?.plus(1) ?: 1

    /** Firebase Remote Config values (android_min_version as a JSON string) that a run serves to the app. */
    val remoteConfig: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap(
        seed.obj("remoteConfig").mapValues { (_, v) -> v as? String ?: JSON.toJson(v) })
    val geofenceVisits = mutableListOf<String>()

    fun resetToken(email: String): String? = resetTokens.entries.lastOrNull { it.value.email.equals(email, true) }?.key

    fun npsAnswer(email: String): Int? = account(email)?.npsAnswer

    fun favouriteShop(email: String): String? = account(email)?.shopCode

    fun handle(c: Call): Reply = try { route(c) } catch (f: Failure) { f.reply }

    private fun at(c: Call, method: String, pattern: String): Boolean {
        val parts = pattern.split('/')
        return c.method == method && parts.size == c.path.size && parts.indices.all { parts[it] == "*" || parts[it] == c.path[it] }
    }

    private fun route(c: Call): Reply = when {
        at(c, "POST", "v2/public/club") -> register(c.body)
        at(c, "POST", "v1/public/login") -> login(c.auth)
        at(c, "POST", "v1/public/sendEmailPassword") -> sendResetToken(c.body)
        at(c, "POST", "v1/public/resetPassword") -> resetPassword(c.body)
        at(c, "GET", "v1/public/home") -> home(c)
        at(c, "GET", "v1/public/tutorials") -> { registerDevice(c, session(c)); ok(seedData.list("tutorials")) }
        at(c, "GET", "v1/public/config/android") -> ok(seedData["config"])
        at(c, "GET", "v1/public/provinces") -> ok(seedData.list("provinces"))
        at(c, "GET", "v1/public/news") -> ok(news.map(::newsJson))
        at(c, "GET", "v1/public/shop/search") -> searchShops(c.query)
        at(c, "GET", "v1/public/shop/geofencing") -> geofence(c.query)
        at(c, "GET", "v1/public/shop/*") -> ok(shop(c.path[3]))
        at(c, "GET", "v1/public/promotion/search") -> session(c).let { a ->
            ok(mapOf("group" to groupJson(a), "promotions" to visiblePromotions(a).map(::promotionJson))) }
        at(c, "GET", "v1/public/promotion/*") -> promotionDetail(c.path[3], session(c))
        c.path.getOrNull(1) == "public" -> throw fail(404, 404, "Recurso no encontrado")
        else -> memberRoute(c, sessions[c.auth] ?: throw fail(401, 401, "Sesión no válida"))
    }

    private fun memberRoute(c: Call, a: Account): Reply = when {
        at(c, "GET", "v1/club") -> ok(profileJson(a))
        at(c, "PUT", "v1/club") -> updateClub(a, c.body)
        at(c, "DELETE", "v1/club") -> deleteAccount(a)
        at(c, "PUT", "v1/club/changePassword") -> changePassword(a, c.body)
        at(c, "DELETE", "v1/club/logout/*") -> {
            if (devices[c.path[3]] == a.id) devices.remove(c.path[3])
            sessions.remove(c.auth)
            ok(STATUS_OK)
        }
        at(c, "GET", "v1/coupon/available") -> ok(availableCoupons(a))
        at(c, "GET", "v1/coupon/redeemed") -> ok(mapOf("haveMore" to false, "coupons" to coupons
            .filter { it.int("id") in a.redeemed }.sortedByDescending { a.redeemed[it.int("id")] }.map { couponJson(it, a) }))
        at(c, "POST", "v1/coupon/active") -> setCouponActive(a, c.body)
        at(c, "GET", "v1/coupon/*") -> ok(couponJson(coupon(c.path[2].toIntOrNull()), a))
        at(c, "GET", "v1/ticketMetrics/") -> ok(mapOf(
            "points" to a.tickets.sumOf { ticketTotal(it) }.toInt(),
            "steps" to a.steps,
            "coupon" to coupons.firstOrNull { it["isQuarterly"] == true && current(it) && it.int("id") !in a.redeemed }?.let { couponJson(it, a) }))
        at(c, "GET", "v1/ticket/last/*") -> ticketsReply(a.tickets.sortedByDescending(::ticketTime)
            .take(c.path[3].toIntOrNull() ?: throw fail(400, 3001, "Número no válido")))
        at(c, "GET", "v1/ticket/*/*") -> ticketsOfMonth(a, c.path[2].toIntOrNull(), c.path[3].toIntOrNull())
        at(c, "GET", "v1/ticket/*") -> ok(ticket(a, c.path[2]).let(::ticketLines).mapIndexed { i, l ->
            linkedMapOf("id" to i + 1, "codigoArticulo" to l["code"], "nombreArticulo" to l["name"], "cantidad" to l.num("qty"),
                "precio" to l.num("price"), "importe" to lineAmount(l)) })
        at(c, "GET", "v1/ticketHTMLInJSON/*") -> ok(mapOf("html" to ticketHtml(ticket(a, c.path[2]))))
        at(c, "GET", "v1/shoppingList") -> ok(mapOf("products" to a.shoppingList))
        at(c, "PUT", "v1/shoppingList") -> {
            a.shoppingList = (c.body["products"] as? List<*> ?: throw fail(400, 6001, "Lista no válida")).map { p ->
                val item = p as? Map<*, *> ?: throw fail(400, 6001, "Lista no válida")
                mapOf("completed" to (item["completed"] == true), "productName" to item["productName"])
            }
            ok(STATUS_OK)
        }
        at(c, "GET", "v1/products") -> {
            val page = c.query["page"]?.toIntOrNull() ?: 0
            val perPage = c.query["perPage"]?.toIntOrNull() ?: 20
            if (page < 0 || perPage <= 0) throw fail(400, 4002, "Página no válida")
            ok(rewards.drop(page * perPage).take(perPage))
        }
        at(c, "POST", "v1/redeemProduct/*") -> {
            val reward = rewards.find { it["id"].toString() == c.path[2] } ?: throw fail(404, 4003, "Premio no encontrado")
            if (a.steps < reward.int("points")!!) throw fail(409, 4001, "No tienes suficientes pasos")
            a.steps -= reward.int("points")!!
            log("member ${a.id} exchanged reward ${reward["id"]}; steps left ${a.steps}")
            ok(STATUS_OK)
        }
        at(c, "GET", "v1/need_nps") -> ok(mapOf("showSurvey" to (a.tickets.isNotEmpty() && a.npsAnswer == null)))
        at(c, "POST", "v1/nps") -> {
            a.npsAnswer = c.body.int("AnswerID")?.takeIf { it in 0..10 } ?: throw fail(400, 5001, "Respuesta no válida")
            ok(STATUS_OK)
        }
        at(c, "GET", "v1/qr") -> ok(a.qr)
        at(c, "POST", "v1/qr") -> {
            val url = c.body.str("url")?.takeIf { it.isNotBlank() } ?: throw fail(400, 7001, "Código QR no válido")
            val name = qrCatalogue.find { it["url"] == url }?.str("name") ?: url.trimEnd('/').substringAfterLast('/')
            val product = linkedMapOf<String, Any?>("id" to nextQrId++, "name" to name, "url" to url, "date" to apiDate(ZonedDateTime.now()))
            a.qr.add(0, product)
            ok(product)
        }
        at(c, "PUT", "v1/qr") -> {
            val product = qrProduct(a, c.body.int("id"))
            product["name"] = c.body.str("name")?.takeIf { it.isNotBlank() } ?: throw fail(400, 7003, "Nombre no válido")
            ok(product)
        }
        at(c, "DELETE", "v1/qr") -> { a.qr.remove(qrProduct(a, c.query["id"]?.toIntOrNull())); ok(STATUS_OK) }
        at(c, "GET", "v1/opinions") -> ok(if (!a.inCluster) emptyList() else a.toRate.map { r ->
            val s = shop(r.str("shop")!!)
            linkedMapOf("id" to r["id"], "productName" to r["productName"], "date" to isoDay(r.int("days")),
                "store" to mapOf("id" to s.str("id")!!.toInt(), "address" to s["address"]))
        })
        at(c, "PUT", "v1/opinions/*") -> {
            val item = a.toRate.find { it["id"].toString() == c.path[2] } ?: throw fail(404, 8001, "Producto no encontrado")
            if (c.body.int("score")?.takeIf { it in 0..10 } == null) throw fail(400, 8002, "Puntuación no válida")
            a.toRate.remove(item)
            a.opinions[c.path[2]] = c.body
            ok(STATUS_OK)
        }
        else -> throw fail(404, 404, "Recurso no encontrado")
    }

    // region Accounts

    private fun session(c: Call) = sessions[c.auth]

    private fun account(email: String?) = accounts.find { it.email.equals(email, ignoreCase = true) }

    /** The 12 digits plus their EAN-13 check digit (the app draws the card number as an EAN-13 barcode). */
    private fun ean13(digits: String) = digits + (10 - digits.mapIndexed { i, c -> (c - '0') * (1 + 2 * (i % 2)) }.sum() % 10) % 10

    private fun register(b: Json): Reply {
        val contact = b["contactInfo"] as? Json ?: mutableMapOf()
        val email = contact.str("email")
        val password = b.str("password")
        if (email.isNullOrBlank() || password.isNullOrBlank() || b.str("firstName").isNullOrBlank())
            throw failMessage(400, "Faltan datos obligatorios")
        if (b["gdpr"] != true) throw failMessage(400, "Debes aceptar la política de privacidad")
        if (account(email) != null) throw failMessage(409, "Ya existe una cuenta con este correo")
        val shopCode = (b["shop"] as? Json)?.str("code")
        if (shopCode != null && shops.none { it["code"] == shopCode }) throw failMessage(400, "Tienda no encontrada")
        val subscribed = b["subscriptions"] == true
        val id = nextAccountId++
        val profile = linkedMapOf(
            "firstName" to b["firstName"],
            "contactInfo" to linkedMapOf("email" to email, "mobilePhone" to contact["mobilePhone"],
                "address" to ((contact["address"] as? Json) ?: linkedMapOf("zipCode" to ""))),
            "language" to (b.str("language") ?: "es"),
            "digitalTicket" to false, "digitalTicketEmail" to false, "digitalVoucher" to false,
            "subscriptions" to linkedMapOf("email" to subscribed, "sms" to subscribed, "push" to true),
            "clubCardId" to ean13("29%010d".format(id)), "salesforceId" to "SF-$id")
        accounts.add(Account(linkedMapOf("id" to id, "password" to password, "shop" to shopCode, "profile" to profile)))
        log("registered member $id <$email>")
        return Reply(204)
    }

    private fun login(auth: String?): Reply {
        val credentials = auth?.takeIf { it.startsWith("Basic ") }
            ?.let { runCatching { String(Base64.getDecoder().decode(it.removePrefix("Basic ").trim())) }.getOrNull() }
            ?: throw fail(400, 1000, "Faltan las credenciales")
        val a = account(credentials.substringBefore(':'))
        if (a == null || a.password != credentials.substringAfter(':', "")) throw fail(401, 1001, "Usuario o contraseña incorrectos")
        val token = UUID.randomUUID().toString()
        sessions[token] = a
        return ok(mapOf("userId" to a.id, "appuser" to a.email, "token" to token, "salesforceId" to a.profile["salesforceId"]))
    }

    private fun sendResetToken(b: Json): Reply {
        val email = (b["contactInfo"] as? Json)?.str("email")
        val a = account(email) ?: throw fail(404, 1004, "No existe ninguna cuenta con este correo")
        val token = UUID.randomUUID().toString().take(8)
        resetTokens[token] = a
        log("password reset token for ${a.email}: $token")
        return Reply(204)
    }

    private fun resetPassword(b: Json): Reply {
        val a = resetTokens[b.str("tokenPassword")] ?: throw fail(400, 1005, "El enlace ya no es válido")
        a.password = b.str("password")?.takeIf { it.isNotBlank() } ?: throw fail(400, 1006, "Contraseña no válida")
        resetTokens.values.removeAll { it === a }
        return Reply(204)
    }

    private fun changePassword(a: Account, b: Json): Reply {
        if (b.str("oldPassword") != a.password) throw fail(400, 1003, "La contraseña actual no es correcta")
        a.password = b.str("newPassword")?.takeIf { it.isNotBlank() } ?: throw fail(400, 1006, "Contraseña no válida")
        return Reply(204)
    }

    private fun deleteAccount(a: Account): Reply {
        accounts.remove(a)
        sessions.values.removeAll { it === a }
        resetTokens.values.removeAll { it === a }
        devices.values.removeAll { it == a.id }
        log("deleted member ${a.id}")
        return Reply(204)
    }

    private fun profileJson(a: Account): Json = LinkedHashMap(a.profile).apply {
        put("shop", a.shopCode?.let { code -> shops.find { it["code"] == code } })
        put("groupInfo", groupJson(a))
        put("inCluster", a.inCluster)
    }

    private fun groupJson(a: Account?) = a?.group?.let { mapOf("name" to it) }

    /**
     * PUT v1/club takes three forms (settings, profile with community key, favourite shop): the
     * fields present are applied. Errors of the profile form are {message}, of the others [{code, msg}].
     */
    private fun updateClub(a: Account, b: Json): Reply {
        val profileForm = b.containsKey("contactInfo") || b.containsKey("token") || PROFILE_FIELDS.any { b.containsKey(it) }
        val community = b.str("token")?.let { key ->
            communities.find { it["key"] == key.trim() } ?: throw failMessage(400, "Clave de comunidad no válida")
        }
        val shopCode = (b["shop"] as? Json)?.str("code")
        // An empty code, as the app sends to delete the favourite, leaves the member without one.
        if (b["shop"] != null && shopCode != "" && shops.none { it["code"] == shopCode }) {
            throw if (profileForm) failMessage(404, "Tienda no encontrada") else fail(404, 2001, "Tienda no encontrada")
        }
        community?.let { a.group = it.str("group"); a.inCluster = it["inCluster"] == true }
        shopCode?.let { a.shopCode = it.ifEmpty { null } }
        listOf("language", "digitalTicket", "digitalTicketEmail", "digitalVoucher").forEach { k -> b[k]?.let { a.profile[k] = it } }
        (b["subscriptions"] as? Json)?.forEach { (k, v) -> if (v != null) a.profile.obj("subscriptions")[k] = v }
        PROFILE_FIELDS.forEach { k -> b[k]?.let { a.profile[k] = it } }
        (b["contactInfo"] as? Json)?.let { contact ->
            (contact["mobilePhone"] as? Json)?.let { a.profile.obj("contactInfo")["mobilePhone"] = it }
            (contact["address"] as? Json)?.forEach { (k, v) -> if (v != null) a.profile.obj("contactInfo").obj("address")[k] = v }
        }
        return ok(profileJson(a))
    }

    private fun registerDevice(c: Call, a: Account?) {
        c.query["deviceToken"]?.takeIf { it.isNotEmpty() }?.let { devices[it] = a?.id }
    }

    // endregion

    // region Coupons, promotions, home

    private fun coupon(id: Int?) = coupons.find { it.int("id") == id } ?: throw fail(404, 1101, "Cupón no encontrado")

    private fun current(c: Json) = (c.int("fromDays") ?: 0) <= 0 && (c.int("untilDays") ?: 0) >= 0

    private fun quarterly(id: Int) = coupons.find { it.int("id") == id }?.get("isQuarterly") == true

    private fun couponJson(c: Json, a: Account?): Json {
        val id = c.int("id")!!
        return linkedMapOf("id" to id, "name" to c["name"], "isQuarterly" to (c["isQuarterly"] == true),
            "discount" to c["discount"], "discountType" to c["discountType"],
            "active" to (a != null && id in a.active), "redeemed" to (a != null && id in a.redeemed),
            "availableFrom" to apiDate(atDay(c.int("fromDays"), "00:00:00")),
            "availableUntil" to apiDate(atDay(c.int("untilDays"), "23:59:59")),
            "redeemDate" to a?.redeemed?.get(id)?.let(::apiDate), "code" to c["code"], "isFlash" to c["isFlash"],
            "daysDifference" to c.int("untilDays"), "optionalStickerText" to c["optionalStickerText"])
    }

    private fun memberCoupons(a: Account) = coupons.filter { current(it) && it.int("id") !in a.redeemed }

    /** total = limit of active coupons, used = active ones (quarterly ones aside), available = what is left. */
    private fun availableCoupons(a: Account): Json {
        val used = a.active.count { !quarterly(it) }
        return linkedMapOf("coupons" to memberCoupons(a).map { couponJson(it, a) }, "total" to couponLimit, "used" to used,
            "available" to maxOf(0, couponLimit - used), "redeemed" to a.redeemed.size, "showAlertMaxReached" to (used >= couponLimit))
    }

    private fun setCouponActive(a: Account, b: Json): Reply {
        val c = coupon(b.int("id"))
        val id = c.int("id")!!
        val active = b["active"] as? Boolean ?: throw fail(400, 1102, "Estado no válido")
        if (id in a.redeemed) throw fail(409, 1103, "Este cupón ya se ha canjeado")
        if (!current(c)) throw fail(409, 1104, "Este cupón no está vigente")
        if (active && id !in a.active && !quarterly(id) && a.active.count { !quarterly(it) } >= couponLimit)
            throw fail(409, 1105, "Has alcanzado el máximo de cupones activos")
        if (active) a.active.add(id) else a.active.remove(id)
        return ok(couponJson(c, a))
    }

    /** Promotions not yet ended; those of a group only for its members. */
    private fun visiblePromotions(a: Account?) =
        promotions.filter { (it["group"] == null || it["group"] == a?.group) && (it.int("endDays") ?: 0) >= 0 }

    private fun promotionJson(p: Json): Json = linkedMapOf("id" to p["id"], "primaryLine" to p["primaryLine"],
        "secondaryLine" to p["secondaryLine"], "symbol" to p["symbol"], "description" to p["description"],
        "dateStart" to isoDay(p.int("startDays")), "dateEnd" to isoDay(p.int("endDays")), "promoPrice" to p["promoPrice"],
        "isFromYourGroup" to (p["group"] != null), "haveStore" to p.list("shops").isNotEmpty())

    private fun promotionDetail(id: String, a: Account?): Reply {
        val p = visiblePromotions(a).find { it["id"].toString() == id } ?: throw fail(404, 2101, "Promoción no encontrada")
        return ok(mapOf("group" to groupJson(a), "promotion" to promotionJson(p),
            "shopDestinyList" to p.list("shops").map { shop(it as String) }))
    }

    private fun newsJson(n: Json) = linkedMapOf("image" to n["image"], "title" to n["title"], "content" to n["content"],
        "url" to n["url"], "date" to apiDate(atDay(n.int("days"))))

    /** Home: the member's coupons and savings (none when logged out), current promotions, banners, latest news. */
    private fun home(c: Call): Reply {
        val a = session(c)
        registerDevice(c, a)
        return ok(linkedMapOf(
            "coupons" to a?.let { m -> memberCoupons(m).map { couponJson(it, m) } },
            "promotions" to visiblePromotions(a).filter { (it.int("startDays") ?: 0) <= 0 }.map(::promotionJson),
            "banners" to seedData.list("banners"),
            "lastNew" to news.firstOrNull()?.let(::newsJson),
            "saving" to a?.let { m -> round2(m.tickets.sumOf { it.num("saved") }) }))
    }

    // endregion

    // region Shops

    private fun shop(id: String) = shops.find { it["id"] == id } ?: throw fail(404, 2001, "Tienda no encontrada")

    /** With both coordinates: every shop with its distance in metres, nearest first; else by name. */
    private fun searchShops(q: Map<String, String>): Reply {
        val lat = q["latitude"]?.toDoubleOrNull()
        val lon = q["longitude"]?.toDoubleOrNull()
        val list = if (lat == null || lon == null) shops.sortedBy { it.str("name") }
        else shops.map { LinkedHashMap(it).apply { put("distance", metres(lat, lon, it.num("lat"), it.num("long"))) } }
            .sortedBy { it.num("distance") }
        return ok(mapOf("shops" to list))
    }

    private fun metres(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val h = sin(dLat / 2) * sin(dLat / 2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2) * sin(dLon / 2)
        return round(2 * 6_371_000 * asin(sqrt(h)))
    }

    private fun geofence(q: Map<String, String>): Reply {
        val shopId = q["shopId"] ?: throw fail(400, 2002, "Falta la tienda")
        shop(shopId)
        val visit = "device=${q["deviceToken"].orEmpty()} shop=$shopId os=${q["os"].orEmpty()}"
        geofenceVisits.add(visit)
        log("geofence: $visit")
        return Reply(204)
    }

    // endregion

    // region Tickets

    private fun ticket(a: Account, id: String) = a.tickets.find { it["id"].toString() == id } ?: throw fail(404, 3002, "Ticket no encontrado")
    private fun ticketTime(t: Json) = atDay(t.int("days"), t.str("time") ?: "12:00:00")
    private fun ticketLines(t: Json) = t.objs("lines")
    private fun lineAmount(l: Json) = round2(l.num("qty") * l.num("price"))
    private fun ticketTotal(t: Json) = round2(ticketLines(t).sumOf { lineAmount(it) } - t.num("saved"))

    private fun ticketsReply(list: List<Json>) = ok(linkedMapOf("saved" to round2(list.sumOf { it.num("saved") }),
        "tickets" to list.sortedByDescending(::ticketTime).map { t ->
            linkedMapOf("idTicket" to t["id"], "cabecera" to mapOf("fecha" to TICKET_DATE.format(ticketTime(t))),
                "totales" to mapOf("total" to ticketTotal(t), "saved" to t.num("saved")))
        }))

    private fun ticketsOfMonth(a: Account, year: Int?, month: Int?): Reply {
        if (year == null || month == null || month !in 1..12) throw fail(400, 3001, "Fecha no válida")
        return ticketsReply(a.tickets.filter { ticketTime(it).let { t -> t.year == year && t.monthValue == month } })
    }

    private fun ticketHtml(t: Json): String {
        fun esc(s: Any?) = s.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        val rows = ticketLines(t).joinToString("") { l ->
            "<tr><td>${esc(l["name"])}</td><td>${l.num("qty")}</td><td>${l.num("price")}</td><td>${lineAmount(l)}</td></tr>"
        }
        return "<html><body><h3>${esc(shop(t.str("shop")!!)["name"])}</h3><p>${TICKET_DATE.format(ticketTime(t))}</p>" +
            "<table>$rows</table><p>Estalvi: ${t.num("saved")}</p><p>Total: ${ticketTotal(t)}</p></body></html>"
    }

    // endregion

    private fun qrProduct(a: Account, id: Int?) = a.qr.find { (it["id"] as Number).toInt() == id } ?: throw fail(404, 7002, "Producto no encontrado")
}
