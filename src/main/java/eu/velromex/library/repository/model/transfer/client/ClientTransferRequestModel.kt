/*
 * Describes a new client transfer request before it is sent. dateTs and startHourAndMinute are
 * held apart and only merged by toClientTransferRequestDto, while notes may be omitted and
 * defaults to null.
 */
package eu.velromex.library.repository.model.transfer.client

import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.DistanceAndDuration

import java.io.Serializable

import kotlin.Pair

data class ClientTransferRequestModel(
    val pickup: Address,
    val destination: Address,
    val notes: String? = null,
    val dateTs: Int,
    val startHourAndMinute: Pair<Int, Int>,
    val passengersCount: Int,
    val baggagesCount: Int,
    val childSeatCount: Int,
    val ac: Boolean,
    val distanceAndDuration: DistanceAndDuration
) : Serializable
