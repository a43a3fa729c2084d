// Stand-in for the taxi dispatch server that can't be had: pre-booked transfers. Fake drivers bid over
// time (transferBid events on <uid>/evtnr/...), the client accepts one with a card, a confirmed
// transfer turns into an order shortly before its time, and cancelling it late costs a penalty.
package backend

/** Simulated seconds between a transfer request and each of the (up to three) driver bids. */
val TRANSFER_BIDS = listOf(5.0, 15.0, 25.0)
/** Seconds before the start: an unconfirmed transfer gets a warning, a confirmed one starts driving. */
const val PRE_TIMEOUT = 900
const val START_BEFORE = 600
const val BASE_FEE = 2.0
/** Cancel penalties: (seconds before the start, share of the bid). */
val PENALTIES = listOf(86400 to 0.1, 21600 to 0.25, 3600 to 0.5)

class TBid(val driver: Driver, val bid: Double, val ts: Int)

class Transfer(
    val id: Long, val user: User, val pickup: Address, val destination: Address, val notes: String?, val dateTs: Int,
    val passengers: Int, val baggages: Int, val childSeats: Int, val ac: Boolean, val distance: Int, val duration: Int,
) {
    var status = "CREATED"
    val bids = mutableListOf<TBid>()
    val planned = ArrayDeque<Pair<Double, Driver>>()
    var accepted: TBid? = null
    var card: Card? = null
    var billingCompanyId: Long? = null
    var requestId: Long? = null
    var confirmTs = 0
    var preTimeoutSent = false
    val chat = mutableListOf<Chat>()
    val active get() = status in listOf("CREATED", "CONFIRMED", "INPROGRESS")
}

object Transfers {
    fun msg(t: Transfer, ro: String, en: String) = mapOf("transferId" to t.id, "message" to "$ro (#${t.id})", "messageEn" to "$en (#${t.id})")

    fun cost(t: Transfer, b: TBid) = mapOf(
        "bid" to b.bid, "commissionPercentage" to 10.0, "commissionAmount" to round2(b.bid * 0.1), "effective" to round2(b.bid * 1.1),
    )

    fun bidJson(t: Transfer, b: TBid) = mapOf(
        "driver" to Orders.driverJson(b.driver, t.user, null, null), "cost" to cost(t, b), "bidTs" to b.ts,
    )

    fun dto(t: Transfer) = mapOf(
        "userId" to t.user.id, "transferId" to t.id, "requestId" to t.requestId, "transferStatus" to t.status,
        "pickup" to t.pickup, "destination" to t.destination, "dateTs" to t.dateTs, "passengersCount" to t.passengers,
        "baggagesCount" to t.baggages, "childSeatCount" to t.childSeats, "ac" to t.ac, "distance" to t.distance, "duration" to t.duration,
    )

    fun details(t: Transfer): Map<String, Any?> {
        val talk = t.status == "CONFIRMED" || t.status == "INPROGRESS"
        return dto(t) + mapOf(
            "notes" to t.notes, "card" to t.card,
            "bids" to (t.accepted?.let { listOf(it) } ?: if (t.status == "CREATED") t.bids else emptyList()).map { bidJson(t, it) },
            "callEnabled" to (talk && nowS() >= t.dateTs - 3600), "callEnabledTs" to t.dateTs - 3600,
            "chatEnabled" to talk, "chatEnabledTs" to t.confirmTs,
        )
    }

    fun penalties(t: Transfer, bid: Double): Map<String, Any?> {
        val left = t.dateTs - nowS()
        val cur = PENALTIES.filter { t.status == "CONFIRMED" && left < it.first }.maxByOrNull { it.second }
        return mapOf(
            "userId" to t.user.id, "baseFee" to BASE_FEE,
            "currentPenalty" to mapOf("amount" to (cur?.let { round2(bid * it.second) } ?: 0.0), "threshold" to (cur?.first ?: 0)),
            "penalties" to PENALTIES.map { mapOf("amount" to round2(bid * it.second), "threshold" to it.first) },
        )
    }

    fun addBid(t: Transfer, d: Driver) {
        val b = TBid(d, round2((10.0 + t.distance / 1000.0 * 2.2) * (1 + (d.id % 5) * 0.05)), nowS())
        t.bids.removeAll { it.driver === d }
        t.bids += b
        Orders.event(t.user, "transferBid", msg(t, "Oferta noua pentru transfer", "New bid for your transfer") + ("bid" to bidJson(t, b)))
    }

    fun cancelBid(t: Transfer, d: Driver) {
        if (t.bids.removeAll { it.driver === d })
            Orders.event(t.user, "transferCanceledBid", msg(t, "O oferta a fost retrasa", "A bid was withdrawn") + ("driverId" to d.id))
    }

    /** Tells the client when its next confirmed transfer starts (offset null clears it). */
    fun nextStart(u: User, cleared: Transfer? = null) {
        val t = W.transfers.values.filter { it.user === u && it.status == "CONFIRMED" }.minByOrNull { it.dateTs }
        when {
            t != null -> Orders.event(u, "nextOrderStart", mapOf("offset" to maxOf(0, t.dateTs - nowS()), "requestId" to t.requestId, "transferId" to t.id))
            cleared != null -> Orders.event(u, "nextOrderStart", mapOf("requestId" to (cleared.requestId ?: 0L), "transferId" to cleared.id))
        }
    }

    fun start(t: Transfer) {
        val b = t.accepted ?: return
        t.status = "INPROGRESS"
        val o = Order(t.requestId!!, t.user, t.pickup, t.destination, emptyList(), "card", t.card, null, 5, t.billingCompanyId)
        o.transfer = t
        o.arriveByTs = t.dateTs
        val p = Orders.spot(b.driver, t.pickup.ll)
        W.orders[o.id] = o
        Orders.accept(o, Bid(b.driver, p, b.bid, (dist(p, t.pickup.ll) / CITY_SPEED).toInt()))
        Orders.event(t.user, "transferRequestStarted", msg(t, "Transferul a inceput", "Your transfer has started"))
        nextStart(t.user)
    }

    fun ended(t: Transfer, status: String) {
        if (!t.active) return
        t.status = status
        if (status == "CANCELED") Orders.event(t.user, "transferRequestCanceled", msg(t, "Transferul a fost anulat", "Your transfer was canceled"))
    }

    fun timeout(t: Transfer) {
        t.status = "TIMEOUT"
        Orders.event(t.user, "transferTimeout", msg(t, "Transferul a expirat fara sofer", "Your transfer expired without a driver") +
            mapOf("pickup" to t.pickup.address, "destination" to t.destination.address))
    }

    fun driverSays(t: Transfer, d: Driver, text: String) {
        val c = Chat(W.id("chat", 1).toInt(), nowS(), d.id, t.user.id, text)
        t.chat += c
        Orders.event(t.user, "newChatMessage", mapOf("id" to c.id, "senderId" to d.id, "receiverId" to t.user.id,
            "requestId" to (t.requestId ?: 0L), "transferId" to t.id, "message" to text))
    }

    fun find(r: Req): Transfer = W.transfers[r.j.lng("transferId")]?.takeIf { it.user === r.user } ?: throw Fail("invalid_id")

    fun handlers() {
        Api.on("transferRequest") { r ->
            val u = r.user
            val pickup = r.j.obj("pickup")?.asAddress() ?: throw Fail("invalid_format")
            val dest = r.j.obj("destination")?.asAddress() ?: throw Fail("invalid_destination")
            val date = r.j.int("dateTs") ?: throw Fail("invalid_format")
            if (date < nowS()) throw Fail("invalid_state")
            if (W.transfers.values.any { it.user === u && it.active && kotlin.math.abs(it.dateTs - date) < 3600 }) throw Fail("transfer_conflict")
            val meters = r.j.int("distance")?.takeIf { it > 0 } ?: Route(listOf(pickup.ll, dest.ll)).length.toInt()
            val t = Transfer(W.id("transfer", 7001), u, pickup, dest, r.j.str("notes"), date, r.j.int("passengersCount") ?: 1,
                r.j.int("baggagesCount") ?: 0, r.j.int("childSeatCount") ?: 0, r.j.bool("ac") ?: false, meters,
                r.j.int("duration")?.takeIf { it > 0 } ?: (meters / CITY_SPEED).toInt())
            if (u.bidsEnabled && W.bidsEnabled) {
                val ds = Data.drivers.filter { it.category < 2 && it.id !in u.blocked }.sortedBy { (it.id * 31 + t.id) % 17 }
                ds.take(TRANSFER_BIDS.size).forEachIndexed { i, d -> t.planned += (W.sim + TRANSFER_BIDS[i]) to d }
            }
            W.transfers[t.id] = t
            mapOf("transferId" to t.id, "userId" to u.id)
        }
        Api.on("fetchTransfers") { r ->
            val history = r.j.str("type") == "history"
            val f = r.j.obj("filters")
            val date = f?.arr("date")?.map { it.asLong }
            val status = f?.arr("status")?.map { it.asString }
            val begin = r.j.lng("beginTs")
            val end = r.j.lng("endTs")
            val list = W.transfers.values.filter { t ->
                t.user === r.user && t.active != history && (status == null || t.status in status) &&
                    (date == null || date.size < 2 || (t.dateTs >= date[0] && (date[1] == 0L || t.dateTs <= date[1]))) &&
                    (begin == null || t.dateTs >= begin) && (end == null || end == 0L || t.dateTs <= end)
            }.sortedBy { if (history) -it.dateTs else it.dateTs }
            val from = r.j.int("startIdx") ?: 0
            mapOf("transfers" to list.drop(from).take(maxOf(0, (r.j.int("stopIdx") ?: list.size) - from)).map { dto(it) })
        }
        Api.on("fetchTransferDetails") { r -> details(find(r)) }
        Api.on("transferAcceptDriver") { r ->
            val u = r.user
            val t = find(r)
            if (t.status != "CREATED") throw Fail("transfer_conflict")
            val b = t.bids.firstOrNull { it.driver.id == r.j.lng("driverId") } ?: throw Fail("bid_conflict")
            val card = u.cards.firstOrNull { it.id == r.j.lng("cardId") } ?: throw Fail("request_failed", mapOf("paymentResponseCode" to 404))
            t.accepted = b
            t.card = card
            t.billingCompanyId = r.j.lng("billingCompanyId")?.takeIf { it > 0 }
            t.requestId = W.id("order", 50001)
            t.confirmTs = nowS()
            t.status = "CONFIRMED"
            t.planned.clear()
            nextStart(u)
            emptyMap()
        }
        Api.on("transferCancel") { r ->
            val t = find(r)
            when (t.status) {
                "CREATED" -> Unit
                "CONFIRMED" -> {
                    val due = (penalties(t, t.accepted!!.bid)["currentPenalty"] as Map<*, *>)["amount"] as Double
                    val given = r.j.num("penaltyAmount")
                    if (due > 0 && (given == null || kotlin.math.abs(given - due) > 0.01)) throw Fail("invalid_penalty_amount")
                    W.charge(t.user, due, t.card?.id)
                }
                else -> throw Fail("invalid_transfer_state")
            }
            val wasConfirmed = t.status == "CONFIRMED"
            t.status = "CANCELED"
            t.planned.clear()
            if (wasConfirmed) nextStart(t.user, t)
            emptyMap()
        }
        Api.on("fetchTransferPenalties") { r -> penalties(find(r), r.j.num("bidAmount") ?: 0.0) }
        Api.on("fetchTransferCurrentPenalty") { r ->
            val rid = r.j.lng("requestId")
            val t = W.transfers[r.j.lng("transferId")]?.takeIf { it.user === r.user }
                ?: W.transfers.values.firstOrNull { it.user === r.user && rid != null && it.requestId == rid }
            if (t == null) mapOf("userId" to r.user.id, "baseFee" to 0.0, "currentPenalty" to mapOf("amount" to 0.0, "threshold" to 0))
            else penalties(t, t.accepted?.bid ?: 0.0)
        }
    }

    fun tick() {
        val now = nowS()
        for (t in W.transfers.values.toList()) when (t.status) {
            "CREATED" -> {
                while (t.planned.isNotEmpty() && t.planned.first().first <= W.sim) addBid(t, t.planned.removeFirst().second)
                if (!t.preTimeoutSent && now >= t.dateTs - PRE_TIMEOUT) {
                    t.preTimeoutSent = true
                    Orders.event(t.user, "preTransferTimeout", msg(t, "Transferul expira curand", "Your transfer will expire soon"))
                }
                if (now >= t.dateTs) timeout(t)
            }
            "CONFIRMED" -> if (now >= t.dateTs - START_BEFORE) start(t)
        }
    }
}
