// Stand-in for the taxi dispatch server that can't be had: taxi orders. Fake drivers near the pickup
// bid, the accepted one drives to the pickup and on to the destination along a computed route, and
// each change goes to the client as a retained order-status snapshot on <uid>/evt/order.
package backend

import kotlin.math.ceil

/** Simulated seconds: first bid after the request, between bids, waiting at the pickup, for boarding. */
const val BID_DELAY = 3.0
const val BID_GAP = 2.0
const val ARRIVE_WAIT = 5.0
const val BOARD_WAIT = 10.0
const val MIN_FARE = 10.0
const val CANCEL_FEE = 5.0

class Bid(val driver: Driver, val pos: LL, val cost: Double, val pickupTime: Int)

class Order(
    val id: Long, val user: User, val pickup: Address, val destination: Address, val stops: List<Address>,
    val payment: String, val card: Card?, val voucher: Voucher?, val orderType: Int, val billingCompanyId: Long?,
) {
    var state = 1
    var cancelReason: Int? = null
    var cancelText: String? = null
    val createTs = nowS()
    val planned = ArrayDeque<Pair<Double, Bid>>()
    val bids = mutableListOf<Bid>()
    var deadline = 0.0
    var accepted: Bid? = null
    var route: Route? = null
    var legStart = 0.0
    var legDur = 1.0
    /** Where a held-back driver stopped on his leg (control API "hold"); when his accepted bid promised him at the pickup. */
    var heldAt: Double? = null
    var dueAt = 0.0
    var pos: Pair<LL, Double>? = null
    var phaseAt = 0.0
    var tripStarted = false
    var onboardConfirmed = false
    var amount: Double? = null
    var cancelFee: Double? = null
    var paid: Boolean? = null
    val chat = mutableListOf<Chat>()
    var rating: Int? = null
    var comment: String? = null
    var tips = 0
    val track = mutableListOf<LL>()
    var transfer: Transfer? = null
    var arriveByTs: Int? = null
    var lastPush = 0L
    val tripRoute by lazy { Route(listOf(pickup.ll) + stops.map { it.ll } + destination.ll) }

    val active get() = state in listOf(1, 2, 4, 5, 6)
    val estimate get() = accepted?.cost ?: 0.0

    fun details() = mapOf(
        "id" to id, "state" to state, "pickup" to pickup, "destination" to destination, "stops" to stops,
        "driver" to accepted?.let { Orders.driverJson(it.driver, user, pos?.first ?: it.pos, it.pickupTime) },
        "paymentType" to payment, "card" to card, "voucher" to voucher, "fare" to fare(), "createTs" to createTs,
        "orderType" to orderType.toString(), "billingCompanyId" to billingCompanyId, "arriveByTs" to arriveByTs,
        "tipEnabled" to (state == 8 && tips == 0 && payment != "voucher"),
    )

    fun fare() = mapOf(
        "estimate" to estimate, "computed" to (amount ?: 0.0), "reported" to (amount ?: 0.0), "discountTotal" to 0.0,
        "tips" to tips, "cancelFee" to (cancelFee ?: CANCEL_FEE), "minFare" to MIN_FARE,
    )

    fun snapshot(): Map<String, Any?> {
        val lists = List(3) { mutableListOf<Map<String, Any?>>() }
        val shown = accepted?.let { listOf(it) } ?: if (state == 2) bids else emptyList()
        shown.forEach { lists[it.driver.category] += Orders.bidJson(it, user) }
        val toPickup = state == 4
        val rest = route?.takeIf { toPickup || (state == 6 && tripStarted) }
        return mapOf(
            "action" to "fetchOrderStatus", "orderState" to state, "requestId" to id, "userId" to user.id,
            "pendingOnboardConfirmation" to (state in 5..6 && !onboardConfirmed), "amount" to amount.takeIf { state == 8 },
            "cancelReason" to cancelReason, "driversCount" to Orders.candidates(this).size,
            "driverBids" to lists[0], "driverBidsRide" to lists[1], "driverBidsRidePremium" to lists[2],
            "acceptTimeout" to (if (state == 2) maxOf(1, ceil((deadline - W.sim) / W.speed).toInt()) else null),
            "driverPosition" to pos?.takeIf { state in 4..6 }?.let { (p, h) -> mapOf("lat" to p.lat, "long" to p.lng, "heading" to h) },
            "pickupEta" to (if (toPickup) remaining().toInt() else null),
            "driverRouteGeometry" to rest?.let { encodePolyline(it.rest(progress())) },
            "billingCompanyId" to billingCompanyId, "arriveByTs" to arriveByTs, "driverNoShowEnabled" to (toPickup && W.sim > dueAt),
            "nextStopIndex" to (if (state == 6) (if (tripStarted) nextStop() - 1 else 0).takeIf { it in stops.indices } ?: -1 else null),
        )
    }

    fun progress() = heldAt ?: route?.let { it.length * ((W.sim - legStart) / legDur).coerceIn(0.0, 1.0) } ?: 0.0
    /** Seconds left on the current leg, at city speed (what the client shows). */
    fun remaining() = route?.let { (it.length - progress()) / CITY_SPEED } ?: 0.0
    fun nextStop() = route?.let { r -> (1 until r.stopIdx.size).firstOrNull { r.cum[r.stopIdx[it]] > progress() } ?: r.stopIdx.size - 1 } ?: 0
}

object Orders {
    fun active(u: User) = W.orders.values.lastOrNull { it.user === u && it.active }
    fun find(r: Req): Order = W.orders[r.j.lng("requestId")]?.takeIf { it.user === r.user } ?: throw Fail("invalid_id")
    fun busy(d: Driver) = W.orders.values.any { it.active && it.accepted?.driver === d }

    fun driverJson(d: Driver, u: User, pos: LL?, pickupTime: Int?, heading: Double = 0.0) = mapOf(
        "id" to d.id, "firstName" to d.firstName, "lastName" to d.lastName, "phone" to d.phone, "rating" to d.rating,
        "vehicle" to d.vehicle, "timeTariff" to d.timeTariff, "distTariff" to d.distTariff, "initialTariff" to d.initialTariff,
        "position" to pos?.let { mapOf("lat" to it.lat, "long" to it.lng, "heading" to heading) }, "pickupTime" to pickupTime,
        "driverType" to d.driverType, "isBlockable" to true,
        "blockedTs" to (u.blocked[d.id]?.first ?: 0L), "blockedRequestId" to (u.blocked[d.id]?.second ?: 0L),
    )

    fun bidJson(b: Bid, u: User) = mapOf(
        "pickupTime" to b.pickupTime, "costEstimate" to b.cost, "discountTotalEstimate" to 0.0,
        "driver" to driverJson(b.driver, u, b.pos, b.pickupTime), "cancelFee" to CANCEL_FEE, "minFare" to MIN_FARE, "requestSequence" to 0,
    )

    /** Where driver [d] waits near [p]: a fixed spot 0.4-2 km away, so repeated looks show the same cars. */
    fun spot(d: Driver, p: LL): LL = offset(p, (d.id * 67.0) % 360, 400.0 + (d.id * 137) % 1600)

    fun cost(d: Driver, meters: Double) =
        round2(maxOf(MIN_FARE, d.initialTariff + d.distTariff * meters / 1000 + d.timeTariff * meters / CITY_SPEED / 60))

    fun candidates(u: User, at: LL, eligible: List<Int>?, orderType: Int) = Data.drivers.filter { d ->
        !busy(d) && d.id !in u.blocked && (eligible.isNullOrEmpty() || d.company in eligible) && (orderType == 0 || d.category > 0)
    }.sortedBy { dist(spot(it, at), at) }

    fun candidates(o: Order) = candidates(o.user, o.pickup.ll, null, o.orderType)

    fun bid(d: Driver, o: Order): Bid {
        val p = spot(d, o.pickup.ll)
        return Bid(d, p, cost(d, o.tripRoute.length), (dist(p, o.pickup.ll) / CITY_SPEED).toInt())
    }

    fun push(o: Order) {
        o.lastPush = System.currentTimeMillis()
        Mqtt.publish("${o.user.id}/evt/order", gson.toJson(o.snapshot() + ("ts" to nowS())), true)
    }

    fun event(u: User, event: String, body: Map<String, Any?>) =
        Mqtt.publish("${u.id}/evtnr/$event", gson.toJson(mapOf("event" to event) + body + ("ts" to nowS())), false)

    /** A chat line from the order's driver, as the trip screen (evt) and the event stream (evtnr) get it. */
    fun driverSays(o: Order, text: String) {
        val d = o.accepted?.driver ?: return
        val c = Chat(W.id("chat", 1).toInt(), nowS(), d.id, o.user.id, text)
        o.chat += c
        Mqtt.publish("${o.user.id}/evt/chat", gson.toJson(mapOf(
            "event" to "newChatMessage", "id" to c.id, "dateTs" to c.ts, "clientId" to o.user.id, "driverId" to d.id,
            "senderId" to d.id, "receiverId" to o.user.id, "message" to text, "requestId" to o.id, "ts" to c.ts,
        )), true)
        event(o.user, "newChatMessage", mapOf("id" to c.id, "senderId" to d.id, "receiverId" to o.user.id,
            "requestId" to o.id, "transferId" to o.transfer?.id, "message" to text))
    }

    fun startLeg(o: Order, r: Route, minS: Double, maxS: Double) {
        o.route = r
        o.heldAt = null
        o.legStart = W.sim
        o.legDur = (r.length / 12.0).coerceIn(minS, maxS)
        o.pos = r.at(0.0)
    }

    fun accept(o: Order, b: Bid) {
        o.accepted = b
        o.state = 4
        startLeg(o, Route(listOf(b.pos, o.pickup.ll)), 10.0, 60.0)
        o.dueAt = W.sim + b.pickupTime
        push(o)
    }

    fun cancel(o: Order, reason: Int, text: String?) {
        if (o.state in 4..5 && text != "driverNoShow") {
            o.cancelFee = CANCEL_FEE
            if (o.payment == "card") o.paid = W.charge(o.user, CANCEL_FEE, o.card?.id)
        }
        o.state = 7
        o.cancelReason = reason
        o.cancelText = text
        o.transfer?.let { Transfers.ended(it, "CANCELED") }
        push(o)
    }

    fun complete(o: Order) {
        if (o.accepted == null) o.accepted = candidates(o).firstOrNull()?.let { bid(it, o) } ?: bid(Data.drivers[0], o)
        if (!o.tripStarted) { o.tripStarted = true; startLeg(o, o.tripRoute, 1.0, 1.0); o.track += o.tripRoute.points }
        else o.track += o.route!!.rest(o.progress())
        o.legStart = W.sim - o.legDur
        o.pos = o.route!!.at(o.route!!.length)
        o.state = 8
        val amount = o.estimate
        o.amount = amount
        when (o.payment) {
            "card" -> o.paid = W.charge(o.user, amount, o.card?.id)
            "voucher" -> o.voucher?.let { v -> o.user.vouchers.firstOrNull { it.id == v.id }?.takeIf { it.type == "FLOATING" }?.let { it.value = round2(maxOf(0.0, it.value - amount)) } }
        }
        o.transfer?.let { Transfers.ended(it, "COMPLETED") }
        push(o)
        event(o.user, "fareUpdate", mapOf("requestId" to o.id, "fare" to o.fare()))
    }

    /** Moves the order on: the next planned step (control API "step") or what its time brings. */
    fun step(o: Order, force: Boolean = false) {
        var changed = false
        when (o.state) {
            1, 2 -> {
                if (force) when {
                    o.planned.isNotEmpty() -> o.planned.addFirst(W.sim to o.planned.removeFirst().second)
                    o.bids.isNotEmpty() -> { accept(o, o.bids.first()); return }
                    else -> o.deadline = W.sim
                }
                while (o.planned.isNotEmpty() && o.planned.first().first <= W.sim) {
                    val b = o.planned.removeFirst().second
                    if (!busy(b.driver)) { o.bids += b; o.state = 2; changed = true }
                }
                o.bids.removeAll { busy(it.driver) }
                if (W.sim >= o.deadline) {
                    o.state = 3
                    o.cancelReason = if (o.bids.isEmpty()) 3 else 4
                    changed = true
                }
            }
            4 -> {
                o.pos = o.route!!.at(o.progress())
                if (force || o.progress() >= o.route!!.length) {
                    o.state = 5
                    o.pos = o.route!!.at(o.route!!.length)
                    o.phaseAt = W.sim + ARRIVE_WAIT
                    changed = true
                    driverSays(o, "I have arrived at the pickup point.")
                }
            }
            5 -> if (force || o.onboardConfirmed || W.sim >= o.phaseAt) { o.state = 6; o.phaseAt = W.sim + BOARD_WAIT; changed = true }
            6 -> if (!o.tripStarted) {
                if (force || o.onboardConfirmed || W.sim >= o.phaseAt) {
                    o.tripStarted = true
                    startLeg(o, o.tripRoute, 15.0, 90.0)
                    changed = true
                }
            } else {
                val (p, _) = o.route!!.at(o.progress())
                if (o.track.lastOrNull()?.let { dist(it, p) > 20 } != false) o.track += p
                o.pos = o.route!!.at(o.progress())
                if (force || o.progress() >= o.route!!.length) { complete(o); return }
            }
        }
        if (changed || System.currentTimeMillis() - o.lastPush >= 1000) push(o)
    }

    fun historyItem(o: Order) = mapOf(
        "id" to o.id, "client" to mapOf("id" to o.user.id, "firstName" to (o.user.firstName ?: ""), "lastName" to (o.user.lastName ?: ""), "rating" to o.user.rating),
        "driver" to o.accepted?.let { driverJson(it.driver, o.user, null, null) }, "pickup" to o.pickup, "destination" to o.destination,
        "stops" to o.stops, "state" to o.state, "rating" to o.rating, "ts" to o.createTs, "fare" to o.fare(), "paymentType" to o.payment,
        "card" to o.card, "voucher" to o.voucher, "billingCompanyId" to o.billingCompanyId,
        "invoiceUrl" to (if (o.state == 8) "$PAGES_BASE/invoice/${o.id}" else ""), "driverType" to o.accepted?.driver?.driverType,
        "tipEnabled" to (o.state == 8 && o.tips == 0 && o.payment != "voucher"),
    )

    private fun statusFilter(o: Order) = when {
        o.state == 8 -> "COMPLETED"
        o.state == 7 && o.cancelReason == 2 -> "CANCEL_BY_CLIENT"
        o.state == 7 && o.cancelReason == 1 -> "CANCEL_BY_DRIVER"
        o.state == 7 && o.cancelReason == 6 -> "CLIENT_NO_SHOW"
        else -> "OTHER"
    }

    fun chatList(list: List<Chat>, u: User, driverId: Long?, r: Req): Map<String, Any?> {
        val from = r.j.int("startIdx") ?: 0
        val to = r.j.int("stopIdx") ?: (from + 20)
        val page = list.asReversed().drop(from).take(maxOf(0, to - from))
        return mapOf("chatMessages" to page.map {
            mapOf("id" to it.id, "clientId" to u.id, "driverId" to (driverId ?: 0L), "message" to it.message,
                "senderId" to it.senderId, "receiverId" to it.receiverId, "ts" to it.ts)
        })
    }

    fun clientSays(r: Req, list: MutableList<Chat>, reply: () -> Unit): Map<String, Any?> {
        val text = r.j.str("message")?.takeIf { it.isNotBlank() } ?: throw Fail("invalid_format")
        val c = Chat(W.id("chat", 1).toInt(), nowS(), r.user.id, r.j.lng("receiverId") ?: 0L, text)
        list += c
        W.later(2.0, reply)
        return mapOf("messageId" to c.id)
    }

    fun handlers() {
        Api.on("fetchDriversNearby") { r ->
            val u = r.user
            val pickup = r.j.obj("pickup")?.asAddress() ?: throw Fail("invalid_format")
            val dest = r.j.obj("destination")?.asAddress()?.takeIf { it.lat != 0.0 || it.long != 0.0 }
            val stops = r.j.arr("stops")?.map { it.asJsonObject.asAddress() }.orEmpty()
            val trip = dest?.let { Route(listOf(pickup.ll) + stops.map { s -> s.ll } + it.ll) }
            val meters = trip?.length ?: 0.0
            val all = candidates(u, pickup.ll, null, 0)
            fun category(c: Int): Map<String, Any?>? {
                val ds = all.filter { it.category == c }.takeIf { it.isNotEmpty() } ?: return null
                fun range(f: (Driver) -> Float) = mapOf("min" to ds.minOf(f), "max" to ds.maxOf(f))
                fun est(v: Double) = mapOf("costEstimate" to v, "discountTotalEstimate" to 0.0)
                return mapOf(
                    "estimates" to mapOf("min" to est(ds.minOf { cost(it, meters) }), "max" to est(ds.maxOf { cost(it, meters) })),
                    "tariffs" to mapOf("time" to range { it.timeTariff }, "distance" to range { it.distTariff }, "initial" to range { it.initialTariff },
                        "minFare" to MIN_FARE, "cancelFee" to CANCEL_FEE),
                    // The nearest driver's time to the pickup, in minutes as the client reads it (bids carry seconds).
                    "pickupTime" to kotlin.math.ceil(ds.minOf { dist(spot(it, pickup.ll), pickup.ll) / CITY_SPEED } / 60).toInt(),
                )
            }
            val taxi = category(0)
            val taxiDrivers = all.filter { it.category == 0 }.map { d ->
                val p = spot(d, pickup.ll)
                bidJson(Bid(d, p, cost(d, meters), (dist(p, pickup.ll) / CITY_SPEED).toInt()), u)
            }
            mapOf(
                "drivers" to taxiDrivers, "estimates" to taxi?.get("estimates"), "tariffs" to taxi?.get("tariffs"),
                "rs" to category(1), "rsp" to category(2), "pickupTime" to taxi?.get("pickupTime"),
                "minPrice" to MIN_FARE, "distance" to meters, "duration" to meters / CITY_SPEED, "userId" to u.id,
                "timeout" to W.acceptTimeout(),
            )
        }
        Api.on("fetchDistanceAndDuration") { r ->
            val a = r.j.obj("pickup")?.asAddress() ?: throw Fail("invalid_format")
            val b = r.j.obj("destination")?.asAddress() ?: throw Fail("invalid_format")
            val m = Route(listOf(a.ll, b.ll)).length
            mapOf("distance" to m, "duration" to m / CITY_SPEED)
        }
        Api.on("getRoute") { r ->
            val pts = listOf(LL(r.j.num("origLat") ?: 0.0, r.j.num("origLon") ?: 0.0)) +
                (r.j.arr("stops")?.map { val s = it.asJsonObject; LL(s.num("lat") ?: 0.0, s.num("long") ?: 0.0) } ?: emptyList()) +
                LL(r.j.num("destLat") ?: 0.0, r.j.num("destLon") ?: 0.0)
            mapOf("response" to directions(pts))
        }
        Api.on("taxiRequest") { r ->
            val u = r.user
            u.debts.firstOrNull()?.let { throw Fail("positive_debt", mapOf("debt" to it)) }
            val pickup = r.j.obj("pickup")?.asAddress() ?: throw Fail("invalid_format")
            val dest = r.j.obj("destination")?.asAddress()
            if (dest == null || (dest.lat == 0.0 && dest.long == 0.0) || dist(pickup.ll, dest.ll) < 30) throw Fail("invalid_destination")
            val voucher = r.j.obj("voucher")?.lng("id")?.let { id -> u.vouchers.firstOrNull { it.id == id } ?: throw Fail("voucher_invalid") }
            if (voucher != null && voucher.type == "FLOATING" && voucher.value <= 0) throw Fail("negative_balance")
            val card = if (voucher == null) r.cardArg() else null
            active(u)?.let { if (it.state <= 2) cancel(it, 2, "new request") else throw Fail("invalid_state") }
            val o = Order(W.id("order", 50001), u, pickup, dest, r.j.arr("stops")?.map { it.asJsonObject.asAddress() }.orEmpty(),
                if (voucher != null) "voucher" else if (card != null) "card" else "cash", card, voucher,
                r.j.int("orderType") ?: 0, r.j.lng("billingCompanyId"))
            val eligible = r.j.arr("eligibleCompanies")?.mapNotNull { runCatching { it.asInt }.getOrNull() }
            if (u.bidsEnabled && W.bidsEnabled) {
                val cs = candidates(u, pickup.ll, eligible, o.orderType)
                val chosen = cs.filter { it.category == 0 }.take(2) + cs.filter { it.category == 1 }.take(1) + cs.filter { it.category == 2 }.take(1)
                chosen.forEachIndexed { i, d -> o.planned += (W.sim + BID_DELAY + i * BID_GAP) to bid(d, o) }
            }
            o.deadline = W.sim + (if (o.planned.isEmpty()) 0.0 else BID_DELAY) + ACCEPT_WINDOW
            W.orders[o.id] = o
            push(o)
            mapOf("requestId" to o.id, "userId" to u.id)
        }
        Api.on("fetchOrderStatus") { r -> find(r).snapshot() }
        Api.on("acceptDriver") { r ->
            val o = find(r)
            if (o.state != 2) throw Fail("invalid_state")
            val b = o.bids.firstOrNull { it.driver.id == r.j.lng("driverId") && !busy(it.driver) } ?: throw Fail("invalid_id")
            accept(o, b)
            emptyMap()
        }
        Api.on("requestCancel") { r ->
            val o = find(r)
            when (o.state) {
                1, 2, 4, 5 -> cancel(o, 2, r.j.str("reason"))
                6 -> throw Fail("cancel_not_allowed")
                else -> throw Fail("invalid_state")
            }
            emptyMap()
        }
        Api.on("onBoardConfirmation") { r ->
            val o = find(r)
            if (o.state !in 5..6) throw Fail("invalid_state")
            o.onboardConfirmed = true
            push(o)
            emptyMap()
        }
        Api.on("releaseDriver", "textMessage", "uploadSensorData") { emptyMap() }
        Api.on("fetchOrderDetails") { r -> mapOf("orderDetails" to (active(r.user)?.details() ?: throw Fail("invalid_state"))) }
        Api.on("fetchNextOrderStart") { r -> Transfers.nextStart(r.user); emptyMap() }
        Api.on("fetchCallInfo") { r ->
            val id = r.j.lng("requestId")
            val driver = W.orders[id]?.takeIf { it.user === r.user }?.accepted?.driver
                ?: W.transfers.values.firstOrNull { it.user === r.user && it.requestId == id }?.accepted?.driver
                ?: throw Fail("invalid_state")
            mapOf("callerMask" to driver.phone)
        }
        Api.on("sendChatMessage") { r ->
            val tid = r.j.lng("transferId")
            if (tid != null) {
                val t = W.transfers[tid]?.takeIf { it.user === r.user } ?: throw Fail("invalid_id")
                val d = t.accepted?.driver ?: throw Fail("invalid_state")
                clientSays(r, t.chat) { Transfers.driverSays(t, d, Data.driverReplies[t.chat.size % Data.driverReplies.size]) }
            } else {
                val o = find(r)
                if (o.accepted == null) throw Fail("invalid_state")
                clientSays(r, o.chat) { driverSays(o, Data.driverReplies[o.chat.size % Data.driverReplies.size]) }
            }
        }
        Api.on("fetchOrderChatHistory") { r ->
            val id = r.j.lng("requestId")
            val o = W.orders[id]?.takeIf { it.user === r.user }
            val t = W.transfers.values.firstOrNull { it.user === r.user && it.requestId == id }
            when {
                t != null -> chatList(t.chat, r.user, t.accepted?.driver?.id, r)
                o != null -> chatList(o.chat, r.user, o.accepted?.driver?.id, r)
                else -> throw Fail("invalid_id")
            }
        }
        Api.on("reviewOrder") { r ->
            val o = find(r)
            o.rating = r.j.int("rating")
            o.comment = r.j.str("comment")
            o.tips = r.j.int("tips") ?: 0
            if (o.tips > 0 && o.payment == "card") W.charge(o.user, o.tips.toDouble(), o.card?.id)
            emptyMap()
        }
        Api.on("fetchOrderHistory") { r ->
            val f = r.j.obj("filters")
            val date = f?.arr("date")?.map { it.asLong }
            val pay = f?.arr("paymentMethod")?.map { it.asString.lowercase() }
            val status = f?.arr("orderStatus")?.map { it.asString }
            val list = W.orders.values.filter { it.user === r.user && !it.active }.reversed().filter { o ->
                (date == null || date.size < 2 || (o.createTs >= date[0] && (date[1] == 0L || o.createTs <= date[1]))) &&
                    (pay == null || o.payment in pay) && (status == null || statusFilter(o) in status)
            }
            val from = r.j.int("startIdx") ?: 0
            val page = r.j.int("limit")?.let { list.take(it) } ?: list.drop(from).take(maxOf(0, (r.j.int("stopIdx") ?: list.size) - from))
            mapOf("orderHistory" to page.map { historyItem(it) })
        }
        Api.on("fetchOrderHistoryItem") { r -> mapOf("orderHistoryItem" to historyItem(find(r))) }
        Api.on("fetchOrderWaypoints") { r ->
            mapOf("userId" to r.user.id, "waypoints" to find(r).track.map { mapOf("latitude" to it.lat, "longitude" to it.lng) })
        }
        Api.on("blockDriver") { r ->
            val d = Data.drivers.firstOrNull { it.id == r.j.lng("driverId") } ?: throw Fail("invalid_id")
            r.user.blocked[d.id] = nowS().toLong() to (r.j.lng("requestId") ?: 0L)
            emptyMap()
        }
        Api.on("unblockDriver") { r ->
            r.user.blocked.remove(r.j.lng("driverId")) ?: throw Fail("invalid_id")
            emptyMap()
        }
        Api.on("fetchBlockedDrivers") { r ->
            val u = r.user
            mapOf("userId" to u.id, "blockedDrivers" to u.blocked.keys.mapNotNull { id -> Data.drivers.firstOrNull { it.id == id } }.map { driverJson(it, u, null, null) })
        }
    }

    fun tick() {
        W.orders.values.filter { it.active }.forEach { step(it) }
    }
}

fun offset(p: LL, bearingDeg: Double, meters: Double): LL {
    val d = meters / 6371000.0
    val b = Math.toRadians(bearingDeg)
    val la = Math.toRadians(p.lat)
    val lo = Math.toRadians(p.lng)
    val la2 = Math.asin(Math.sin(la) * Math.cos(d) + Math.cos(la) * Math.sin(d) * Math.cos(b))
    val lo2 = lo + Math.atan2(Math.sin(b) * Math.sin(d) * Math.cos(la), Math.cos(d) - Math.sin(la) * Math.sin(la2))
    return LL(Math.toDegrees(la2), Math.toDegrees(lo2))
}
