// Stand-in for the taxi dispatch server that can't be had: its HTTPS side (search API, upload targets,
// payment and small web pages), the SMTP server for the debug mail, and the plain-HTTP control API
// that tests use to set up and inspect its state (see README.md).
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import org.subethamail.smtp.auth.EasyAuthenticationHandlerFactory
import org.subethamail.smtp.server.SMTPServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.Normalizer
import java.util.concurrent.Executors
import javax.net.ssl.SSLContext

fun HttpExchange.query(): Map<String, String> = requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
    .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }

fun HttpExchange.send(code: Int, body: ByteArray, type: String = "application/json; charset=utf-8") {
    responseHeaders.add("Content-Type", type)
    sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
    responseBody.use { it.write(body) }
}

fun HttpExchange.json(code: Int, v: Any?) = send(code, gson.toJson(v).toByteArray())
fun HttpExchange.html(title: String, body: String) =
    send(200, "<!doctype html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1>$body</body></html>".toByteArray(), "text/html; charset=utf-8")

object Search {
    fun label(p: Data.Place) = "${p.street}${p.number?.let { " $it" }.orEmpty()}, ${p.city}"
    private fun fold(s: String) = Normalizer.normalize(s, Normalizer.Form.NFD).replace(Regex("\\p{M}"), "").lowercase()
    private fun dto(p: Data.Place) = mapOf("Street" to p.street, "Number" to p.number, "Lat" to p.lat, "Lng" to p.lng, "City" to p.city)

    /** The search API's paths (agreed with the library's SearchServiceImplementation); 404 when nothing is found. */
    fun handle(ex: HttpExchange) {
        val q = ex.query()
        val found: Any? = when (ex.requestURI.path.trimEnd('/')) {
            "/address" -> {
                val words = fold(q["query"].orEmpty()).split(Regex("[\\s,]+")).filter { it.isNotEmpty() }
                if (words.isEmpty()) null else Data.places.filter { p -> words.all { it in fold(label(p)) } }.map(::dto)
            }
            "/address/details" -> Data.places.firstOrNull { p ->
                fold(p.street) == fold(q["street"].orEmpty()) && (q["number"].isNullOrBlank() || p.number == q["number"]) &&
                    (q["city"].isNullOrBlank() || fold(p.city) == fold(q["city"]!!))
            }?.let(::dto)
            "/company" -> q["utr"]?.removePrefix("RO")?.let { utr -> W.run { W.companies[utr]?.let { HashMap(it) } } }
            "/fleet-company" -> Data.fleets.firstOrNull { f ->
                f["utr"] == q["utr"]?.removePrefix("RO") && (q["rideSharing"] == null || f["rideSharing"].toString() == q["rideSharing"])
            }?.let { it - "rideSharing" }
            "/countries" -> Data.countries
            "/counties" -> Data.cities.keys.toList()
            "/cities" -> Data.cities[q["county"]]
            "/banks" -> Data.banks
            else -> null
        }
        if (found == null || (found is List<*> && found.isEmpty())) ex.json(404, mapOf("error" to "not found")) else ex.json(200, found)
    }
}

object Web {
    private val pool = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
    private val lo = InetAddress.getByName("127.0.0.1")

    private fun https(ssl: SSLContext, port: Int, handler: (HttpExchange) -> Unit) = HttpsServer.create(InetSocketAddress(lo, port), 50).apply {
        httpsConfigurator = HttpsConfigurator(ssl)
        serve(this, handler)
    }

    private fun serve(s: HttpServer, handler: (HttpExchange) -> Unit) {
        s.createContext("/") { ex ->
            try { handler(ex) } catch (f: Fail) { ex.json(400, mapOf("error" to f.code)) } catch (e: Exception) {
                e.printStackTrace()
                runCatching { ex.json(500, mapOf("error" to e.toString())) }
            } finally { ex.close() }
        }
        s.executor = pool
        s.start()
    }

    fun start(ssl: SSLContext) {
        https(ssl, 44331, Search::handle)
        https(ssl, 44332, ::upload)
        https(ssl, 44334, ::pages)
        serve(HttpServer.create(InetSocketAddress(lo, 44330), 50), Control::handle)
        SMTPServer.Builder().bindAddress(lo).port(2525).hostName("mail.example")
            .authenticationHandlerFactory(EasyAuthenticationHandlerFactory { _, _, _ -> })
            .messageHandler { _, from, to, data -> W.run { W.mail(from, to, String(data)) } }
            .build().start()
    }

    /** Upload targets that fetchUploadUrl hands out: PUT keeps the bytes, GET returns them. */
    private fun upload(ex: HttpExchange) {
        val key = ex.requestURI.path.removePrefix("/upload/")
        when (ex.requestMethod) {
            "PUT", "POST" -> {
                val bytes = ex.requestBody.readBytes()
                W.run { W.uploads[key] = bytes; W.lastUpload = key }
                ex.send(200, ByteArray(0))
            }
            else -> W.run { W.uploads[key] }?.let { ex.send(200, it, "application/octet-stream") } ?: ex.json(404, mapOf("error" to "not found"))
        }
    }

    /** The payment page (cards are billing: none can be added here), the welcome banner, invoices, e-mail confirmation. */
    private fun pages(ex: HttpExchange) {
        val q = ex.query()
        val path = ex.requestURI.path
        when {
            path == "/verify-email" -> {
                val ok = W.run { W.users[q["user"]?.toLongOrNull()]?.takeIf { verifyToken(it) == q["token"] }?.also { it.emailConfirmed = true } != null }
                ex.html(if (ok) "E-mail confirmed" else "Link not valid", "")
            }
            path == "/welcome" -> ex.html(if (q["lang"] == "ro") "Bine ai venit!" else "Welcome!", "<p>Order a taxi in a few taps.</p>")
            path.startsWith("/invoice/") -> {
                val o = W.run { W.orders[path.substringAfterLast('/').toLongOrNull()]?.takeIf { it.state == 8 }?.let { Orders.historyItem(it) } }
                if (o == null) ex.json(404, mapOf("error" to "not found"))
                else ex.html("Invoice ${o["id"]}", "<pre>${gson.toJson(o).replace("<", "&lt;")}</pre>")
            }
            path == "/result" -> ex.html("Payment ${q["status"] ?: "canceled"}", "")
            else -> ex.html("Card payment",
                "<p>Card payments go through a billing service that this stand-in does not run: no card can be added and no payment made here.</p>" +
                    "<p><a href=\"/result?status=canceled\">Back</a></p>")
        }
    }
}

/** The control API for tests: plain HTTP on localhost:44330, paths under /control/ (README.md lists them). */
object Control {
    fun handle(ex: HttpExchange) {
        val q = ex.query()
        val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        when (val path = ex.requestURI.path.removePrefix("/control/").trimEnd('/')) {
            "health" -> ex.json(200, mapOf("ok" to true))
            "uploads/last" -> {
                val (key, bytes) = W.run { W.lastUpload?.let { it to W.uploads[it] } } ?: (null to null)
                if (key == null || bytes == null) ex.json(404, mapOf("error" to "no upload")) else {
                    ex.responseHeaders.add("X-Upload-Key", key)
                    ex.send(200, bytes, "application/octet-stream")
                }
            }
            else -> ex.json(200, W.run { call(path, q, body) })
        }
    }

    private fun user(q: Map<String, String>): User =
        q["user"]?.toLongOrNull()?.let { W.users[it] } ?: q["phone"]?.let { W.byPhone(it) } ?: throw Fail("invalid_id")

    private fun order(q: Map<String, String>): Order =
        q["request"]?.toLongOrNull()?.let { W.orders[it] } ?: W.orders.values.lastOrNull { it.user === user(q) && it.active } ?: throw Fail("invalid_id")

    fun state(u: User) = mapOf(
        "userId" to u.id, "phone" to u.phone, "firstName" to u.firstName, "lastName" to u.lastName, "email" to u.email,
        "photoUrl" to u.photoUrl, "registered" to u.registered, "deleted" to u.deleted, "banned" to u.banned, "pending" to u.pending,
        "loggedIn" to u.loggedIn, "termsAccepted" to u.termsAccepted, "privacyAccepted" to u.privacyAccepted,
        "identifier" to u.identifier, "token" to u.token, "mobileService" to u.mobileService, "lang" to u.lang,
        "emailConfirmed" to u.emailConfirmed, "paymentProfile" to u.paymentProfile, "paymentMethods" to paymentMethods(u),
        "payMode" to u.payMode, "debts" to u.debts, "individual" to u.individual, "company" to u.company, "billingMethod" to u.billingMethod,
        "favourites" to u.favourites, "blocked" to u.blocked.keys, "feedback" to u.feedback, "referredBy" to u.referredBy,
        "orders" to W.orders.values.filter { it.user === u }.map { mapOf("requestId" to it.id, "state" to it.state, "cancelText" to it.cancelText, "rating" to it.rating, "tips" to it.tips, "amount" to it.amount, "paid" to it.paid) },
        "transfers" to W.transfers.values.filter { it.user === u }.map { mapOf("transferId" to it.id, "status" to it.status, "requestId" to it.requestId, "bids" to it.bids.map { b -> b.driver.id }) },
    )

    private fun call(path: String, q: Map<String, String>, body: String): Any? = when (path) {
        "user" -> {
            val u = q["user"]?.toLongOrNull()?.let { W.users[it] } ?: q["phone"]?.let { p ->
                W.byPhone(p) ?: W.newUser(p).apply { registered = true; termsAccepted = W.termsVersion; privacyAccepted = W.privacyVersion }
            } ?: throw Fail("invalid_id")
            q["first"]?.let { u.firstName = it }
            q["last"]?.let { u.lastName = it }
            q["email"]?.let { u.email = it }
            q["banned"]?.let { u.banned = it.toBoolean() }
            q["pending"]?.let { u.pending = it.toBoolean() }
            q["company"]?.let { utr -> u.company = W.companies[utr]?.let { gson.toJsonTree(it).asJsonObject } }
            state(u)
        }
        "sms" -> W.sms[W.norm(q["phone"].orEmpty())]?.let { mapOf("phone" to it.phone, "code" to it.code, "userId" to it.userId, "channel" to it.channel) }
            ?: throw Fail("invalid_id")
        "card" -> {
            val u = user(q)
            val pan = q["pan"] ?: "4111111111111111"
            val business = q["business"].toBoolean()
            Card(q["alias"] ?: "Card ${pan.takeLast(4)}", q["issuer"] ?: issuer(pan), pan.take(6) + "*".repeat(maxOf(0, pan.length - 10)) + pan.takeLast(4),
                u.cards.none { it.type == "PERSONAL" } && !business, business && u.cards.none { it.type == "CORPORATE" },
                W.id("card", 301), company = if (business) q["company"] ?: "Business" else null, type = if (business) "CORPORATE" else "PERSONAL",
            ).also { u.cards += it }
        }
        "payments" -> user(q).apply { payMode = q["result"]?.takeIf { it in listOf("ok", "fail", "3ds") } ?: throw Fail("invalid_format") }.let(::state)
        "debt" -> Debt(W.id("payment", 9001), q["value"]?.toDoubleOrNull() ?: throw Fail("invalid_format")).also { user(q).debts += it }
        "versions" -> {
            q["terms"]?.toIntOrNull()?.let { W.termsVersion = it }
            q["privacy"]?.toIntOrNull()?.let { W.privacyVersion = it }
            mapOf("terms" to W.termsVersion, "privacy" to W.privacyVersion)
        }
        "speed" -> { W.speed = q["value"]?.toDoubleOrNull()?.takeIf { it > 0 } ?: throw Fail("invalid_format"); mapOf("speed" to W.speed) }
        "bids" -> {
            val on = q["enabled"]?.toBooleanStrictOrNull() ?: throw Fail("invalid_format")
            if (q["user"] != null || q["phone"] != null) user(q).bidsEnabled = on else W.bidsEnabled = on
            mapOf("enabled" to on)
        }
        "order" -> {
            val o = order(q)
            when (q["action"]) {
                "step" -> Orders.step(o, force = true)
                "finish" -> if (o.active) Orders.complete(o)
                "cancel" -> if (o.active) Orders.cancel(o, q["reason"]?.toIntOrNull() ?: 1, "control")
                "chat" -> Orders.driverSays(o, q["message"] ?: body)
                "hold" -> if (o.state == 4) o.heldAt = o.progress()
                else -> Unit
            }
            o.snapshot()
        }
        "transfer" -> {
            val t = W.transfers[q["transfer"]?.toLongOrNull()] ?: throw Fail("invalid_id")
            val d = q["driver"]?.toLongOrNull()?.let { id -> Data.drivers.firstOrNull { it.id == id } }
            when (q["action"]) {
                "bid" -> if (t.status == "CREATED") Transfers.addBid(t, d ?: t.planned.removeFirstOrNull()?.second
                    ?: Data.drivers.first { it.category < 2 && t.bids.none { b -> b.driver === it } })
                "cancelbid" -> (d ?: t.bids.lastOrNull()?.driver)?.let { Transfers.cancelBid(t, it) }
                "start" -> if (t.status == "CONFIRMED") Transfers.start(t)
                "timeout" -> if (t.status == "CREATED") Transfers.timeout(t)
                "chat" -> t.accepted?.let { Transfers.driverSays(t, it.driver, q["message"] ?: body) }
                else -> Unit
            }
            Transfers.details(t)
        }
        "voucher" -> {
            val j = parseObj(body)
            val companyId = q["company"]?.toLongOrNull()
            val type = (j.str("type") ?: "FLOATING").takeIf { it in listOf("FIXED", "FLOATING", "PERCENT") } ?: throw Fail("invalid_format")
            val v = Voucher(companyId ?: W.id("voucher", 501), type, j.num("value") ?: 0.0,
                j.str("company"), j.str("notes"), j.int("expiration"), j.num("valueTripFixed") ?: 0.0, j.int("destinationTariffId"),
                j.bool("limitEnabled"), j.arr("destinations")?.map { it.asJsonObject.asAddress() })
            if (companyId != null) W.programs[companyId] = v else user(q).vouchers += v
            v
        }
        "push" -> {
            val u = user(q)
            val topic = q["topic"]?.takeIf { it.startsWith("evt/") || it.startsWith("evtnr/") } ?: throw Fail("invalid_format")
            if (parseObj(body).has("error")) throw Fail("invalid_format")
            Mqtt.publish("${u.id}/$topic", body, topic.startsWith("evt/"))
            mapOf("topic" to "${u.id}/$topic")
        }
        "verify-email" -> user(q).apply { emailConfirmed = true }.let(::state)
        "mails" -> W.mails
        "uploads" -> W.uploads.map { (k, v) -> mapOf("key" to k, "size" to v.size) }
        else -> throw Fail("unknown_control")
    }

    private fun issuer(pan: String) = when {
        pan.startsWith("4") -> "VISA"
        pan.startsWith("5") -> "Mastercard"
        pan.startsWith("3") -> "Amex"
        else -> "Unknown"
    }
}
