// Stand-in for the taxi dispatch server that can't be had: the state it keeps in memory. Everything is
// read and changed on the single "world" thread (requests, simulation ticks and control calls alike).
package backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** AddressDto on the wire (note `long`). */
data class Address(
    val address: String = "", val establishment: String? = "", val lat: Double = 0.0, val long: Double = 0.0,
    val distance: Double? = null, val duration: Double? = null, val tariff: Double? = null,
    val destinationTariffId: Int? = null, val setByDriver: Boolean? = null, val ts: Int? = null,
) {
    val ll get() = LL(lat, long)
}

/** CardDto on the wire (note `PAN`). */
data class Card(
    val alias: String, val cardIssuer: String, @SerializedName("PAN") val pan: String, var active: Boolean,
    var activeForBusiness: Boolean, val id: Long, val isBlocked: Boolean = false, val isExpired: Boolean = false,
    val company: String? = null, val type: String = "PERSONAL",
)

/** VoucherDto on the wire; [destinations] stays on the server (fetchVoucherDetails). */
data class Voucher(
    val id: Long, val type: String, var value: Double, val company: String? = null, val notes: String? = null,
    val expiration: Int? = null, val valueTripFixed: Double = 0.0, val destinationTariffId: Int? = null,
    val limitEnabled: Boolean? = null, @Transient val destinations: List<Address>? = null,
)

data class Debt(val paymentId: Long, val value: Double)

class Chat(val id: Int, val ts: Int, val senderId: Long, val receiverId: Long, val message: String)

class User(val id: Long, var phone: String) {
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var photoUrl: String? = null
    var registered = false
    var deleted = false
    var banned = false
    var pending = false
    /** Logged in since the server started: other requests answer `missing_instance` before that. */
    var loggedIn = false
    var termsAccepted = 0
    var privacyAccepted = 0
    var identifier: String? = null
    var token: String? = null
    var mobileService: String? = null
    var lang: String? = null
    var emailConfirmed = false
    var paymentProfile = "PERSONAL"
    var method = "cash"
    val cards = mutableListOf<Card>()
    val vouchers = mutableListOf<Voucher>()
    /** What a card payment does: "fail" (default, unpaid), "ok", or "3ds" (fails asking for 3-D Secure). */
    var payMode = "fail"
    val debts = mutableListOf<Debt>()
    var individual: JsonObject? = null
    var company: JsonObject? = null
    var billingMethod: String? = null
    val favourites = LinkedHashMap<String, JsonElement?>()
    /** Blocked driver id to (blockedTs, blockedRequestId). */
    val blocked = LinkedHashMap<Long, Pair<Long, Long>>()
    val feedback = mutableListOf<String>()
    var referredBy: Long? = null
    var deleteCode: Int? = null
    var bidsEnabled = true
    var rating = 5.0f
}

data class Sms(val phone: String, val code: Int, val userId: Long, val channel: String?, val ts: Int)

object W {
    val exec = Executors.newSingleThreadScheduledExecutor { Thread(it, "world").apply { isDaemon = true } }

    /** Runs [block] on the world thread and waits for its result. */
    fun <T> run(block: () -> T): T = exec.submit(Callable(block)).get(10, TimeUnit.SECONDS)

    val users = HashMap<Long, User>()
    val sms = HashMap<String, Sms>()
    val orders = LinkedHashMap<Long, Order>()
    val transfers = LinkedHashMap<Long, Transfer>()
    /** Company voucher programmes joined with requestFloatingVoucher, by company id. */
    val programs = HashMap<Long, Voucher>()
    /** Companies known to the tax-id lookup, by tax id (CompanyDto shape). */
    val companies = LinkedHashMap<String, MutableMap<String, Any?>>()
    val mails = mutableListOf<Map<String, Any?>>()
    val uploads = LinkedHashMap<String, ByteArray>()
    var lastUpload: String? = null

    var termsVersion = 1
    var privacyVersion = 1
    /** How many times faster than real time orders and transfers run (set by the control API). */
    var speed = 1.0
    var bidsEnabled = true
    /** Simulated seconds since start; advances [speed] times faster than real time. */
    var sim = 0.0
    val started = nowS()

    private var nextId = HashMap<String, Long>()
    fun id(kind: String, first: Long): Long = (nextId[kind] ?: first).also { nextId[kind] = it + 1 }

    fun norm(phone: String) = phone.filter { it.isDigit() }
    fun byPhone(phone: String) = users.values.firstOrNull { norm(it.phone) == norm(phone) && !it.deleted }
    fun newUser(phone: String) = User(id("user", 1001), phone).also { users[it.id] = it }

    init {
        Data.seedCompanies().forEach { companies[it["utr"] as String] = it }
        programs[100] = Voucher(100, "FLOATING", 100.0, "Acme Logistics", "Company rides")
        programs[101] = Voucher(101, "FIXED", 0.0, "Airport Shuttle Partners", "Rides to the airport", valueTripFixed = 60.0,
            destinations = listOf(Address("Aeroportul Henri Coanda, Calea Bucurestilor 224E, Otopeni", "", 44.5711, 26.0850)))
    }

    private val timers = mutableListOf<Pair<Double, () -> Unit>>()
    /** Runs [f] on the world thread after [simDelay] simulated seconds. */
    fun later(simDelay: Double, f: () -> Unit) { timers += (sim + simDelay) to f }

    /** One step of the simulation, every [TICK_MS] of real time. */
    fun tick() {
        sim += TICK_MS / 1000.0 * speed
        timers.filter { it.first <= sim }.forEach { timers.remove(it); it.second() }
        Orders.tick()
        Transfers.tick()
    }

    fun acceptTimeout() = maxOf(1, Math.ceil(ACCEPT_WINDOW / speed).toInt())

    /** A card payment: succeeds only where the control API set it; otherwise it becomes a debt. */
    fun charge(u: User, amount: Double, cardId: Long?): Boolean {
        if (amount <= 0) return true
        val ok = u.payMode == "ok" && u.cards.any { it.id == cardId }
        if (!ok) u.debts += Debt(id("payment", 9001), round2(amount))
        return ok
    }

    fun mail(from: String, to: String, data: String) {
        mails += mapOf("from" to from, "to" to to, "data" to data, "ts" to nowS())
    }
}

/** Seconds (simulated) a client has to accept a bid once drivers answer. */
const val ACCEPT_WINDOW = 30.0
const val TICK_MS = 250L
