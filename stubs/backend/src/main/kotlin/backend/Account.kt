// Stand-in for the taxi dispatch server that can't be had: account, login, profile, payment, billing,
// voucher, campaign and favourite-address requests (shapes taken from the client's DTOs).
package backend

import com.google.gson.JsonObject
import java.net.URLEncoder

const val UPLOAD_BASE = "https://dev-api.example:44332/upload/"
const val PAGES_BASE = "https://dev-api.example:44334"

private fun code4() = (1000..9999).random()

fun userJson(u: User) = mapOf(
    "userId" to u.id, "firstName" to u.firstName, "lastName" to u.lastName, "email" to u.email,
    "phone" to u.phone, "photoUrl" to u.photoUrl,
)

fun Req.cardArg(): Card? = j.obj("card")?.lng("id")?.let { id -> user.cards.firstOrNull { it.id == id } ?: throw Fail("invalid_id") }

fun verifyToken(u: User) = md5("${u.id}:${u.email}")

fun accountHandlers() {
    Api.on("requestSmsCode") { r ->
        val phone = r.j.str("phone")?.takeIf { W.norm(it).length >= 6 } ?: throw Fail("invalid_format")
        val u = W.byPhone(phone) ?: W.newUser(phone)
        val code = code4()
        W.sms[W.norm(phone)] = Sms(phone, code, u.id, r.j.str("channel"), nowS())
        mapOf("userId" to u.id, "code" to code.takeIf { r.j.bool("eng") != false })
    }
    Api.on("clientRegister") { r ->
        val u = r.user
        val phone = r.j.str("phone") ?: u.phone
        val sms = W.sms[W.norm(phone)]
        if (sms == null || sms.userId != u.id || sms.code != r.j.int("smsCode")) throw Fail("invalid_code")
        if (u.banned) throw Fail("account_banned")
        W.sms.remove(W.norm(phone))
        // The phone screen has the terms and privacy ticks: a new client accepts the current versions.
        if (!u.registered) { u.termsAccepted = W.termsVersion; u.privacyAccepted = W.privacyVersion }
        u.registered = true
        u.phone = phone
        u.loggedIn = true
        userJson(u)
    }
    Api.on("clientLogin") { r ->
        val u = W.users[r.j.lng("userId") ?: r.topicUser.toLongOrNull()]
        if (u == null || !u.registered || u.deleted) throw Fail("client_not_registered")
        if (u.banned) throw Fail("account_banned")
        if (u.pending) throw Fail("pending_approval")
        r.j.str("identifier")?.let { u.identifier = it }
        r.j.str("token")?.let { u.token = it }
        r.j.str("mobileService")?.let { u.mobileService = it }
        u.lang = r.j.str("lang") ?: u.lang
        if (r.j.bool("termsCondsAccepted") == true) u.termsAccepted = W.termsVersion
        if (r.j.bool("privacyPolicyAccepted") == true) u.privacyAccepted = W.privacyVersion
        u.loggedIn = true
        userJson(u) + mapOf(
            "rating" to u.rating, "sessionTimeout" to 3600, "acceptTimeout" to W.acceptTimeout(), "pollInterval" to 2,
            "locationUpdate" to mapOf("minTime" to 5000, "minDistance" to 10),
            "welcomeBanner" to mapOf("en" to "$PAGES_BASE/welcome?lang=en", "ro" to "$PAGES_BASE/welcome?lang=ro"),
            "orderDetails" to Orders.active(u)?.details(), "vouchers" to u.vouchers, "debt" to u.debts.firstOrNull(),
            "broadcastGroups" to Data.broadcastGroups, "cancelReasons" to Data.cancelReasons,
            "identifier" to u.identifier, "token" to u.token, "mobileService" to u.mobileService,
            "transferOptions" to Data.transferOptions, "fixedVoucherValues" to listOf(10.0, 20.0, 50.0),
            "allowedPaymentTypes" to listOf("cash", "card", "voucher"), "paymentProfile" to u.paymentProfile,
            "termsCondsNewV" to (u.termsAccepted < W.termsVersion), "termsCondsVersion" to W.termsVersion.toString(),
            "privacyPolicyNewV" to (u.privacyAccepted < W.privacyVersion), "privacyPolicyVersion" to W.privacyVersion.toString(),
            "chatSuggestions" to Data.chatSuggestions, "emailConfirmed" to u.emailConfirmed,
        )
    }
    Api.on("userOffline") { r ->
        val u = r.user
        u.loggedIn = false
        if (r.j.str("clearTokenForIdentifier")?.let { it == u.identifier } == true) u.token = null
        emptyMap()
    }
    Api.on("clientUpdate") { r ->
        val u = r.user
        val email = r.j.str("email")
        if (!email.isNullOrBlank() && !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) throw Fail("invalid_format")
        if (email != u.email) u.emailConfirmed = false
        u.firstName = r.j.str("firstName") ?: u.firstName
        u.lastName = r.j.str("lastName") ?: u.lastName
        u.email = email ?: u.email
        r.j.str("photoUrl")?.takeIf { it.isNotBlank() }?.let { u.photoUrl = if (it.startsWith("http")) it else UPLOAD_BASE + it }
        mapOf("userId" to u.id, "photoUrl" to u.photoUrl)
    }
    Api.on("fetchUploadUrl") { r ->
        val key = listOfNotNull(r.j.str("bucket"), r.j.str("path")).joinToString("/")
        if (key.isBlank()) throw Fail("invalid_format")
        val enc = key.split('/').joinToString("/") { URLEncoder.encode(it, "UTF-8").replace("+", "%20") }
        mapOf("userId" to r.user.id, "url" to UPLOAD_BASE + enc)
    }

    // Payment methods: cards exist only where the control API added them.
    Api.on("fetchPaymentMethod") { r -> paymentMethods(r.user) }
    Api.on("savePaymentMethod") { r ->
        val u = r.user
        val method = r.j.str("method")?.lowercase()?.takeIf { it in listOf("cash", "card", "voucher") } ?: throw Fail("invalid_format")
        r.cardArg()?.let { card ->
            if (r.j.bool("isBusiness") == true) u.cards.forEach { it.activeForBusiness = it.id == card.id }
            else u.cards.forEach { it.active = it.id == card.id }
        }
        u.method = method
        emptyMap()
    }
    Api.on("savePaymentProfile") { r ->
        r.user.paymentProfile = r.j.str("paymentProfile")?.takeIf { it == "PERSONAL" || it == "BUSINESS" } ?: throw Fail("invalid_format")
        emptyMap()
    }
    Api.on("deletePaymentMethod") { r ->
        val u = r.user
        val card = r.cardArg() ?: throw Fail("invalid_id")
        u.cards.remove(card)
        if (u.method == "card" && u.cards.none { it.active }) u.method = "cash"
        emptyMap()
    }
    Api.on("retryPayment") { r ->
        val u = r.user
        val debt = u.debts.firstOrNull { it.paymentId == r.j.lng("paymentId") } ?: throw Fail("invalid_id")
        val card = u.cards.firstOrNull { it.id == r.j.lng("cardId") }
        when {
            card == null -> throw Fail("request_failed", mapOf("paymentResponseCode" to 404))
            u.payMode == "3ds" -> throw Fail("request_failed", mapOf("paymentResponseCode" to 502))
            u.payMode != "ok" -> throw Fail("request_failed", mapOf("paymentResponseCode" to 51))
        }
        u.debts.remove(debt)
        emptyMap()
    }
    Api.on("requestFloatingVoucher") { r ->
        val u = r.user
        val program = W.programs[r.j.lng("voucherId")] ?: throw Fail("voucher_invalid")
        if (u.vouchers.any { it.id == program.id }) throw Fail("existing_enrolment")
        u.vouchers += program.copy()
        emptyMap()
    }
    Api.on("fetchVoucherDetails") { r ->
        val v = r.user.vouchers.firstOrNull { it.id == r.j.lng("voucherId") } ?: throw Fail("voucher_invalid")
        val here = r.j.num("lat")?.let { lat -> r.j.num("long")?.let { LL(lat, it) } }
        val location = here?.let { h -> Data.places.minByOrNull { dist(h, LL(it.lat, it.lng)) }?.takeIf { dist(h, LL(it.lat, it.lng)) < 500 } }
        mapOf("location" to location?.let { Address(Search.label(it), "", it.lat, it.lng) }, "destinations" to (v.destinations ?: emptyList()))
    }

    Api.on("fetchActiveCampaigns") { r ->
        val u = r.user
        mapOf(
            "referral" to mapOf(
                "title" to "Invite your friends", "referrerMessage" to "Invite 3 friends and get a ride voucher.",
                "refereeMessage" to "Your friend invited you: install the app and ride.", "threshold" to 3,
                "refCount" to W.users.values.count { it.referredBy == u.id }, "beginTs" to W.started - 86400,
                "endTs" to W.started + 30 * 86400, "userId" to u.id, "code" to md5(u.id.toString()),
            ),
            "discount" to emptyList<Any>(),
        )
    }
    Api.on("recordReferral") { r ->
        val u = r.user
        val ref = r.j.str("referrerId") ?: throw Fail("invalid_id")
        val referrer = W.users.values.firstOrNull { md5(it.id.toString()) == ref || it.id.toString() == ref } ?: throw Fail("invalid_id")
        if (referrer.id == u.id) throw Fail("invalid_id")
        if (u.referredBy == null) u.referredBy = referrer.id
        emptyMap()
    }
    Api.on("appFeedback") { r ->
        r.user.feedback += r.j.str("comment")?.takeIf { it.isNotBlank() } ?: throw Fail("invalid_format")
        emptyMap()
    }
    Api.on("deleteClient") { r ->
        val u = r.user
        val code = r.j.int("smsCode")
        if (code == null) {
            u.debts.firstOrNull()?.let { throw Fail("positive_debt", mapOf("debt" to it)) }
            val c = code4()
            u.deleteCode = c
            W.sms[W.norm(u.phone)] = Sms(u.phone, c, u.id, "delete", nowS())
            mapOf("userId" to u.id, "code" to c.takeIf { r.j.bool("eng") != false })
        } else {
            if (code != u.deleteCode) throw Fail("invalid_code")
            u.deleted = true
            u.loggedIn = false
            W.sms.remove(W.norm(u.phone))
            u.feedback += "deleted: ${r.j.str("reason").orEmpty()}"
            mapOf("userId" to u.id)
        }
    }

    Api.on("fetchBillingInfo") { r ->
        val u = r.user
        mapOf("individual" to u.individual, "company" to u.company, "billingMethod" to u.billingMethod)
    }
    Api.on("saveBillingInfo") { r ->
        val u = r.user
        r.j.obj("company")?.let { c ->
            val utr = c.str("utr")?.removePrefix("RO")?.takeIf { it.isNotBlank() } ?: throw Fail("missing_company")
            val owner = W.users.values.firstOrNull { it !== u && it.company?.str("utr") == utr }
            if (owner != null) throw Fail("existing_corporate")
            val id = u.company?.takeIf { it.str("utr") == utr }?.lng("id") ?: W.id("company", 201)
            val saved = c.deepCopy().apply { addProperty("id", id); addProperty("utr", utr); addProperty("validated", true) }
            u.company = saved
            @Suppress("UNCHECKED_CAST")
            W.companies[utr] = gson.fromJson(saved, Map::class.java) as MutableMap<String, Any?>
        }
        r.j.obj("individual")?.let { u.individual = it }
        r.j.str("billingMethod")?.let { u.billingMethod = it }
        mapOf("billingCompanyId" to (u.company?.lng("id") ?: 0L))
    }
    Api.on("clearBillingInfo") { r ->
        r.user.apply { individual = null; company = null; billingMethod = null }
        emptyMap()
    }
    Api.on("validateEmail", "sendVerificationEmail") { r ->
        val u = r.user
        if (u.emailConfirmed) throw Fail("already_verified")
        val email = u.email?.takeIf { it.isNotBlank() } ?: throw Fail("invalid_format")
        W.mail("no-reply@dev-api.example", email, "Subject: Confirm your e-mail\r\n\r\nOpen $PAGES_BASE/verify-email?user=${u.id}&token=${verifyToken(u)} to confirm $email.")
        emptyMap()
    }
    Api.on("fetchEmailStatus") { r -> mapOf("valid" to r.user.emailConfirmed) }

    Api.on("fetchFavoriteAddresses") { r ->
        mapOf("addresses" to r.user.favourites.map { (alias, address) -> mapOf("alias" to alias, "address" to address) })
    }
    Api.on("saveFavoriteAddress") { r ->
        val alias = r.j.str("alias")?.takeIf { it.isNotBlank() } ?: throw Fail("invalid_format")
        r.user.favourites[alias] = r.j.obj("address") ?: throw Fail("invalid_format")
        emptyMap()
    }
    Api.on("updateFavoriteAddress") { r ->
        val fav = r.user.favourites
        val alias = r.j.str("alias")
        if (alias == null || alias !in fav) throw Fail("invalid_id")
        val newAlias = r.j.str("newAlias")?.takeIf { it.isNotBlank() } ?: alias
        if (newAlias != alias && newAlias in fav) throw Fail("invalid_state")
        val entries = fav.entries.map { (k, v) -> if (k == alias) newAlias to (r.j.obj("address") ?: v) else k to v }
        fav.clear()
        entries.forEach { fav[it.first] = it.second }
        emptyMap()
    }
    Api.on("deleteFavoriteAddress") { r ->
        r.user.favourites.remove(r.j.str("alias")) ?: throw Fail("invalid_id")
        emptyMap()
    }
    Api.on("migrateFavoriteAddresses") { r ->
        r.j.arr("addresses")?.forEach { e ->
            val o = e.takeIf { it.isJsonObject }?.asJsonObject ?: return@forEach
            o.str("alias")?.let { r.user.favourites.putIfAbsent(it, o.obj("address")) }
        }
        emptyMap()
    }
}

fun paymentMethods(u: User) = mapOf(
    "method" to u.method,
    "card" to u.cards.filter { it.type != "CORPORATE" },
    "businessCard" to u.cards.filter { it.type == "CORPORATE" },
    "voucher" to u.vouchers,
    "billingCompany" to u.company,
)

fun JsonObject.asAddress(): Address = this.to()
