/*
 * Converts keep-alive network DTOs into repository order models and back: a fetched order status
 * becomes an OrderStatus, bid DTOs become DriverBid lists, and coordinates map to and from
 * CoordinateDto.
 */
package eu.velromex.library.repository.model.order

import eu.velromex.library.network.dto.keepalive.CoordinateDto
import eu.velromex.library.network.dto.keepalive.DriverBidDto
import eu.velromex.library.network.dto.keepalive.FetchOrderStatusResponseDto

/**
 * Arguments are positional, so their order must match the OrderStatus constructor; the three bid
 * lists, the driver position and the route are converted only when present and stay null
 * otherwise.
 */
fun FetchOrderStatusResponseDto.toOrderStatus(): OrderStatus =
    OrderStatus(
        OrderState.from(orderState),
        pendingOnboardConfirmation,
        amount,
        OrderRequestCanceledReason.from(cancelReason),
        driversCount,
        driverBids?.toDriverBidList(),
        driverBidsRide?.toDriverBidList(),
        driverBidsRidePremium?.toDriverBidList(),
        driverPosition?.toDriverPosition(),
        buzz,
        chatMessage = null,
        acceptTimeout,
        requestId,
        pickupEta,
        billingCompanyId,
        arriveByTs,
        nextStopIndex,
        driverNoShowEnabled,
        driverRouteGeometry?.let { it.getBestRoutePoints() },
    )

fun Coordinate.toAddress() =
    Address("", null, lat, long)

fun DriverBidDto.toDriverBid() =
    DriverBid(
        pickupTime,
        costEstimate,
        discountTotalEstimate,
        cancelFee,
        driver.toOrderDriver(),
        extraUrbanTax,
        minFare,
        RequestSequence.from(requestSequence),
    )

/**
 * Keeps the bid order and returns an ArrayList; an empty input gives an empty list.
 */
fun ArrayList<DriverBidDto>.toDriverBidList() = ArrayList(map { it.toDriverBid() })

fun Coordinate.toCoordinateDto() = CoordinateDto(lat = lat, long = long, heading = heading)


fun CoordinateDto.toDriverPosition() = Coordinate(lat = lat, long = long, heading = heading)
