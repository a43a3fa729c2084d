/*
 * Carries one client transfer for use above the network layer. Java serialization of it also
 * requires Address and DistanceAndDuration to be serializable.
 */
package eu.velromex.library.repository.model.transfer.client

import eu.velromex.library.network.dto.transfer.TransferStatus
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.DistanceAndDuration

import java.io.Serializable

import kotlin.Pair

/**
 * firstElementWithThisStatus is the only var, and the DTO mapper leaves it false, so callers must
 * set it afterwards.
 */
data class ClientTransferModel(
    val transferId: Long,
    val requestId: Long?,
    val transferStatus: TransferStatus,
    val pickup: Address,
    val destination: Address,
    val dateTs: Int,
    val startHourAndMinute: Pair<Int, Int>,
    val passengersCount: Int,
    val baggagesCount: Int,
    val childSeatCount: Int,
    val ac: Boolean,
    val distanceAndDuration: DistanceAndDuration,
    var firstElementWithThisStatus: Boolean = false,
) : Serializable
