/*
 * Holds the reply to an order-status request. Only orderState and userId must be given. Every
 * other field defaults to null, except pendingOnboardConfirmation, which defaults to false, so
 * readers must check each optional field before use. Driver bids come in three separate lists:
 * driverBids, driverBidsRide and driverBidsRidePremium.
 */
package eu.velromex.library.network.dto.keepalive

import eu.velromex.library.network.dto.order.TextMessageReceiveDto
import eu.velromex.library.repository.model.order.PendingMessage

/**
 * Subclasses PendingMessage, so this reply can be passed wherever a PendingMessage is expected.
 */
data class FetchOrderStatusResponseDto(
    val orderState: Int,
    val pendingOnboardConfirmation: Boolean = false,
    val amount: Double? = null,
    val cancelReason: Int? = null,
    val driversCount: Int? = null,
    val driverBids: ArrayList<DriverBidDto>? = null,
    val driverBidsRide: ArrayList<DriverBidDto>? = null,
    val driverBidsRidePremium: ArrayList<DriverBidDto>? = null,
    val driverPosition: CoordinateDto? = null,
    val buzz: Boolean? = null,
    val textMessage: TextMessageReceiveDto? = null,
    val acceptTimeout: Int? = null,
    val requestId: Long? = null,
    val pickupEta: Int? = null,
    val userId: Long,
    val billingCompanyId: Long? = null,
    val arriveByTs: Int? = null,
    val nextStopIndex: Int? = null,
    val driverNoShowEnabled: Boolean? = null,
    val driverRouteGeometry: String? = null,
) : PendingMessage()
