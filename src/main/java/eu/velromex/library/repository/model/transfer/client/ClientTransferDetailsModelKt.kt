/*
 * Builds ClientTransferDetailsModel from two sources. One is a ClientTransferModel: only the trip
 * fields it shares are copied, and the result is flagged as partial. The other is a
 * ClientTransferDetailsResponseDto: its nested DTOs are converted, and the start time and route
 * metrics are derived from it. The JvmName annotation fixes the Java class name that holds these
 * extension functions.
 */
@file:JvmName("ClientTransferDetailsModelKt")

package eu.velromex.library.repository.model.transfer.client

import eu.velromex.library.network.dto.transfer.client.ClientTransferDetailsResponseDto
import eu.velromex.library.repository.model.order.DistanceAndDuration
import eu.velromex.library.repository.model.order.toAddress
import eu.velromex.library.repository.model.payment.toCard
import eu.velromex.library.repository.model.payment.toVoucher
import eu.velromex.library.utils.TimeUtils

/**
 * Leaves requestId, notes, card and voucher null and bids empty, and turns call and chat off with
 * timestamps of 0. Since a full conversion can also produce nulls and empty bids, partialModel =
 * true is the only field that tells the two kinds apart.
 */
fun ClientTransferModel.toPartialClientTransferDetailsModel() =
    ClientTransferDetailsModel(
        transferId = transferId,
        requestId = null,
        transferStatus = transferStatus,
        pickup = pickup,
        destination = destination,
        notes = null,
        card = null,
        voucher = null,
        dateTs = dateTs,
        startHourAndMinute = startHourAndMinute,
        passengersCount = passengersCount,
        baggagesCount = baggagesCount,
        childSeatCount = childSeatCount,
        ac = ac,
        distanceAndDuration = distanceAndDuration,
        bids = emptyList(),
        partialModel = true,
        callEnabled = false,
        callEnabledTs = 0,
        chatEnabled = false,
        chatEnabledTs = 0
    )

/**
 * startHourAndMinute is computed from dateTs through TimeUtils instead of being read from the DTO.
 * Distance and duration are wrapped into one DistanceAndDuration. A null bids list becomes empty,
 * card and voucher stay null when absent, and partialModel keeps its default of false.
 */
fun ClientTransferDetailsResponseDto.toClientTransferDetailsModel() =
    ClientTransferDetailsModel(
        transferId = transferId,
        requestId = requestId,
        transferStatus = transferStatus,
        pickup = pickup.toAddress(),
        destination = destination.toAddress(),
        notes = notes,
        card = card?.toCard(),
        voucher = voucher?.toVoucher(),
        dateTs = dateTs,
        startHourAndMinute = TimeUtils.getHourAndMinute(dateTs),
        passengersCount = passengersCount,
        baggagesCount = baggagesCount,
        ac = ac,
        childSeatCount = childSeatCount,
        distanceAndDuration = DistanceAndDuration(
            distance = distance,
            duration = duration
        ),
        bids = bids?.map { it.toClientTransferBidModel() } ?: emptyList(),
        callEnabled = callEnabled,
        callEnabledTs = callEnabledTs,
        chatEnabled = chatEnabled,
        chatEnabledTs = chatEnabledTs
    )
