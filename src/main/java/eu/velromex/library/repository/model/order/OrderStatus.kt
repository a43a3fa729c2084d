/*
 * Holds one snapshot of an order's status as a PendingMessage subtype. Every field is optional and
 * defaults to null or false, so any subset of fields can be present.
 */
package eu.velromex.library.repository.model.order

import eu.velromex.library.repository.model.chat.ChatMessage
import eu.velromex.library.utils.hmswrappers.maps.common.LatLng

data class OrderStatus(
    val orderState: OrderState? = null,
    val pendingOnboardConfirmation: Boolean = false,
    val amount: Double? = null,
    val cancelReason: OrderRequestCanceledReason? = null,
    val driversCount: Int? = null,
    val driverBids: ArrayList<DriverBid>? = null,
    val driverBidsRide: ArrayList<DriverBid>? = null,
    val driverBidsRidePremium: ArrayList<DriverBid>? = null,
    val driverPosition: Coordinate? = null,
    val buzz: Boolean? = null,
    val chatMessage: ChatMessage? = null,
    val acceptTimeout: Int? = null,
    val requestId: Long? = null,
    val pickupEta: Int? = null,
    val billingCompanyId: Long? = null,
    val arriveByTs: Int? = null,
    val nextStopIndex: Int? = null,
    val driverNoShowEnabled: Boolean? = null,
    val driverRouteGeometry: List<LatLng>? = null
) : PendingMessage()
