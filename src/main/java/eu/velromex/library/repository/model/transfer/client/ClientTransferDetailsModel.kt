/*
 * Holds everything a client sees about one transfer: its route, schedule, passenger, baggage and
 * child-seat counts, payment choice, bids, and whether call and chat are on. It is a Serializable
 * value that can be built either fully from a server response or partially from a
 * ClientTransferModel.
 */
package eu.velromex.library.repository.model.transfer.client

import eu.velromex.library.network.dto.transfer.TransferStatus
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.DistanceAndDuration
import eu.velromex.library.repository.model.payment.Card
import eu.velromex.library.repository.model.payment.Voucher

import java.io.Serializable

/**
 * Only transferStatus is a var, so only it can be changed in place. partialModel defaults to false
 * and marks instances whose optional fields were left empty. Java serialization also needs the
 * nested types, such as Address and Card, to be serializable.
 */
data class ClientTransferDetailsModel(
    val transferId: Long,

    val requestId: Long? = null,
    var transferStatus: TransferStatus,

    val pickup: Address,
    val destination: Address,
    val notes: String? = null,

    val card: Card? = null,
    val voucher: Voucher? = null,

    val dateTs: Int,
    val startHourAndMinute: Pair<Int, Int>,
    val passengersCount: Int,
    val baggagesCount: Int,
    val childSeatCount: Int,

    val ac: Boolean,
    val distanceAndDuration: DistanceAndDuration,

    val bids: List<ClientTransferBidModel>,

    val partialModel: Boolean = false,

    val callEnabled: Boolean,
    val callEnabledTs: Int,
    val chatEnabled: Boolean,
    val chatEnabledTs: Int
) : Serializable
